/*
 * Robolectric tests send push broadcasts to the app's own package and check what the receivers do.
 * An "arrived" push must post a notification with the sender as title, the content as text and a
 * tap intent for FirstActivity. A "clicked" push starts exactly one screen: FirstActivity for the
 * FCM and RONG types, and the chat screen for the MI type. The second test joins a chat room and
 * asks the IM notification interceptor for a PendingIntent, which must open MainActivity.
 */
package com.solvimex.bilinxing.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solvimex.bilinxing.activity.IMConversationActivity;
import com.solvimex.bilinxing.business.splash.FirstActivity;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.RoogYunIMManager;

import io.rong.imkit.config.RongConfigCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Start;

/** Push notifications from the manifest's receivers and the IM notification interceptor lead to FirstActivity or MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J23NotificationTest {

    /**
     * All broadcasts, notifications and started activities are read through this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * This overload sends the push with no targetId.
     */
    private void push(String action, String type, String extra) throws InterruptedException {
        push(action, type, extra, null);
    }

    private void push(String action, String type, String extra, String targetId) throws InterruptedException {
        // setPackage limits delivery to the app's own receivers, and the same sender name and
        // content go with every push.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("type", type)
                .putExtra("senderName", "sender_1").putExtra("pushContent", "content_1").putExtra("extra", extra).putExtra("targetId", targetId));
        // Start.idle lets the receivers run before the test checks the results.
        Start.idle(50);
    }

    /**
     * This pops the next started activity's class name, or null when there is none, so two calls
     * in a row check that exactly one screen started.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void pushArrivesAsANotificationAndItsTapOpensTheApp() throws Exception {
        push("arrived", "FCM", null);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test reads the first notification the manager holds.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("sender_1", shadowOf(n).getContentTitle().toString());
        assertEquals("content_1", shadowOf(n).getContentText().toString());
        // The notification's tap intent targets FirstActivity.
        assertEquals(FirstActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // One tap, one screen: an FCM or RONG tap opens the start; another channel's tap is left to the SDK, which
        // opens the chat of the push's target.
        push("clicked", "FCM", null, "u_1");
        assertEquals(FirstActivity.class.getName(), nextStarted());
        assertEquals(null, nextStarted());
        // The MI tap with target u_1 opens IMConversationActivity.
        push("clicked", "MI", null, "u_1");
        assertEquals(IMConversationActivity.class.getName(), nextStarted());
        assertEquals(null, nextStarted());
        // The RONG tap needs no target and opens FirstActivity.
        push("clicked", "RONG", null);
        assertEquals(FirstActivity.class.getName(), nextStarted());
        assertEquals(null, nextStarted());
    }

    @Test
    public void imNotificationTapOpensMainActivity() {
        // The test joins room_1 with no callback, then takes the interceptor from
        // RongConfigCenter.
        RoogYunIMManager.getInstance().joinChatRoom("room_1", null);
        // onPendingIntent gets a null message and an empty intent, and its PendingIntent must open
        // MainActivity.
        PendingIntent tap = RongConfigCenter.notificationConfig().getInterceptor().onPendingIntent(null, new Intent());
        assertEquals(MainActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
    }
}
