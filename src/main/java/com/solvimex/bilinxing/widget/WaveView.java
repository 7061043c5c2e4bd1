/*
 * Keeps each circle only as its creation time. onDraw works out radius and alpha from its age,
 * drops circles older than duration, and redraws every 10 ms while any remain. start posts
 * createCircle to itself every speed ms until stop removes it.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple: every speed ms a circle starts at the initial radius and grows to the max radius (half
 * the view by default) over duration ms, fading out as it grows.
 */
public class WaveView extends View {
    private float initialRadius;
    private float maxRadius;
    /**
     * Stops onSizeChanged from replacing a radius set through setMaxRadius.
     */
    private boolean maxRadiusSet;
    /**
     * How long one circle lives, in ms.
     */
    private long duration = 2000;
    private int speed = 500;
    private boolean running;
    /**
     * Time of the last circle; newCircle ignores calls that come sooner than speed ms after it.
     */
    private long lastCreateTime;
    private final List<Long> circles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Posts itself again on the view's queue every speed ms for as long as running is true.
     */
    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            if (running) {
                newCircle();
                postDelayed(createCircle, speed);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public void setMaxRadius(float radius) {
        maxRadius = radius;
        maxRadiusSet = true;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStroke(boolean stroke) {
        paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    public void start() {
        if (!running) {
            running = true;
            // Runs the first round at once, which makes a circle and schedules the next round.
            createCircle.run();
        }
    }

    /** Stops making circles; those drawn fade out. */
    public void stop() {
        running = false;
        removeCallbacks(createCircle);
    }

    public void stopImmediately() {
        stop();
        // With the list empty, onDraw draws nothing and does not schedule another frame.
        circles.clear();
        invalidate();
    }

    /** Adds one circle, at most one per speed ms. */
    public void newCircle() {
        long now = System.currentTimeMillis();
        // A direct call soon after a scheduled one is skipped here.
        if (now - lastCreateTime < speed) {
            return;
        }
        circles.add(now);
        lastCreateTime = now;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // Half the smaller side keeps the largest circle inside the view: 300 by 200 gives
            // 100.
            maxRadius = Math.min(w, h) / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour's own alpha is saved and put back, so fading one circle does not lower the
        // base alpha for the next circle or frame.
        int alpha = paint.getAlpha();
        long now = System.currentTimeMillis();
        Iterator<Long> it = circles.iterator();
        while (it.hasNext()) {
            // t is age over lifetime. With duration 2000, a circle 500 ms old has t 0.25: its
            // radius is a quarter of the way from initial to max, and it keeps three quarters of
            // the base alpha.
            float t = (now - it.next()) / (float) duration;
            if (t >= 1f) {
                it.remove();
                continue;
            }
            paint.setAlpha((int) (alpha * (1f - t)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * t, paint);
        }
        paint.setAlpha(alpha);
        if (!circles.isEmpty()) {
            // The next frame is scheduled only while circles remain, so after stop the redraw loop
            // ends when the last circle fades.
            postInvalidateDelayed(10);
        }
    }
}
