/*
 * Reserves a strip of size pixels after each RecyclerView item in getItemOffsets and paints that
 * same strip in the given colour in onDraw, which runs before the items are drawn.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of a given size and colour after every item: below it for orientation 1 (vertical), to
 * its right otherwise.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    /**
     * The Paint is built once and reused on every draw.
     */
    private final Paint paint = new Paint();

    public CustomItemDecoration(Context context, int orientation, int size, int colorRes) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than 1, such as 0, is treated as horizontal.
        if (orientation == 1) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 1) {
                // With size 2 and a child spanning top 0 to bottom 100, the strip runs from y 100
                // to 102, the gap getItemOffsets left.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
