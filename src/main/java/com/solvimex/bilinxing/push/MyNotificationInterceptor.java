/*
 * Customizes the Rong IM kit's notification handling: interception, priority and channel
 * registration keep the default behaviour, and only the tap target changes. onPendingIntent
 * ignores the original intent and returns a pending intent that opens MainActivity with request
 * code 1.
 */
package com.solvimex.bilinxing.push;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.main.MainActivity;

import io.rong.imkit.notification.DefaultInterceptor;
import io.rong.imlib.model.Message;

public class MyNotificationInterceptor extends DefaultInterceptor {

    @Override
    public boolean isNotificationIntercepted(Message message) {
        return super.isNotificationIntercepted(message);
    }

    @Override
    public boolean isHighPriorityMessage(Message message) {
        return super.isHighPriorityMessage(message);
    }

    @Override
    public NotificationChannel onRegisterChannel(NotificationChannel systemChannel) {
        return super.onRegisterChannel(systemChannel);
    }

    @Override
    public PendingIntent onPendingIntent(PendingIntent originalPendingIntent, Intent originalIntent) {

        Intent mainIntent = new Intent(Utils.getContext(), MainActivity.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_UPDATE_CURRENT reuses the pending intent for request code 1 and refreshes its
            // extras; Android 12 and later also require a mutability flag.
            return PendingIntent.getActivity(Utils.getContext(), 1, mainIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getActivity(Utils.getContext(), 1, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }
}
