/*
 * Paints a white rectangle inside the padding with a soft grey shadow around it, behind the
 * children.
 */
package com.solvimex.bilinxing.widget.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that draws a soft shadow under its bounds, inside its padding.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; this turns it back on.
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        // Blur radius 6dp (12 px at density 2), no offset, black at alpha 0x33; the padding gives
        // the blur room to show within the view's bounds.
        paint.setShadowLayer(6 * getResources().getDisplayMetrics().density, 0, 0, 0x33000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom(), paint);
    }
}
