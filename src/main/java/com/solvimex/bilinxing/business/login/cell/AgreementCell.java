/*
 * Container view for the two agreement links. After inflation it turns a tap on the user agreement
 * into callback "1" and a tap on the privacy policy into "2". The owner registers one listener
 * with setOnClickAgreementListener, and taps before that are ignored.
 */
package com.solvimex.bilinxing.business.login.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;

public class AgreementCell extends LinearLayout {

    // 用户协议
    private TextView tvUserAgreement;
    // 隐私政策
    private TextView tvPrivacyAgreement;

    private OnClickAgreementListener onClickAgreementListener;

    public AgreementCell(Context context) {
        super(context);
    }

    public AgreementCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgreementCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children are looked up only after XML inflation finishes; a cell created only in code
        // never runs this, so its links get no click handling.
        tvUserAgreement = findViewById(R.id.tvUserAgreement);
        tvPrivacyAgreement = findViewById(R.id.tvPrivacyAgreement);

        initListener();
    }

    private void initListener() {
        tvUserAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set or swapped at any point after
                // inflation.
                if (onClickAgreementListener != null) {
                    onClickAgreementListener.callback("1");
                }
            }
        });

        tvPrivacyAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickAgreementListener != null) {
                    onClickAgreementListener.callback("2");
                }
            }
        });
    }

    // 条款点击监听
    public interface OnClickAgreementListener {
        /**
         * type is "1" for the user agreement and "2" for the privacy policy.
         */
        void callback(String type);
    }

    public void setOnClickAgreementListener(OnClickAgreementListener onClickAgreementListener) {
        this.onClickAgreementListener = onClickAgreementListener;
    }
}
