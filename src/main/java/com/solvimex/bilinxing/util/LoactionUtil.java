package com.solvimex.bilinxing.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.solvimex.bilinxing.ErBanApp;

/**
 * Location: one fix from the AMap client (city and place), or from the platform location
 * service (the last known fix, or a single update).
 */
public class LoactionUtil {

    private static final LoactionUtil INSTANCE = new LoactionUtil();

    public interface ShowLoaction {
        void showLoaction(Location location);
    }

    public static LoactionUtil getInstance() {
        return INSTANCE;
    }

    /** 定位服务（GPS 或网络）是否打开 */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** 高德单次定位，结果给 listener 后停止 */
    public void getGDLocation(final AMapLocationListener listener) {
        final AMapLocationClient client = new AMapLocationClient(ErBanApp.instance);
        client.setLocationListener(location -> {
            client.stopLocation();
            listener.onLocationChanged(location);
            client.onDestroy();
        });
        client.startLocation();
    }

    /** 最近一次已知位置，没有权限或没有记录为 null */
    public Location getmLocation(Context context) {
        if (!JumpSettingUtil.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Asks for one fix and hands it to show; false (nothing asked) without the permission or
     * with location switched off.
     */
    public boolean getLocation(Context context, final ShowLoaction show) {
        if (!JumpSettingUtil.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) || !isOPen(context)) {
            return false;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        lm.requestSingleUpdate(provider, show::showLoaction, Looper.getMainLooper());
        return true;
    }
}
