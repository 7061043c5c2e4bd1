/*
 * The fluent setters change paints, sizes or the number and then call invalidate. onDraw rebuilds
 * the pill shape from the current state on each pass, so settings can be changed in any order and
 * at any time. A negative number draws an empty dot.
 */
package com.solvimex.bilinxing.helper.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Number badge drawn at the top right of a target view. bindTarget puts the target and the
 * badge together in a frame where the target stood. A number above 99 shows as "99+", 0 hides
 * the badge.
 */
public class QBadgeView extends View {
    private int badgeNumber;
    private float textSize, padding, offsetX, offsetY;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textSize = dp(11);
        padding = dp(5);
        offsetX = offsetY = dp(1);
    }

    /**
     * Scales by screen density: at density 3, dp(11) gives 33 pixels.
     */
    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // After a first bind the target's parent is the new frame, which is also the badge's
        // parent, so binding the same target again returns without change. A target that is not in
        // a layout is not bound.
        if (parent == null || getParent() == parent) {
            return this;
        }
        // Binding to a new target pulls the badge out of its old frame, which stays in place
        // holding only its old target.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Index and layout params are taken before removal so the frame takes the target's exact
        // slot and size in the parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Added after the target, the badge is drawn on top of it. Both fill the frame, so
        // getWidth in onDraw is the target's width.
        frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, lp);
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        if (showShadow) {
            bgPaint.setShadowLayer(dp(1), 0, dp(1), 0x33000000);
        } else {
            bgPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isDpValue) {
        textSize = isDpValue ? dp(size) : size;
        invalidate();
        return this;
    }

    public QBadgeView setBadgePadding(float value, boolean isDpValue) {
        padding = isDpValue ? dp(value) : value;
        invalidate();
        return this;
    }

    public QBadgeView setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? dp(x) : x;
        offsetY = isDpValue ? dp(y) : y;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        badgeNumber = number;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber == 0) {
            return;
        }
        textPaint.setTextSize(textSize);
        String text = badgeNumber < 0 ? "" : badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // With padding 5dp, a negative number gives empty text and a height of 10dp, and the
        // width, max(10dp, 0 + 10dp), is also 10dp, so it draws a circle. One digit gives a circle
        // of text height plus 10dp, while 99+ is wider than it is high and becomes a pill.
        float height = badgeNumber < 0 ? padding * 2 : fm.descent - fm.ascent + padding * 2;
        float width = Math.max(height, textPaint.measureText(text) + padding * 2);
        float right = getWidth() - offsetX, top = offsetY;
        rect.set(right - width, top, right, top + height);
        // A corner radius of half the height turns the ends into half circles.
        canvas.drawRoundRect(rect, height / 2, height / 2, bgPaint);
        // ascent is negative, so subtracting half of ascent plus descent puts the glyphs' vertical
        // middle on the rect's center.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
