/*
 * Turns a TextView into a resend-code button driven by Android's CountDownTimer. Each tick
 * disables clicks and shows the remaining seconds in a light colour, with a fixed background if
 * the view had one. Finishing restores the colour and background captured at construction and
 * re-enables clicks. The static curMillis and FLAG_FIRST_IN are shared by every instance.
 */
package com.solvimex.bilinxing.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.solvimex.bilinxing.R;

/**
 * @description：验证码倒计时
 */
public class VerificationCountDownTimer extends CountDownTimer {
    private TextView mTextView;
    private int textColor;
    private boolean haveBg = false;
    private Drawable bgColor;
    public static boolean FLAG_FIRST_IN = true;
    public static long curMillis;
    private Context context;

    public VerificationCountDownTimer(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.context = context;
        // These are captured before any tick changes the view, so onFinish can restore them.
        textColor = mTextView.getCurrentTextColor();
        Drawable background = mTextView.getBackground();
        if (background != null) {
            bgColor = background;
            haveBg = true;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        curMillis = 0;
        // Integer division truncates, so 59,999 ms remaining shows 59s.
        mTextView.setText("验证码已发送到您的手机(" + millisUntilFinished / 1000 + "s)");
        mTextView.setTextColor(context.getResources().getColor(R.color.text_light));
        if (haveBg) {
            mTextView.setBackgroundResource(R.drawable.shape_c9c9c9_stroke_100);
        }
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setTextColor(textColor);
        if (haveBg) {
            mTextView.setBackground(bgColor);
        }
        curMillis = System.currentTimeMillis();
    }

    public void timerStart(boolean firstTime) {
        if (firstTime) {
            curMillis = System.currentTimeMillis();
        }
        // Because this field is static, once any timer starts it stays false for all instances.
        FLAG_FIRST_IN = false;
        start();
    }
}
