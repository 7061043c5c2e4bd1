/*
 * Lays out the first CardConfig.MAX_SHOW_COUNT items as a centred stack, adding the deepest card
 * first so that item 0 is drawn last and on top.
 */
package com.solvimex.bilinxing.widget.swipecard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stacks the last MAX_SHOW_COUNT items as cards centred on each other, item 0 on top; each
 * card below is smaller and lower by CardConfig's gaps.
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        // With no items, or before CardConfig.initConfig has set the count, this is -1 and nothing
        // is laid out.
        int first = Math.min(count, CardConfig.MAX_SHOW_COUNT) - 1;
        for (int position = first; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view), h = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
            layoutDecoratedWithMargins(view, left, top, left + w, top + h);
            // Depth below the top card. The deepest shown card (position 5 when the count is 6)
            // takes level 4, the same downward offset and height scale as the card above it. Its
            // width scale still follows its position, 1 - 0.05 * 5 = 0.75.
            int level = position;
            if (level == CardConfig.MAX_SHOW_COUNT - 1) {
                level--;
            }
            view.setTranslationY(CardConfig.TRANS_Y_GAP * level);
            view.setScaleX(1 - CardConfig.SCALE_GAP * position);
            view.setScaleY(1 - CardConfig.SCALE_GAP * level);
        }
    }
}
