/*
 * Adds to MarqueeTextView one switch between a looping marquee and an end ellipsis.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Single-line text that scrolls as a marquee once setMarqueeEnable(true) is called.
 */
public class MarqueeTextViewKT extends MarqueeTextView {
    public MarqueeTextViewKT(Context context) {
        super(context);
    }

    public MarqueeTextViewKT(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeEnable(boolean enable) {
        setSingleLine(true);
        setEllipsize(enable ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
        // A TextView marquee scrolls only while the view is selected, so selection is what starts
        // and stops it.
        setSelected(enable);
    }
}
