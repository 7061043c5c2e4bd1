/*
 * A TextView that starts clipped to four lines with an end ellipsis, and whose own click listener
 * toggles between that limit and no limit.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text shown folded to a few lines; a tap unfolds or folds it again.
 */
public class FoldTextView extends AppCompatTextView {
    private static final int FOLD_LINES = 4;
    private boolean folded = true;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLD_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        // Setting the listener also makes the view clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                folded = !folded;
                // Integer.MAX_VALUE lines shows the whole text; the ellipsis only appears when
                // lines are cut.
                setMaxLines(folded ? FOLD_LINES : Integer.MAX_VALUE);
            }
        });
    }
}
