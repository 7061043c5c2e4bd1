/*
 * A layout that counts down five seconds on its confirm button and then reports completion, or
 * reports it at once when the button is pressed. The timer starts in the constructor. So
 * setCompleteListener must be called right after construction, before the first click or the end
 * of the countdown; its chained return lets that happen in one expression.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.listener.CompleteListener;

public class NestCallView extends RelativeLayout {
    TextView tvConfirm;
    CountDownTimer countDownTimer;
    CompleteListener completeListener;

    public NestCallView(Context context) {
        super(context);
        tvConfirm = LayoutInflater.from(context).inflate(R.layout.view_nest_call, this).findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops onFinish from reporting completion a second time.
                countDownTimer.cancel();
                completeListener.complete();
            }
        });
        countdown();
    }

    private void countdown() {
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 4999 ms left shows as 4.
                tvConfirm.setText(getResources().getString(R.string.i_know_s, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                completeListener.complete();
            }
        }.start();
    }

    public NestCallView setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so completion is not reported after the view is removed.
        countDownTimer.cancel();
        super.onDetachedFromWindow();
    }
}
