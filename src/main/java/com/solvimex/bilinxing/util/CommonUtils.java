/*
 * Null-safe emptiness checks for collections and strings, and opening a url.
 */
package com.solvimex.bilinxing.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Collection;

public class CommonUtils {

    public static boolean hasList(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** 用系统浏览器打开 */
    public static void openBrowser(Context context, String url) {
        // No NEW_TASK flag, so the context must be an Activity or the platform throws.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
