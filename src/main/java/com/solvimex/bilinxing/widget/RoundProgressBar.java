/*
 * Draws two arcs with one stroke paint: first a grey full ring as the track, then a white arc over
 * it for the progress, which setCurrentProgress clamps to 0..100.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as the progress goes from 0 to 100.
 */
public class RoundProgressBar extends View {
    private double currentProgress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setCurrentProgress(double progress) {
        currentProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the whole stroke inside the view instead of cut
        // at its edges.
        float half = paint.getStrokeWidth() / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // -90 degrees is the top. At 3.6 degrees per percent, 100 makes a full circle and 25 a
        // sweep of 90 degrees.
        canvas.drawArc(rect, -90, (float) (currentProgress * 3.6), false, paint);
    }
}
