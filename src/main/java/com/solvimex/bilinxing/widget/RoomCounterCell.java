/*
 * Relative layout wrapping a counter TextView, with setters for its text, background and text
 * color. The TextView is found only in onFinishInflate, so the cell must be inflated from XML that
 * contains a child with id tvCouter before any setter is called. In the editor preview, setup is
 * skipped.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvimex.bilinxing.R;

public class RoomCounterCell extends RelativeLayout {

    private TextView tvCouter;

    public RoomCounterCell(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }

    }

    public RoomCounterCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }


    }

    public RoomCounterCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
        // This is the only place tvCouter is assigned. An instance built in code, or one in edit
        // mode, keeps it null.
        tvCouter = (TextView) findViewById(R.id.tvCouter);
    }


    public void setTvCouterContent(String tvCouterContent) {
        tvCouter.setText(tvCouterContent);
    }

    /**
     * res is a drawable resource id, resolved against the TextView's own context.
     */
    public void setTvCouterBackgroud(int res) {
        tvCouter.setBackground(ContextCompat.getDrawable(tvCouter.getContext(), res));
    }

    /**
     * res is a color resource id, not a color value. It is resolved through Resources.getColor.
     */
    public void setTvCouterColor(int res) {
        tvCouter.setTextColor(tvCouter.getContext().getResources().getColor(res));
    }
}
