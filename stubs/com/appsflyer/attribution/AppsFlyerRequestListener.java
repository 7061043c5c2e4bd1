/* Stand-in for the AppsFlyer SDK's AppsFlyerRequestListener (not available here): how a report ended. */
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String message);
}
