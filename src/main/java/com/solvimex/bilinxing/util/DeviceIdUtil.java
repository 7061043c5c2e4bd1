/*
 * Reads the ANDROID_ID secure setting, builds a brand-plus-model label, and passes the version
 * name lookup on to Utlis.
 */
package com.solvimex.bilinxing.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getAppVersionName(Context context) {
        return Utlis.getLeVersionName(context);
    }
}
