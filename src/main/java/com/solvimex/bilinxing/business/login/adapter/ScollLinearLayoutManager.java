/*
 * LinearLayoutManager whose smoothScrollToPosition uses a scroller with an adjustable speed, held
 * in milliseconds per inch and turned into milliseconds per pixel through screen density.
 */
package com.solvimex.bilinxing.business.login.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 类描述：自己的平滑滚动类
 */

public class ScollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Kept only to read the display density in setSpeedSlow.
     */
    private Context contxt;

    // 滑动一英寸所需的毫秒数，数字越大越慢
    private float MILLISECONDS_PER_INCH = 75f;

    public ScollLinearLayoutManager(Context contxt) {
        super(contxt);
        this.contxt = contxt;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // Each call builds a fresh scroller, so a speed changed through setSpeedSlow applies to
        // the next scroll started.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Lets the layout manager supply the direction, so the scroller knows which way
                // the target lies.
                return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Example: 75 on a density of 3 gives 25 ms per pixel; a larger value means a
                // slower scroll.
                return MILLISECONDS_PER_INCH / displayMetrics.density;
                //返回滑动一个pixel需要多少毫秒
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setSpeedSlow(float speed) {
        // Adds 0.3 times the density to the speed passed in; e.g. speed 100 on density 2 gives
        // 100.6, which becomes 50.3 ms per pixel in the scroller above.
        MILLISECONDS_PER_INCH = speed + (0.3f * contxt.getResources().getDisplayMetrics().density);
    }

}
