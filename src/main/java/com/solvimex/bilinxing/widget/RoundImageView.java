/*
 * Builds the clip path again on every draw from the current size, so the corners follow any size
 * change with no other hook.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a rounded rectangle; setRadiusArray takes the eight radii of Path
 * (x and y for top-left, top-right, bottom-right, bottom-left).
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * Kept by reference, not copied, so changes to the caller's array show on the next redraw.
     */
    private float[] radiusArray = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Path.addRoundRect needs at least eight values; a shorter array throws when the view is
     * drawn.
     */
    public void setRadiusArray(float[] radiusArray) {
        this.radiusArray = radiusArray;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radiusArray, Path.Direction.CW);
        // save and restore keep the clip to the image content only, so later drawing on this
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
