/*
 * Extends the collapsing toolbar to report, through an optional OnScrimsListener, each time its
 * scrim flips between shown and hidden.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private boolean isScrimsShown;
    private OnScrimsListener mListener;

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The animate flag is ignored; the change is always animated.
        super.setScrimsShown(shown, true);

        // The listener fires only on a real change; the starting state counts as hidden, so a
        // first call with false is silent.
        if (isScrimsShown != shown) {
            isScrimsShown = shown;
            if (mListener != null)
                mListener.onScrimsStateChange(isScrimsShown);
        }
    }

    public boolean isScrimsShown() {
        return isScrimsShown;
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        mListener = listener;
    }

    public interface OnScrimsListener {

        void onScrimsStateChange(boolean shown);
    }
}
