/*
 * A TextView that centres its left or right compound drawable together with its text by shifting
 * the canvas before the default drawing. The shift is half of the view width left over after the
 * text, the drawable or drawables and the padding; only the horizontal position changes.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // getCompoundDrawables() returns left, top, right, bottom, so index 0 is the left drawable
        // and 2 is the right one.
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable != null) {
            // The text is measured as one unbroken run.
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawable.getIntrinsicWidth();
            Drawable right = getCompoundDrawables()[2];
            float bodyWidth = textWidth + drawableWidth + drawablePadding
                    + (right != null ? right.getIntrinsicWidth() + drawablePadding : 0);
            // Width 300, text 100, drawable 24, padding 8 gives a body of 132 and a shift of 84.
            // With drawables on both sides, both widths count toward this one shift.
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        // Covers a right drawable alone; the drawable == null check stops the canvas being shifted
        // twice when both sides are set.
        Drawable drawable1 = getCompoundDrawables()[2];
        if (drawable1 != null && drawable == null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawable1.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // Width 200, text 80, drawable 20 and padding 10 give a body of 110 and a shift of 45.
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        // Default drawing runs on the shifted canvas, so text and drawables move together; a body
        // wider than the view gives a negative shift.
        super.onDraw(canvas);
    }
}
