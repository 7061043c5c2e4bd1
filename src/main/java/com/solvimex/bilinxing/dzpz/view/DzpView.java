/*
 * Draws and spins a wheel from two parallel lists, heads and ids. Every add and remove touches
 * both lists at the same index, which keeps them the same length. onDraw paints one colored sector
 * per id, starting at the top and offset by rotation, and writes the id on it. playDzp animates
 * rotation to an angle that brings the chosen sector under the top. Its end listener removes that
 * sector in mode 1 and then reports onStop.
 */
package com.solvimex.bilinxing.dzpz.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Room turntable: one sector per seat added with initAdd (head url and user id, "-1" for an empty
 * seat). playDzp spins it a few turns and stops with the selected user's sector under the pointer
 * at the top; in mode 1 (knock-out) that sector then leaves the wheel.
 */
public class DzpView extends View {
    /**
     * The colors cycle by index, so with 5 sectors the fifth reuses the first color.
     */
    private static final int[] COLORS = {0xFFFF8FA3, 0xFFFFD166, 0xFF8FD3FF, 0xFFB5E48C};
    private final List<String> heads = new ArrayList<>();
    private final List<String> ids = new ArrayList<>();
    /**
     * Degrees clockwise. It ends a spin above 1800 and is reduced mod 360 only when the next spin
     * starts.
     */
    private float rotation;
    /**
     * Non-null only while a spin is running. Both the end listener and dzpDismiss reset it to
     * null.
     */
    private ValueAnimator animator;
    private OnDzpListener onDzpListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DzpView(Context context) {
        super(context);
    }

    public DzpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDzpListener(OnDzpListener listener) {
        onDzpListener = listener;
    }

    /** Empties the wheel; a new round also turns it back to the start. */
    public void clearPero(boolean isNew) {
        heads.clear();
        ids.clear();
        // When isNew is false, rotation is kept, so refilled sectors start at the angle where the
        // last spin ended.
        if (isNew) {
            rotation = 0;
        }
        invalidate();
    }

    public void initAdd(String head, String userId) {
        heads.add(head);
        ids.add(userId);
        invalidate();
    }

    /** Drops the empty seats when only the taken ones play. */
    public void putData(boolean takenOnly) {
        if (takenOnly) {
            // Walking backward means a removal never shifts an index that has not been visited
            // yet.
            for (int i = ids.size() - 1; i >= 0; i--) {
                if ("-1".equals(ids.get(i))) {
                    ids.remove(i);
                    heads.remove(i);
                }
            }
        }
        invalidate();
    }

    public void playDzp(final int type, String select) {
        // indexOf finds the first match. An unknown id or an empty wheel returns before onStart is
        // called.
        final int index = ids.indexOf(select);
        if (ids.isEmpty() || index < 0) {
            return;
        }
        // Example: with 4 sectors the sweep is 90 and sector 1's centre sits at 135. The target is
        // 1800 + 360 − 135 = 2025, and 2025 mod 360 = 225, which moves that centre to 360, the
        // top.
        float sweep = 360f / ids.size();
        // Sector i spans [i*sweep, (i+1)*sweep) clockwise from the top before rotating.
        float target = 360f * 5 + (360f - (index * sweep + sweep / 2));
        // Cancels any earlier spin without its listeners, so an interrupted spin neither removes a
        // sector nor calls onStop.
        dzpDismiss();
        if (onDzpListener != null) {
            onDzpListener.onStart();
        }
        // Starting at rotation mod 360 keeps the same visible angle. Since the target is always at
        // least 1800 + sweep/2, every spin turns forward more than four full turns.
        final float from = rotation % 360;
        animator = ValueAnimator.ofFloat(from, target);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                // The size check guards against lists that clearPero or putData shrank during the
                // spin.
                if (type == 1 && index < ids.size()) {
                    ids.remove(index);
                    heads.remove(index);
                    invalidate();
                }
                if (onDzpListener != null) {
                    onDzpListener.onStop();
                }
            }
        });
        animator.start();
    }

    /** Stops a spin at once. */
    public void dzpDismiss() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            // Listeners are removed first because cancel would otherwise fire onAnimationEnd.
            running.removeAllListeners();
            running.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = ids.size();
        if (n == 0) {
            return;
        }
        // The wheel is the largest square that fits, centred in the view.
        float size = Math.min(getWidth(), getHeight());
        rect.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float sweep = 360f / n;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 16);
        for (int i = 0; i < n; i++) {
            // Canvas angles start at three o'clock, so the −90 offset puts sector 0's start at the
            // top.
            float start = -90 + rotation + i * sweep;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(rect, start, sweep, true, paint);
            // Labels sit at radius size/3, inside the outer radius of size/2, on the sector's
            // middle angle.
            double mid = Math.toRadians(start + sweep / 2);
            paint.setColor(Color.BLACK);
            // Empty seats ("-1") get no label.
            canvas.drawText("-1".equals(ids.get(i)) ? "" : ids.get(i), rect.centerX() + (float) (Math.cos(mid) * size / 3),
                    rect.centerY() + (float) (Math.sin(mid) * size / 3), paint);
        }
    }

    public interface OnDzpListener {
        void onStart();

        void onStop();
    }
}
