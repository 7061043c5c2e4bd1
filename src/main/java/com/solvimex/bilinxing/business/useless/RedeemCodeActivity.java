/*
 * The redeem button reads the trimmed input and silently ignores a blank entry. Otherwise it sends
 * the code through PublicApi.getRedeemCode. On success it shows a toast and finishes the activity.
 * On error it shows the message it received and keeps the screen open. initData and both event
 * hooks are empty.
 */
package com.solvimex.bilinxing.business.useless;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

/**
 * Redeem code: the code typed in goes to the server, which grants what it stands for; the
 * screen closes once it is accepted.
 */
public class RedeemCodeActivity extends MyActivity {
    private EditText etCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redeem_code;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_redeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input that is only spaces count as empty: "   " becomes "" and
                // the click returns without a request.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                PublicApi.getRedeemCode(code, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        toast(R.string.duihuangchenggong);
                        // finish happens only on success. After an error the typed code stays in
                        // the field and can be corrected.
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        // The error text is shown exactly as the listener passes it.
                        toast(msg);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
    }
}
