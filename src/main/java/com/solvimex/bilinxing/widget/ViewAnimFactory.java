package com.solvimex.bilinxing.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives ObjectAnimator a "height" property for a view: setHeight changes its layout height.
 */
public class ViewAnimFactory {
    private View view;

    public void setView(View view) {
        this.view = view;
    }

    public int getHeight() {
        return view.getLayoutParams().height;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
