/*
 * Bottom dialog, shown centered, that collects a code typed into a VerificationCodeView and hands
 * the finished string to a CompleteListener. bindView opens the soft keyboard on the view's input
 * field. When the code is complete, it closes the keyboard again just before calling the listener.
 */
package com.solvimex.bilinxing.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.widget.VerificationCodeView;

public class PrintAccountPwdDIalog extends BaseBottomDialog {

    /**
     * Must be set before the code is completed, because the finish callback calls it without a
     * null check.
     */
    private CompleteListener completeListener;

    public PrintAccountPwdDIalog() {
        setGravity(Gravity.CENTER);
    }

    @BindView(R.id.verificationcodeview)
    public VerificationCodeView verificationCodeView;


    @Override
    public void bindView(View view) {
        // Takes the view's first child as its input field; the keyboard is opened and later closed
        // against this same EditText, so the child order inside VerificationCodeView matters.
        EditText editText = (EditText) verificationCodeView.getChildAt(0);
        // 打开键盘
        KeyboardChangeListener.openKeybord(editText, Utils.getContext());

        verificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                //隐藏键盘
                KeyboardChangeListener.closeKeybord(editText, Utils.getContext());

                completeListener.complete(content);
            }
        });
    }

    //注入dialog 布局id
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_print_account_pwd;
    }




    public CompleteListener getCompleteListener() {
        return completeListener;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface onListener {
        void OnListener(String content);
    }
}
