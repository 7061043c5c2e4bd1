/*
 * Shows a centred dialog with a title, a message, and cancel and confirm buttons, and reports
 * which button was tapped through a listener. The constructor stores the texts and an optional
 * confirm label taken from the bundle. bindView later copies them into the views, so they must be
 * set before the view is built.
 */
package com.solvimex.bilinxing.business.order.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

/**
 * 通用的弹窗
 */
public class OrderCommonDialog extends BaseBottomDialog {

    private String passTitle;
    private String passDes;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private String confirmText;
    /**
     * The first argument becomes the title and the second the message. A null bundle, or one
     * without confirmText, keeps the confirm label from the layout.
     */
    public OrderCommonDialog(String content, String text, Bundle bundle) {
        super();
        this.passTitle=content;
        this.passDes=text;
        if (bundle != null) {
            confirmText = bundle.getString("confirmText");
        }
        this.setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        tvTitle=v.findViewById(R.id.tvTitle);
        tvContent=v.findViewById(R.id.tvContent);
        tvCancel=v.findViewById(R.id.tvCancel);
        tvConfirm=v.findViewById(R.id.tvConfirm);
        tvTitle.setText(passTitle);
        tvContent.setText(passDes);
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Dismissal sits inside the null check, so without a listener a tap neither
                // reports nor closes the dialog.
                if (onClickLeftOrRightListener!=null){
                    onClickLeftOrRightListener.callback("cancel");
                    dismiss();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (onClickLeftOrRightListener!=null){
                    onClickLeftOrRightListener.callback("confirm");
                    dismiss();
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_order_new_common;
    }

    private OnClickLeftOrRightListener onClickLeftOrRightListener;
    public void setOnClickLeftOrRightListener(OnClickLeftOrRightListener listener){
        this.onClickLeftOrRightListener=listener;
    }
    /**
     * Receives "cancel" or "confirm", depending on which button was tapped.
     */
    public interface OnClickLeftOrRightListener{
        void callback(String result);
    }
}
