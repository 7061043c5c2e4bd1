/*
 * A LinearLayout cell with an agreement checkbox and two tappable texts. A tap on tvAgree sends
 * "1" to an optional listener and a tap on tvAgreement sends "2". Each tap also shows a fixed
 * toast. isCheck exposes the checkbox state so the caller can test it when handling those
 * callbacks.
 */
package com.solvimex.bilinxing.business.my.vip.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;

public class OpenVipBeforeCell extends LinearLayout {

    private android.widget.TextView tvAgree;
    private CheckBox checkBoxAgreement;
    private TextView tvAgreement;


    public OpenVipBeforeCell(Context context) {
        super(context);
    }

    public OpenVipBeforeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenVipBeforeCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // All three ids must be present, because initListener and isCheck dereference these fields
        // without null checks.
        tvAgree = findViewById(R.id.tvAgree);
        checkBoxAgreement = findViewById(R.id.checkBoxAgreement);
        tvAgreement = findViewById(R.id.tvAgreement);

        initListener();
    }

    // 初始化点击事件
    private void initListener() {
        tvAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickOpenBeforeListener != null) {
                    onClickOpenBeforeListener.callback("1");
                }
                // The toast appears whether or not a listener is set, and only after the callback
                // has returned.
                ToastUtils.show("立即开通");
            }
        });

        tvAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickOpenBeforeListener != null) {
                    onClickOpenBeforeListener.callback("2");
                }
                ToastUtils.show("协议");
            }
        });
    }

    // 是否选择同意协议
    public boolean isCheck() {
        // Reads the live checkbox state. Code "1" is sent even when the box is unchecked, so any
        // requirement to agree must be enforced by the listener calling this method.
        return checkBoxAgreement.isChecked();
    }

    private OnClickOpenBeforeListener onClickOpenBeforeListener;

    public void setOnClickOpenBeforeListener(OnClickOpenBeforeListener onClickOpenBeforeListener) {
        this.onClickOpenBeforeListener = onClickOpenBeforeListener;
    }

    public interface OnClickOpenBeforeListener {
        void callback(String type);
    }
}
