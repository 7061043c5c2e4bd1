/*
 * Answers whether an app is installed from a short name: packageOf turns the name into a package
 * name and AppUtils.appExists checks that package. A separate helper opens a market address in the
 * Play Store app.
 */
package com.solvimex.bilinxing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solvimex.bilinxing.share.ShareIntentKey;

/**
 * Whether a third-party app (by the short names the share and login code use) is installed.
 */
public class InstallUtils {

    /**
     * Known short names map to fixed package names; any other value is taken to already be a
     * package name.
     */
    private static String packageOf(String app) {
        switch (app) {
            case "weixin":
                return "com.tencent.mm";
            case "qq":
                return "com.tencent.mobileqq";
            case "sina":
                return "com.sina.weibo";
            case ShareIntentKey.PLATFORM_FACEBOOK:
                return "com.facebook.katana";
            case ShareIntentKey.PLATFORM_LINE:
                return "jp.naver.line.android";
            default:
                return app;
        }
    }

    public static boolean isInstallApp(Context context, String app) {
        return AppUtils.appExists(context, packageOf(app));
    }

    /** 在谷歌商店打开 market:// 地址 */
    public static void launchAppDetailGooglePlay(Activity activity, String marketUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
        // Setting the package sends the view intent to the store app only, not to a chooser.
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
    }
}
