/* Stand-in for Material Components CollapsingToolbarLayout (not available here): only the members this
 * project calls. A FrameLayout inside an AppBarLayout; its scrims count as shown once the bar has collapsed
 * to within twice its minimum height. */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    private boolean mScrimsShown;
    private final AppBarLayout.OnOffsetChangedListener mOffsetListener =
            (bar, offset) -> setScrimsShown(getHeight() > 0 && getHeight() + offset < getMinimumHeight() * 2);

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrimsShown(boolean shown) {
        setScrimsShown(shown, isLaidOut());
    }

    public void setScrimsShown(boolean shown, boolean animate) {
        mScrimsShown = shown;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof AppBarLayout) ((AppBarLayout) getParent()).addOnOffsetChangedListener(mOffsetListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getParent() instanceof AppBarLayout) ((AppBarLayout) getParent()).removeOnOffsetChangedListener(mOffsetListener);
        super.onDetachedFromWindow();
    }
}
