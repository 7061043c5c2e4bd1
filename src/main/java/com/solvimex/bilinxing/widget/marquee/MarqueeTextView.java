package com.solvimex.bilinxing.widget.marquee;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The marquee text of widget/, under the package its layouts name.
 */
public class MarqueeTextView extends com.solvimex.bilinxing.widget.MarqueeTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
