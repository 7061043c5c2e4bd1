/* Stand-in for hjq XToast (com.hjq:xtoast, not on Maven Central): a view shown over the activity for a while. */
package com.hjq.xtoast;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class XToast<X extends XToast<?>> {

    private final Activity mActivity;
    private View mView;
    private int mDuration;

    public XToast(Activity activity) {
        mActivity = activity;
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    public X setDuration(int duration) {
        mDuration = duration;
        return self();
    }

    public X setView(int layoutId) {
        mView = LayoutInflater.from(mActivity).inflate(layoutId, new FrameLayout(mActivity), false);
        return self();
    }

    /**
     * The style is ignored, so the view appears and goes away with no animation, unlike XToast,
     * which shows its view in a window using this style as the window animation.
     */
    public X setAnimStyle(int style) {
        return self();
    }

    public X setImageDrawable(int viewId, int drawableId) {
        ((ImageView) mView.findViewById(viewId)).setImageResource(drawableId);
        return self();
    }

    public X setText(int viewId, CharSequence text) {
        ((TextView) mView.findViewById(viewId)).setText(text);
        return self();
    }

    public X show() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        decor.addView(mView, lp);
        if (mDuration > 0) mView.postDelayed(this::cancel, mDuration);
        return self();
    }

    public void cancel() {
        if (mView.getParent() instanceof ViewGroup) ((ViewGroup) mView.getParent()).removeView(mView);
    }
}
