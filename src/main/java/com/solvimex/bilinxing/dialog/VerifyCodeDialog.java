package com.solvimex.bilinxing.dialog;

import android.view.Gravity;
import android.view.View;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

/**
 * Centered dialog built from dialog_verifycodelayout; bindView sets nothing up.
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
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_verifycodelayout;
    }

    public interface OnVerifyCodeListener {
        void onSuccess(String code);
    }
}
