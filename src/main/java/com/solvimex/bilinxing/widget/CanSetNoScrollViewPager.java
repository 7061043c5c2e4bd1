/*
 * Blocks user swiping on a ViewPager by refusing touch events while a flag is off.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off with setScroll(false); pages still change through
 * setCurrentItem.
 */
public class CanSetNoScrollViewPager extends ViewPager {
    private boolean scroll = true;

    public CanSetNoScrollViewPager(Context context) {
        super(context);
    }

    public CanSetNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scroll false, && skips the superclass, so the pager neither intercepts a drag from
        // its children nor handles one itself; touches still reach the pages' own views.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scroll && super.onTouchEvent(ev);
    }
}
