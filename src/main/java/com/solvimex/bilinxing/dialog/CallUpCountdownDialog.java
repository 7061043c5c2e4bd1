/*
 * Shows a centered two-button dialog whose content line counts down, once per second, to an end
 * time given in seconds since the epoch, and closes itself when the count ends. The constructor
 * stores the text prefix, the end time and the listener. bindView runs after the views are bound;
 * it sets fixed title and button labels and starts the timer. The right button runs the listener
 * and closes the dialog, while the left button only closes it, and onDismiss cancels the timer so
 * that ticks stop writing to the views.
 */
package com.solvimex.bilinxing.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.util.TimeUtil;

/**
 * 类描述：带两个按钮的通用对话框
 */

public class CallUpCountdownDialog extends  BaseBottomDialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tv_z)
    TextView tvZ;
    @BindView(R.id.tv_y)
    TextView tvY;
    /**
     * End time in seconds since the epoch; bindView subtracts the current time in seconds from it.
     */
    private long time;
    CountDownTimer timer;
    private String con;
    private CompleteListener completeListener;
    @Override
    public int getLayoutRes() {
        return R.layout.dia_base_title_system;
    }

    public CallUpCountdownDialog(String con, long time, CompleteListener completeListener) {
        this.con=con;
        this.time=time;
        this.completeListener=completeListener;
        setGravity(Gravity.CENTER);
    }


    @Override
    public void bindView(View v) {
        title.setText(getString(R.string.room_home_snackbar_zjl_title));
        tvZ.setText(getString(R.string.logon_actionbar_qx));
        tvY.setText(getString(R.string.logon_button_qd));
        // Remaining whole seconds: with time 1000 and a clock at 940000 ms, the division gives
        // 940, so a is 60 and the timer runs 60000 ms with one tick per second.
        final long a=time-(System.currentTimeMillis()/1000);

        timer= new CountDownTimer(a* 1000, 1000) {
            @Override
            public void onTick(final long l) {
                // Each tick shows the stored prefix, then the remaining milliseconds as formatted
                // by TimeUtil, then a fixed suffix.
                content.setText(con+ TimeUtil.stampToTimeWishMinAndSecond(l)+"\u540e\u624d\u53ef\u4ee5\u7ee7\u7eed\u53ec\u96c6");
            }

            @Override
            public void onFinish() {
                dismiss();

            }
        }.start();
    }

    @OnClick({R.id.tv_z, R.id.tv_y})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_z:
                dismiss();
                break;
            case R.id.tv_y:
                completeListener.complete();
                dismiss();
                break;

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The null check keeps a second dismiss, or one made before bindView ran, from failing;
        // nulling the field marks the timer as already stopped.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }
}
