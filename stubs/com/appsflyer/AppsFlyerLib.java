/* Stand-in for the AppsFlyer SDK's AppsFlyerLib (the real AAR loads, but starting it needs Google's install
   referrer library, which is not available here): logs each call and does nothing else. */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        Log.d("AppsFlyer", "init");
        return this;
    }

    public void start(Context context) {
        Log.d("AppsFlyer", "start");
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues, AppsFlyerRequestListener listener) {
        Log.d("AppsFlyer", "event " + eventName + " " + eventValues);
    }
}
