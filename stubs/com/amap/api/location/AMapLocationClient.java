/* Stand-in for the AMap location SDK's AMapLocationClient (not served from Maven Central): there is no
   location device here. It reports the location a test set, else the city named by the system property
   "amap.city", else error 12 (no location). */
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private static AMapLocation testLocation;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /** For tests only: the location the next requests report (null: back to the setting). */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (listener == null) return;
        AMapLocation l = testLocation;
        if (l == null) {
            l = new AMapLocation("amap");
            String city = System.getProperty("amap.city");
            if (city != null) {
                l.setCity(city);
            } else {
                l.setErrorCode(12);
                l.setErrorInfo("no location source");
            }
        }
        listener.onLocationChanged(l);
    }

    public void stopLocation() {
    }

    public void onDestroy() {
        listener = null;
    }
}
