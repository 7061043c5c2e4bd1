/*
 * A ScrollView whose own touch scrolling is off until setScroll(true) is called.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NoScrollView extends ScrollView {
    private boolean scroll = false;

    public NoScrollView(Context context) {
        super(context);
    }

    public NoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScroll(boolean scro) {
        scroll = scro;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scroll) {
            return  super.onTouchEvent(ev);
        } else {
            // Returning true consumes the touch without passing it to ScrollView, so drags do not
            // scroll. scroll is false by default.
            return true;
        }
    }
}
