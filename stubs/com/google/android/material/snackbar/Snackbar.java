/* Stand-in for Material Components Snackbar (not available here): only the members this project calls.
 * Shows the text in a dark bar at the bottom of the given view's frame for the duration. */
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2, LENGTH_SHORT = -1, LENGTH_LONG = 0;
    private final ViewGroup mParent;
    private final TextView mView;
    private final int mDuration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        mParent = parent;
        mDuration = duration;
        mView = new TextView(parent.getContext());
        mView.setText(text);
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(0xFF323232);
        int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
        mView.setPadding(pad, pad, pad, pad);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        View v = view;
        while (!(v instanceof FrameLayout) && v.getParent() instanceof View) v = (View) v.getParent();
        return new Snackbar(v instanceof ViewGroup ? (ViewGroup) v : (ViewGroup) view.getRootView(), text, duration);
    }

    public void show() {
        mParent.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Any duration other than the two named constants waits 2750 ms. The library instead takes
        // a positive duration as milliseconds.
        if (mDuration != LENGTH_INDEFINITE) mView.postDelayed(this::dismiss, mDuration == LENGTH_SHORT ? 1500 : 2750);
    }

    public void dismiss() {
        mParent.removeView(mView);
    }
}
