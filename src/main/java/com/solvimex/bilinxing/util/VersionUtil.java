/*
 * Static checks of the running SDK level against Android 7 (N) and API 33, the Tiramisu level,
 * from above and below.
 */
package com.solvimex.bilinxing.util;

import android.os.Build;

public class VersionUtil {
    public static final int ANDROID_TIRAMISU = 33;

    public static boolean isAndroid7() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAndroid13() {
        return Build.VERSION.SDK_INT >= ANDROID_TIRAMISU;
    }

    public static boolean underAndroidTiramisu() {
        return Build.VERSION.SDK_INT < ANDROID_TIRAMISU;
    }
}
