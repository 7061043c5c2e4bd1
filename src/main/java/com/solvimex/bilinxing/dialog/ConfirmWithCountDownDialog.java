/*
 * Centered confirm dialog that counts down and confirms on its own when the count reaches zero.
 * The confirm button shows the seconds left, and an optional cancel button stops the count.
 * Callers set the texts, the seconds and the CompleteListener through the setters before the
 * dialog is shown; bindView starts the timer and wires the buttons, and onDismiss cancels the
 * timer. Confirming, whether by tap or by timeout, calls the listener and closes the dialog, and a
 * touch outside does not close it.
 */
package com.solvimex.bilinxing.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.util.Utlis;

/**
 * 类描述：带两个按钮的通用对话框
 */

public class ConfirmWithCountDownDialog extends BaseBottomDialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tv_z)
    TextView tvZ;
    @BindView(R.id.tv_y)
    TextView tvY;
    private String con;
    private String htmCon;
    /**
     * -1 keeps the layout's text color; setCon with a color replaces it.
     */
    private int coloer = -1;
    private String zTi;
    private View.OnClickListener zClick;
    private String tit;
    //确认按钮提示语
    private int yTi;
    private View.OnClickListener yClick;
    /**
     * Countdown length in seconds; bindView multiplies it by 1000, so 5 gives a 5000 ms timer.
     */
    private int seconds;
    private CompleteListener completeListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dia_base_title_system;
    }

    public ConfirmWithCountDownDialog() {
        setGravity(Gravity.CENTER);
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public void bindView(View v) {
        countDownTimer = new CountDownTimer(seconds*1000, 1000) {
            @Override
            public void onTick(long l) {
                if (yTi != 0) {
                    // yTi is a string resource with a format argument; l/1000 turns the remaining
                    // milliseconds into whole seconds, so 4600 ms shows 4.
                    tvY.setText(getString(yTi, l/1000));
                }
            }

            @Override
            public void onFinish() {
                // Running out of time counts as confirming: the listener runs and the dialog
                // closes.
                completeListener.complete();
                dismiss();
            }

        }.start();
        // Without a resource id the confirm button is hidden, but the countdown still runs and
        // still confirms when it ends.
        if (yTi == 0) {
            tvY.setVisibility(View.GONE);
        } else {
            tvY.setVisibility(View.VISIBLE);
            tvY.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling first keeps onFinish from calling the listener a second time.
                    countDownTimer.cancel();
                    completeListener.complete();
                    dismiss();
                }
            });
        }
        if (Utlis.isEmp(zTi)) {
            tvZ.setVisibility(View.GONE);
        } else {
            tvZ.setVisibility(View.VISIBLE);
            tvZ.setText(zTi);
            if (zClick == null) {
                tvZ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        countDownTimer.cancel();
                        dismiss();
                    }
                });
            } else {
                // With a caller's handler, the left button stops the count but leaves closing the
                // dialog to that handler.
                tvZ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        countDownTimer.cancel();
                        zClick.onClick(view);
                    }
                });
            }
        }
        if (coloer != -1) {
            content.setTextColor(coloer);
        }
        content.setText(con);
        if (!Utlis.isEmp(tit)) {
            title.setText(tit);
        }
        // HTML content, when given, replaces the plain text that was set above.
        if (!Utlis.isEmp(htmCon)) {
            content.setText(Html.fromHtml(htmCon));
        }

    }


    CountDownTimer countDownTimer;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling here also covers closes that are not made through the buttons, so onFinish
        // cannot confirm after the dialog is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDismiss(dialog);
    }
    public void setHtmCon(String htmCon) {
        this.htmCon = htmCon;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public void setCon(String con, int coloer) {
        this.con = con;
        this.coloer = coloer;
    }

    public void setzClick(String zTi, View.OnClickListener zClick) {
        this.zTi = zTi;
        this.zClick = zClick;
    }

    public void setzTi(String zTi) {
        this.zTi = zTi;
    }

    /**
     * yTi must be a string resource that takes one number, because onTick formats it with the
     * seconds left.
     */
    public void setyClick(int yTi, int seconds, View.OnClickListener yClick) {
        this.yClick = yClick;
        this.yTi = yTi;
        this.seconds = seconds;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }
}
