/* Stand-in for RongCloud push's RongPushClient (not available here): keeps the push config and clears
   the app's notifications; no push service is reached. */
package io.rong.push;

import android.app.NotificationManager;
import android.content.Context;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig config;

    public static void setPushConfig(PushConfig pushConfig) {
        config = pushConfig;
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }
}
