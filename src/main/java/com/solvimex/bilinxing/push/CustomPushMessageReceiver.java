/*
 * Receives push notifications from the Rong push library, posts each one as a local system
 * notification, and decides which notification clicks this app handles itself. Arrivals go through
 * sendNotification, which builds a one-shot pending intent that opens FirstActivity and uses the
 * push type's name as the notification channel id. Clicks on FCM and Rong pushes send the user to
 * the first activity and report the click as handled, while every other push type returns false.
 */
package com.solvimex.bilinxing.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.splash.FirstActivity;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class CustomPushMessageReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(
            Context context,
            PushType pushType,
            PushNotificationMessage pushNotificationMessage) {

        sendNotification(pushType, pushNotificationMessage);
        // Returning true reports the arrival as handled here, because a notification has already
        // been posted above.
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(
            Context context,
            PushType pushType,
            PushNotificationMessage pushNotificationMessage) {
        if (pushType == PushType.GOOGLE_FCM) {
            LauncherActivity.gotoFirstActivity(ErBanApp.instance);
            return true;
        } else if (pushType == PushType.XIAOMI) {
            // Returning false for these types, and for any type not listed, does not claim the
            // click.
            return false;
        } else if (pushType == PushType.MEIZU) {
            return false;
        } else if (pushType == PushType.VIVO) {
            return false;
        } else if (pushType == PushType.RONG) {
            LauncherActivity.gotoFirstActivity(ErBanApp.instance);
            return true;
        }
        return false;
    }

    private void sendNotification(PushType pushType, PushNotificationMessage message) {
        Intent targetIntent = null;
        PendingIntent pendingIntent = null;
        targetIntent = new Intent(ErBanApp.instance, FirstActivity.class);
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From Android 12 (API 31) a pending intent must state its mutability, so FLAG_IMMUTABLE
        // is added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 with FLAG_ONE_SHOT means the intent can be fired once, on the first
            // tap.
            pendingIntent = PendingIntent.getActivity(ErBanApp.instance, 0, targetIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(ErBanApp.instance, 0, targetIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int icon = R.drawable.ic_stat_ic_notification;


        // The channel id is the push type's name, so each push type gets its own channel; the
        // title is the sender name and the text is the push content.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(ErBanApp.instance, pushType.getName())
                        .setSmallIcon(icon)
                        .setContentTitle(message.getSenderName())
                        .setContentText(message.getPushContent())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        final NotificationManager notificationManager = (NotificationManager) ErBanApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8.0 (API 26); creating a channel whose id already
        // exists is allowed, so this runs on every notification.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(pushType.getName(), pushType.getName(), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 0 makes each new push replace the previous notification instead of adding
        // another one.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
