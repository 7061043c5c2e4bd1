/*
 * Keeps the selection as a pair, initPosition (the row centred when the scroll is zero) and
 * totalScrollY (pixels dragged since), and getSelectItem, onDraw and the drag limits all read that
 * same pair. onAdjustEnd folds the scroll back into initPosition. onMeasure asks for the widest
 * item's width and seven row spans of height.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Wheel of text rows. Dragging moves totalScrollY (one row spans spacingFactor * rowHeight
 * pixels); on release MTimer snaps to the nearest row, and onAdjustEnd makes it the current item
 * and tells the listener. Loops round the ends unless setNotLoop was called.
 */
public class LoopView extends View {
    /**
     * Rows in the height onMeasure asks for; onDraw paints one more on each side so rows sliding
     * in are not blank.
     */
    private static final int VISIBLE_ROWS = 7;

    /**
     * Row pitch as a multiple of the text height: with a text height of 21 px, span() is 42 px.
     */
    float spacingFactor = 2.0F;
    int rowHeight;
    /**
     * Pixels scrolled away from initPosition; a positive value means dragged up, towards later
     * items.
     */
    int totalScrollY;
    Handler handler;

    private List<String> items = new ArrayList<>();
    private int initPosition;
    private boolean loop = true;
    private float lastY;
    private Timer timer;
    private LoopListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        rowHeight = fm.descent - fm.ascent;
    }

    /**
     * Keeps the caller's list itself, not a copy, and goes back to the first row; requestLayout is
     * needed because the widest item sets the measured width.
     */
    public void setArrayList(List<String> list) {
        items = list;
        initPosition = 0;
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
    }

    /**
     * The position is stored as given; getSelectItem wraps or clamps it when it is read.
     */
    public void setCurrentItem(int position) {
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return getSelectItem(this);
    }

    /**
     * On an empty list getCurrentItem gives 0, so get throws IndexOutOfBoundsException.
     */
    public String getCurrentItemValue() {
        return items.get(getCurrentItem());
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    private int span() {
        return (int) (spacingFactor * rowHeight);
    }

    /**
     * The double modulo keeps negative indexes in range: with 5 items, -1 % 5 is -1, plus 5 is 4,
     * and 4 % 5 is 4. An empty list maps every index to 0.
     */
    private int wrap(int index) {
        int n = items.size();
        return n == 0 ? 0 : ((index % n) + n) % n;
    }

    /** The row at the centre for the present scroll. */
    static int getSelectItem(LoopView view) {
        // Rounds the scroll to whole spans, so the next row is chosen once the scroll passes half
        // a row: span 42 and scroll 50 give round(1.19) = 1 row on.
        int index = view.initPosition + Math.round(view.totalScrollY / (float) view.span());
        if (view.loop) {
            return view.wrap(index);
        }
        // Without looping, the index is clamped to the first and last item.
        return Math.max(0, Math.min(view.items.size() - 1, index));
    }

    static void onSmoothScrollEnd(LoopView view) {
        view.onAdjustEnd();
    }

    /**
     * Zeroing the scroll while moving its rows into initPosition leaves the drawing where it was.
     * The listener is then told, even if the row is the same as before.
     */
    void onAdjustEnd() {
        initPosition = getSelectItem(this);
        totalScrollY = 0;
        invalidate();
        if (listener != null) {
            listener.onItemSelect(initPosition);
        }
    }

    /**
     * Each Timer runs its own thread; cancelling the old one before a new one is made keeps a
     * single snap running.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any snap in progress, so it does not fight the finger.
                cancelTimer();
                // Raw screen Y keeps the deltas independent of where the view itself sits.
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                totalScrollY += (int) (lastY - y);
                lastY = y;
                if (!loop) {
                    // Limits for a list that does not loop: the first row at min, the last row at
                    // max. With 10 items, initPosition 3 and span 42, that is -126 to 252.
                    int min = -initPosition * span();
                    int max = (items.size() - 1 - initPosition) * span();
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                invalidate();
                break;
            default:
                // UP, CANCEL and any other action start a 10 ms timer, given the part-row
                // remainder. Java's % keeps the sign, so -50 with span 42 gives -8.
                cancelTimer();
                timer = new Timer();
                timer.schedule(new MTimer(this, totalScrollY % span(), timer), 0, 10);
                break;
        }
        // Claims every event so the drag keeps coming after DOWN.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the widest item's text plus padding. The height is seven spans. resolveSize
        // lets the parent's spec limit both.
        int width = 0;
        for (String item : items) {
            width = Math.max(width, (int) paint.measureText(item));
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(VISIBLE_ROWS * span(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        int span = span();
        // floorDiv and floorMod split the scroll into whole rows and a remainder from 0 to span-1,
        // even when negative: -50 with span 42 gives rows -2 and offset 34.
        int rows = Math.floorDiv(totalScrollY, span);
        int offset = Math.floorMod(totalScrollY, span);
        float centreY = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // k runs from -4 to 4, giving nine rows: three each side of the centre plus one spare each
        // side.
        for (int k = -VISIBLE_ROWS / 2 - 1; k <= VISIBLE_ROWS / 2 + 1; k++) {
            int index = initPosition + rows + k;
            if (loop) {
                index = wrap(index);
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            // Rows move up by offset as the scroll grows. The row whose centre is within half a
            // span of the view's centre is drawn black; the others are grey.
            float rowCentre = centreY + k * span - offset;
            paint.setColor(Math.abs(rowCentre - centreY) < span / 2f ? Color.BLACK : Color.GRAY);
            // drawText takes a baseline; taking off the average of ascent and descent puts the
            // middle of the text on rowCentre.
            canvas.drawText(items.get(index), getWidth() / 2f, rowCentre - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    public interface LoopListener {
        void onItemSelect(int item);
    }
}
