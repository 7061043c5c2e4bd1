/*
 * Checks runtime permissions and opens this app's page in the system settings, where the user can
 * grant a permission that was denied.
 */
package com.solvimex.bilinxing.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class JumpSettingUtil {

    public static boolean checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 打开本应用的系统设置页 */
    public static void launchAppDetailsSettings(Context context) {
        // The "package:" scheme plus this app's own package name selects the details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}
