/*
 * A user signed in for rooms enters a host's voice chat room on the backend rule's server. The
 * test then checks the room's foreground notification and the gift animations. enter sets the
 * shared fields me and roomId, which the gift test uses to give its gifts to this user in this
 * room. The notification test fires the notice's first action and expects the voice service gone.
 * The gift test records the width of each bitmap frame added to the room's animation frame and
 * expects one width per gift file.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.base.AgoraManager;
import com.solvimex.bilinxing.bean.GiftDownBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.zego.VoicesBinderForegroundService;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import start.BackendRule;
import start.Start;

/**
 * The room's notification has a title and its action stops the voice service; two gifts given one after
 * the other in a room each play their own animation file (gift_1.bin's frame is 8 pixels wide, gift_2.bin's 16).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RoomNotificationAndGiftFilesTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by enter before any test reads them; the gift test uses both in its give calls.
     */
    private String me;
    private String roomId;

    @After
    public void leave() {
        // RoomManager is one shared instance across tests, so the room is left after each test.
        RoomManager.getInstance().leaveRoom(0);
    }

    /** The host's room, entered by a user signed in for the rooms; the host is in it too. */
    private VoiceChatActivity enter(String host) throws Exception {
        me = server.signInForRoom("5554601", "me");
        Map<String, Object> r = server.state.addRoom(host, "gifts");
        // Kind 3 here matches the "3" passed to enterRoom below.
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        roomId = (String) r.get("room_id");
        // The host joins through the server's join call, so the host is already a member when the
        // user enters.
        server.call(host, "api/getRoomJoin", "room_id=" + roomId);
        return BackendRule.enterRoom(VoiceChatActivity.class, roomId, "3");
    }

    @Test
    public void roomNotificationHasATitleAndItsActionStopsTheVoiceService() throws Exception {
        enter((String) server.state.addAccount("5554602", "pw", "host").get("user_id"));
        ShadowNotificationManager notices = shadowOf(app.getSystemService(NotificationManager.class));
        assertEquals(1, notices.size());
        Notification notice = notices.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TITLE)));

        // Fires the first action's pending intent, then idles the main looper so the work it posts
        // runs before the asserts.
        notice.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AgoraManager.getInstance().getBinderService());
        assertTrue(VoicesBinderForegroundService.isDestory);
        assertEquals(0, notices.size());
    }

    @Test
    public void twoGiftsOneAfterTheOtherEachPlayTheirOwnFile() throws Exception {
        String host = (String) server.state.addAccount("5554602", "pw", "host").get("user_id");
        server.state.setBalance(host, 1000);
        VoiceChatActivity room = enter(host);
        // the gifts' animations the room asked for on entering
        Start.await(() -> {
            // The service's static gifts_s list holds the animations the room asked for. An entry
            // whose animate_resource starts with this server's base URL shows the list came from
            // this test's server.
            for (GiftDownBean g : VoicesBinderForegroundService.gifts_s) {
                if (g.getAnimate_resource().startsWith(server.baseUrl())) {
                    return true;
                }
            }
            return false;
        });
        // each frame the player shows is put back into the room's animation frame (FrameLayout fl)
        Set<Integer> shown = new HashSet<>();
        ((FrameLayout) room.findViewById(R.id.fl)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only bitmap frames count; the bitmap's width tells which gift file the frame
                // came from.
                if (child instanceof ImageView && ((ImageView) child).getDrawable() instanceof BitmapDrawable) {
                    shown.add(((BitmapDrawable) ((ImageView) child).getDrawable()).getBitmap().getWidth());
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        for (String gift : new String[]{"1", "2"}) {
            // %23 is the URL-encoded '#', sent after the user id in to_user_ids.
            server.call(host, "api/getGiftGive", "type=1&room_id=" + roomId + "&to_user_ids=" + me + "%23&gift_id=" + gift + "&num=1");
            int width = gift.equals("1") ? 8 : 16;
            // Waits up to 15 seconds, in 100 ms idles, for that gift's width, so the second gift
            // is given only after the first one's frame showed. A timeout does not fail here; it
            // only leaves the width out of shown.
            for (long end = System.currentTimeMillis() + 15000; !shown.contains(width) && System.currentTimeMillis() < end; ) {
                Start.idle(100);
            }
        }
        // Equality with exactly {8, 16} fails on a missing width and on any extra width.
        assertEquals(Set.of(8, 16), shown);
    }
}
