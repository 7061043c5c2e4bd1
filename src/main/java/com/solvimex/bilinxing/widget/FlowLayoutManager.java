/*
 * Lays RecyclerView items in wrapping rows the way FlowLayout does, but on each layout pass it
 * scraps the attached views and then adds, measures and places every adapter position from the
 * first.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Places a RecyclerView's items left to right in wrapping lines, all of them at once.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure lets RecyclerView size itself, for wrap_content, from the bounds of the
        // children laid out here.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int limit = getWidth() - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Decorated sizes include any ItemDecoration offsets, so a decoration's gap takes part
            // in the wrap test.
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wrapping only after a row has something in it puts an over-wide item alone on its
            // row.
            if (x > getPaddingLeft() && x + w > limit) {
                y += lineHeight;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
