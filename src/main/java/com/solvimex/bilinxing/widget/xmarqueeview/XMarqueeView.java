/*
 * Flips every 3000 ms through views built from an XMarqueeViewAdapter. Each new entry slides up
 * from one height below while the old one slides up and out, 500 ms each. The adapter is linked
 * back through setMarqueeView, so its data changes call refresh, which rebuilds every entry.
 */
package com.solvimex.bilinxing.widget.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows its adapter's entries one at a time, each sliding up in turn every three seconds.
 */
public class XMarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private XMarqueeViewAdapter<?> adapter;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        this.adapter = adapter;
        // adapter must not be null; the link lets notifyDataChanged rebuild this view.
        adapter.setMarqueeView(this);
        refresh();
    }

    void refresh() {
        // Stops before the children change and restarts only with two or more entries, so a single
        // entry stays still and an empty adapter leaves the view blank.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = adapter.onCreateView(this);
            adapter.onBindView(view, view, i);
            addView(view);
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
