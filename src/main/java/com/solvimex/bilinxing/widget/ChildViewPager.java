/*
 * A ViewPager for use inside a scrolling parent. It claims the gesture on touch-down, and on each
 * move it decides whether the parent may intercept by comparing the movement with the down point.
 * Every event still goes to the normal ViewPager handling.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ChildViewPager extends ViewPager {

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildViewPager(Context context) {
        super(context);
    }

    private float x1;
    private float y1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:

                // Claiming the gesture at once keeps the parent from taking it before any movement
                // has been measured.
                getParent().requestDisallowInterceptTouchEvent(true);

                x1 = event.getX();
                y1 = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                float x2 = event.getX();
                float y2 = event.getY();
                // Any horizontal movement keeps the parent blocked. The vertical check runs
                // second, so it wins: dx 30 and dy 100 first block and then release the parent.
                if(Math.abs(x2 - x1) > 0){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // More than 80 pixels of vertical travel from the down point lets the parent
                // intercept and scroll.
                if(Math.abs(y2 - y1) > 80){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                break;

        }

        return super.dispatchTouchEvent(event);
    }
}
