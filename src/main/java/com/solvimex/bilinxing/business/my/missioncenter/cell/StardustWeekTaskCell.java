/*
 * Wraps the weekly-task gift area and passes taps on rlReceiveGift to an optional
 * OnClickReceiveWeekTaskListener, without any data.
 */
package com.solvimex.bilinxing.business.my.missioncenter.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvimex.bilinxing.R;

public class StardustWeekTaskCell extends LinearLayout {

    private RelativeLayout rlReceiveGift;
    private RelativeLayout rlLock;

    private OnClickReceiveWeekTaskListener onClickReceiveWeekTaskListener;

    public StardustWeekTaskCell(Context context) {
        super(context);
    }

    public StardustWeekTaskCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StardustWeekTaskCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rlReceiveGift = findViewById(R.id.rlReceiveGift);
        rlLock = findViewById(R.id.rlLock);
        initListener();
    }

    private void initListener() {
        // The listener is read at click time, so it can be set before or after inflation; with
        // none set, the tap is ignored.
        rlReceiveGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickReceiveWeekTaskListener) {
                    onClickReceiveWeekTaskListener.callback();
                }
            }
        });

    }

    public void setOnClickReceiveWeekTaskListener(OnClickReceiveWeekTaskListener onClickReceiveWeekTaskListener) {
        this.onClickReceiveWeekTaskListener = onClickReceiveWeekTaskListener;
    }

    /**
     * A single no-argument callback, fired on each tap of rlReceiveGift.
     */
    public interface OnClickReceiveWeekTaskListener {
        void callback();
    }
}
