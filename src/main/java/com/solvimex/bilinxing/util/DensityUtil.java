package com.solvimex.bilinxing.util;

import android.content.Context;

import com.solvimex.bilinxing.ErBanApp;

/**
 * Screen sizes and dp conversion; the same work as DisplayUtil (which it is), with the
 * context-taking forms its callers use.
 */
public class DensityUtil extends DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getScreenWith();
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeightFix(ErBanApp.instance);
    }

    /** 状态栏高度，取系统的 status_bar_height */
    public static int getStatusBarHeightFix(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
