/*
 * Receives broadcasts and, for notice type 0, calls stopSe on the AgoraManager singleton; the type
 * is read from the CANCEL_NOTICE_TYPE int extra of the intent.
 */
package com.solvimex.bilinxing.zego;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solvimex.bilinxing.base.AgoraManager;

public class NotificationBroadcast extends BroadcastReceiver {
    public static final String CANCEL_NOTICE_TYPE = "CANCEL_NOTICE_TYPE";
    private static final String TAG = "NotificationBroadcast";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive: " );
        //获取通知的状态
        int type = intent.getIntExtra(CANCEL_NOTICE_TYPE, 0);
        // A missing extra reads as 0, so it also triggers stopSe.
        if (type == 0) {
            AgoraManager.getInstance().stopSe();
        }
    }
}
