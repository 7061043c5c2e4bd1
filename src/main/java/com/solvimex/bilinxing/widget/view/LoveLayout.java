/*
 * Each addLove call adds a 40dp picture at the bottom centre. Over 3000 ms it moves the picture
 * along a curve to a random point on the top edge, fading it linearly to transparent, and then
 * removes it.
 */
package com.solvimex.bilinxing.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvimex.bilinxing.util.GlideUtil;

import java.util.Random;

/**
 * Floats a picture up from the bottom centre along a random Bezier curve, fading it out, then
 * removes it.
 */
public class LoveLayout extends RelativeLayout {
    private final Random random = new Random();

    public LoveLayout(Context context) {
        super(context);
    }

    public LoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLove(String image) {
        final ImageView love = new ImageView(getContext());
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(love, lp);
        GlideUtil.getInstance().loadImage(getContext(), love, image);
        // The view may not be laid out yet and report 0; taking at least the picture size keeps
        // every random.nextInt bound above zero, as it requires.
        int w = Math.max(getWidth(), size), h = Math.max(getHeight(), size);
        PointF start = new PointF((w - size) / 2f, h - size);
        PointF end = new PointF(random.nextInt(w), 0);
        // p1 lies in the lower half and p2 in the upper half, both at a random x; in a 400 by 800
        // px view they get y in [400, 800) and [0, 400).
        PointF p1 = new PointF(random.nextInt(w), h / 2f + random.nextInt(Math.max(1, h / 2)));
        PointF p2 = new PointF(random.nextInt(w), random.nextInt(Math.max(1, h / 2)));
        ValueAnimator animator = ValueAnimator.ofObject(new BezierTypeEvaluator(p1, p2), start, end);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                // setX and setY take over from the layout rules, so the start point repeats the
                // bottom-centre spot: at density 2 in that view, x = (400 - 80) / 2 = 160 and y =
                // 800 - 80 = 720.
                love.setX(p.x);
                love.setY(p.y);
                love.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(love);
            }
        });
        animator.start();
    }
}
