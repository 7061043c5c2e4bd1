/* Stand-in for RongCloud push's PushMessageReceiver (not available here): a broadcast receiver that hands
   an arriving or clicked push notification to its two callbacks. The intent carries "arrived" or
   "clicked" as its action, the push type name in "type", and senderName/pushContent/extra/targetId
   (and "conversationType", private by default). A click that every receiver of the app's "clicked" action
   leaves (returns false) is routed once, when the last of them has answered, as the SDK does: to
   rong://<package>/conversation/<type>?targetId=..., or rong://<package>/conversationlist without
   a target, opened in the app when one of its activities takes that address, else the launcher. */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
        if (!"clicked".equals(intent.getAction())) onNotificationMessageArrived(context, type, m);
        else {
            boolean taken = onNotificationMessageClicked(context, type, m);
            int receivers = context.getPackageManager().queryBroadcastReceivers(
                    new Intent("clicked").setPackage(context.getPackageName()), 0).size();
            String tap = intent.toUri(0);
            int[] answers = TAPS.computeIfAbsent(tap, k -> new int[2]); // answers, takers
            answers[0]++;
            if (taken) answers[1]++;
            if (answers[0] < receivers) return;
            TAPS.remove(tap);
            if (answers[1] == 0) open(context, intent);
        }
    }

    /** The taps some receivers of the app have answered and others not yet, by the tap's intent. */
    private static final java.util.Map<String, int[]> TAPS = new java.util.HashMap<>();

    private static void open(Context context, Intent push) {
        String pkg = context.getPackageName();
        String target = push.getStringExtra("targetId");
        String kind = push.getStringExtra("conversationType");
        Uri uri = Uri.parse(target == null || target.isEmpty() ? "rong://" + pkg + "/conversationlist?isFromPush=true"
                : "rong://" + pkg + "/conversation/" + (kind == null ? "private" : kind) + "?targetId=" + Uri.encode(target)
                + "&title=" + Uri.encode(String.valueOf(push.getStringExtra("senderName"))) + "&isFromPush=true");
        Intent open = new Intent(Intent.ACTION_VIEW, uri).setPackage(pkg);
        android.content.pm.ResolveInfo found = context.getPackageManager().resolveActivity(open, 0);
        if (found != null) open.setClassName(pkg, found.activityInfo.name);
        else open = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (open != null) context.startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
