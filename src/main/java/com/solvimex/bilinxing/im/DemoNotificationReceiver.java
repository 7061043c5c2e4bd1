/*
 * Handles push notifications from the IM SDK. Arrival is left to the SDK, while a click parses the
 * message extra as JSON into IMbean and opens a web view chosen by its outside value.
 */
package com.solvimex.bilinxing.im;

import android.content.Context;

import com.google.gson.Gson;
import com.solvimex.bilinxing.base.LauncherActivity;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class DemoNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        // Returning false leaves the SDK's default handling of the arriving notification in place.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        String jsonString=message.getExtra();
        if(jsonString!=null){
            Gson gson=new Gson();
            IMbean imBean= gson.fromJson(jsonString,IMbean.class);
            if(imBean!=null){
                // 0 opens the in-app web view with getN and the url, and 1 opens the url through
                // goToOpenWebViewActivity; any other value opens nothing.
                switch (imBean.getOutside()){
                    case 0:
                        LauncherActivity.goToWebViewActivity(context, imBean.getN(), imBean.getUrl(), null);
                        break;
                    case 1:
                        LauncherActivity.goToOpenWebViewActivity(context, imBean.getUrl());
                        break;
                }

            }
        }
        return false;
    }
}
