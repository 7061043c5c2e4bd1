/* Stand-in for the AMap location SDK's AMapLocationListener (not served from Maven Central). */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
