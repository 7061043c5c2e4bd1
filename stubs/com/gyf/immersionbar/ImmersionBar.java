/* Stand-in for ImmersionBar (com.geyifeng.immersionbar 3.2.2 resolves, but its classes need androidx and its own
   R ids): lays the window out stable and full-screen under a transparent status bar, the screen's root padded by the
   window's insets (the theme's action bar); title bars padded by the status bar's height where no action bar shows. */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ImmersionBar {
    private final Activity mActivity;
    private boolean mDarkFont;
    private boolean mKeyboardEnable;
    private int mKeyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    private int mStatusBarViewId;

    /** The screens' roots that fit the window's insets. */
    private static final Set<View> FITTING = Collections.newSetFromMap(new WeakHashMap<>());

    /** Adds the window's insets to the view's own padding (in place of those it added before) and uses them up. */
    private static final class FitInsets implements View.OnApplyWindowInsetsListener {
        private final Rect mAdded = new Rect();

        @Override
        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
            Rect in = new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            v.setPadding(v.getPaddingLeft() - mAdded.left + in.left, v.getPaddingTop() - mAdded.top + in.top,
                    v.getPaddingRight() - mAdded.right + in.right, v.getPaddingBottom() - mAdded.bottom + in.bottom);
            mAdded.set(in);
            return insets.consumeSystemWindowInsets();
        }
    }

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
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mDarkFont) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
        // So laid out, the window's action bar decor keeps the content frame at the window's top and hands the bar's
        // height down as an inset: the screen's root alone takes it, so the screen starts below the bar.
        ViewGroup content = window.findViewById(android.R.id.content);
        View root = content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
        if (root != null && FITTING.add(root)) root.setOnApplyWindowInsetsListener(new FitInsets());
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
