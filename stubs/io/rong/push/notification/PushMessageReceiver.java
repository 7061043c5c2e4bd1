/* Stand-in for RongCloud push's PushMessageReceiver (not available here): a broadcast receiver that hands
   an arriving or clicked push notification to its two callbacks. The intent carries "arrived" or
   "clicked" as its action, the push type name in "type", and senderName/pushContent/extra/targetId. */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        PushType type = PushType.RONG;
        for (PushType t : PushType.values()) if (t.getName().equals(intent.getStringExtra("type"))) type = t;
        PushNotificationMessage m = new PushNotificationMessage(intent.getStringExtra("senderName"),
                intent.getStringExtra("pushContent"), intent.getStringExtra("extra"), intent.getStringExtra("targetId"));
        if ("clicked".equals(intent.getAction())) onNotificationMessageClicked(context, type, m);
        else onNotificationMessageArrived(context, type, m);
    }
}
