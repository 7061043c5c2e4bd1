/*
 * Shows a one-shot countdown in a text view and hides the whole cell when it ends. startDaojishi
 * records the start time and length on the RoomManager singleton and works out the seconds
 * remaining from the current clock. It then runs an Android CountDownTimer that updates the text
 * each second; cancelTime stops the timer and hides the cell.
 */
package com.solvimex.bilinxing.business.room.cell;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.TimeUtil;

/**
 * 描述：倒计时
 */
public class DaojishiCell extends LinearLayout {

    private TextView tvDaojishiTime;
    private CountDownTimer countDownTimer;

    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public DaojishiCell(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
    }

    public DaojishiCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
    }

    public DaojishiCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

        // Null until inflation finishes, so setTvDaojishiTime and the timer's ticks need the
        // inflated view.
        tvDaojishiTime = findViewById(R.id.tvDaojishiTime);
    }

    public void setTvDaojishiTime(String time) {
        tvDaojishiTime.setText(time);
    }

    public void startDaojishi(String startTime, String countTime) {

        setVisibility(VISIBLE);

        // These RoomManager fields are shared through the singleton and are overwritten on every
        // start.
        RoomManager.getInstance().started_time = startTime;
        RoomManager.getInstance().min_time_second = countTime;
        //当前时间戳
        long lastTime = System.currentTimeMillis() / 1000;
        //开始时间戳
        long endTime = Long.parseLong(startTime);
        //取绝对值
        long duration = Math.abs(lastTime - endTime);
        // Example: startTime "1000" and a clock reading of 1030 s give 30 s elapsed, so countTime
        // "120" leaves 90 s for the timer. Because of Math.abs, a start time in the future also
        // counts as elapsed. A startTime that is not a whole number makes Long.parseLong throw.
        int countTimeInt = CovertUtil.stringToInt(countTime);
        int endCountTime = (int) (countTimeInt - duration);

        // A remainder of zero or less finishes at once and hides the cell. endCountTime * 1000 is
        // int arithmetic, so remainders above 2,147,483 s overflow. A new timer is created on
        // every call; an earlier one is cancelled first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(endCountTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are passed to TimeUtil, which gives the display text.
                String returnTime = TimeUtil.stampToTimeWishMinAndSecond(millisUntilFinished);
                tvDaojishiTime.setText(returnTime);
            }

            @Override
            public void onFinish() {
                // When the timer ends, the whole cell hides, not just the text.
                setVisibility(GONE);
            }
        }.start();
    }

    public void cancelTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Hides the cell even when no timer was started.
        setVisibility(GONE);
    }
}
