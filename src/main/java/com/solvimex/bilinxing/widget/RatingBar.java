/*
 * Holds the rating as a float clamped to 0..5. setStar is its only writer, used by callers and by
 * touches. onDraw colours whole stars by comparing each index with that value, drawing each star
 * as a ten-point path in its own fifth of the width.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars; the first setStar of them are filled. A touch sets the star under it and tells
 * the OnRatingChangeListener.
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    /**
     * Count of filled stars. A fraction such as 2.5 also fills star index 2, because onDraw tests
     * i < star.
     */
    private float star;
    private OnRatingChangeListener onRatingChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onTouchEvent checks this flag, so setClickable(false) makes the bar read-only.
        setClickable(true);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    private int starSize() {
        // Each star is measured as 24 dp square.
        return (int) (24 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(starSize() * COUNT, widthMeasureSpec), resolveSize(starSize(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        float cell = getWidth() / (float) COUNT;
        // ceil maps a touch to a 1-based star: width 500 gives cells of 100, so x 250 gives 3 and
        // x 0 gives 0. MOVE events land here too, so dragging changes the rating star by star.
        int touched = (int) Math.ceil(event.getX() / cell);
        // setStar clamps the touched value, so the listener always gets a value from 0 to 5.
        if (touched != star) {
            setStar(touched);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(star);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        // The radius fits the smaller of a cell's width and the view's height.
        float r = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < COUNT; i++) {
            float cx = cell * i + cell / 2f, cy = getHeight() / 2f;
            path.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points, 36 degrees apart, start at the top (-90 degrees). Even points sit on
                // the outer radius and odd ones on r / 2.5, giving a five-pointed star.
                double a = Math.PI / 5 * p - Math.PI / 2;
                float rr = p % 2 == 0 ? r : r / 2.5f;
                float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
                if (p == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            paint.setColor(i < star ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawPath(path, paint);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}
