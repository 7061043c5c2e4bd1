/*
 * Draws a text label with a stroked border and turns each finished touch into a click.
 * onTouchEvent consumes every event and calls performClick on ACTION_UP. performClick flips
 * clickState in mode 1 and then calls onTagClick with the text, tagId and position. The border
 * settings only take effect in onDraw, which is why their setters invalidate.
 */
package com.solvimex.bilinxing.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text tag with an optional rounded border and an optional icon on its right. A tap reaches the
 * OnTagClickListener even when the tag is set unclickable (callers check isClickable there); in
 * tag mode 1 a tap first toggles the click state.
 */
public class TagView extends AppCompatTextView {
    private int tagId;
    private int position;
    /**
     * Only the value 1 changes behaviour; any other mode leaves clickState as it is on a tap.
     */
    private int tagMode;
    private boolean clickState;
    private float radius;
    private int borderWidth;
    private int borderColor;
    private OnTagClickListener tagClickListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        // Stroke style makes drawRoundRect outline the tag; a fill would paint borderColor behind
        // the whole text.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public TagView(Context context, String text, int rightIconRes) {
        this(context, text);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIconRes, 0);
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getTagId() {
        return tagId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTagMode(int tagMode) {
        this.tagMode = tagMode;
    }

    public boolean isClickState() {
        return clickState;
    }

    public void setClickState(boolean clickState) {
        this.clickState = clickState;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // A colour with no width set gets 1 px so it shows; a width set earlier is kept, and
        // setBorderWidth(0) afterwards hides the border again.
        if (borderWidth == 0) {
            borderWidth = 1;
        }
        invalidate();
    }

    public void setHorizontalPadding(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    public void setVerticalPadding(int padding) {
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
    }

    public void setTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Returning true for every action keeps the rest of the gesture, including ACTION_UP,
        // coming here; a cancelled gesture never reaches performClick.
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (tagMode == 1) {
            // Toggled before the listener runs, so isClickState inside onTagClick already gives
            // the new state.
            clickState = !clickState;
        }
        if (tagClickListener != null) {
            tagClickListener.onTagClick(getText().toString(), tagId, position);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // view: width 4 gives a rect from 2 to width minus 2, with the stroke covering 0 to 4.
            float half = borderWidth / 2f;
            rect.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
        // Text is drawn after the border, so it sits on top.
        super.onDraw(canvas);
    }

    public interface OnTagClickListener {
        void onTagClick(String text, int tagId, int position);

        void onTagLongClick(String text, int tagId, int position);
    }
}
