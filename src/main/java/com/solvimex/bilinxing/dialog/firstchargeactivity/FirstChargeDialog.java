/*
 * Centered promotional dialog with a receive image and a close image. Receive dismisses the dialog
 * and then passes the caller-supplied fromType string to the listener, while close only dismisses.
 * bindView is empty because the layout and the Butter Knife binding supply the views and their
 * click wiring.
 */
package com.solvimex.bilinxing.dialog.firstchargeactivity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class FirstChargeDialog extends BaseBottomDialog {
    /**
     * Values a caller may pass as fromType. This class never compares them and only forwards
     * whatever it was given.
     */
    public static final String GIFTDIALOG = "giftdialog";
    public static final String OTHER = "other";
    private Context context;

    @BindView(R.id.ivReceive)
    ImageView ivReceive;
    @BindView(R.id.ivClose)
    ImageView ivClose;


    private OnReceiveListener onReceiveListener;
    private String fromType;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_first_charge;
    }

    /**
     * fromType  首充礼物cdialog 填写GIFTDIALOG
     */
    public FirstChargeDialog(Context context,String fromType,OnReceiveListener onReceiveListener) {
        this.context = context;
        this.fromType = fromType;
        this.onReceiveListener = onReceiveListener;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
    }


    @OnClick({R.id.ivReceive, R.id.ivClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivReceive://跳转首充活动
                // With no listener the receive tap does nothing at all, and the dialog stays open.
                if (null != onReceiveListener) {
                    // The dialog is dismissed before the callback, so it is already closing when
                    // the listener runs.
                    dismiss();
                    onReceiveListener.callback(fromType);
                }

                break;
            case R.id.ivClose:
                dismiss();
                break;
        }
    }


    public interface OnReceiveListener{
        void callback(String fromType);
    }

}
