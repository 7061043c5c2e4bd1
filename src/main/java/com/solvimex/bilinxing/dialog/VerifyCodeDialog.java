package com.solvimex.bilinxing.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

/**
 * Centered dialog built from dialog_verifycodelayout: the code typed in et_code goes to the listener when
 * tv_confirm is tapped, and the dialog closes; the caller checks it with the server.
 */
public class VerifyCodeDialog extends BaseBottomDialog {
    private OnVerifyCodeListener listener;
    private int margin;
    private int screenHeight;

    public VerifyCodeDialog() {
        setGravity(Gravity.CENTER);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public VerifyCodeDialog setOnVerifyCodeListener(OnVerifyCodeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void bindView(View view) {
        EditText etCode = view.findViewById(R.id.et_code);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(getString(R.string.login_qsrjym));
                return;
            }
            dismiss();
            listener.onSuccess(code);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_verifycodelayout;
    }

    public interface OnVerifyCodeListener {
        void onSuccess(String code);
    }
}
