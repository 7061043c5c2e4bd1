/* Stand-in for ImmersionBar (com.geyifeng.immersionbar 3.2.2 resolves, but its classes need androidx and its own
   R ids): a transparent status bar, the content below the theme's action bar; title bars padded by the status bar's
   height where the content lies under it (no action bar). */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

public final class ImmersionBar {
    private final Activity mActivity;
    private boolean mDarkFont;
    private boolean mKeyboardEnable;
    private int mKeyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    private int mStatusBarViewId;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** The status bar's height over the content: none when the window's action bar shows (the content lies below it). */
    private static int getStatusBarHeight(Activity activity) {
        if (activity.getActionBar() != null && activity.getActionBar().isShowing()) return 0;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }

    /** Moves each view down by the status bar's height (as top padding, growing a fixed height). */
    public static void setTitleBar(Activity activity, View... views) {
        int h = getStatusBarHeight(activity);
        for (View v : views) {
            if (v == null) continue;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null && lp.height > 0) lp.height += h;
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop() + h, v.getPaddingRight(), v.getPaddingBottom());
        }
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable, int keyboardMode) {
        mKeyboardMode = keyboardMode;
        return keyboardEnable(enable);
    }

    public ImmersionBar statusBarView(int viewId) {
        mStatusBarViewId = viewId;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Full-screen but not stable: laid out stable, the window's action bar decor would keep the content frame at
        // the window's top (under the bar) and hand the bar's height down as an inset; so it moves the frame below it.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mDarkFont) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
        if (mKeyboardEnable) window.setSoftInputMode(mKeyboardMode);
        if (mStatusBarViewId != 0) {
            View v = mActivity.findViewById(mStatusBarViewId);
            if (v != null) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                lp.height = getStatusBarHeight(mActivity);
                v.setLayoutParams(lp);
            }
        }
    }
}
