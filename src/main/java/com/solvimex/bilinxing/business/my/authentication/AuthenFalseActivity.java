/*
 * Takes a real name and an ID number, checks that neither is blank after trimming, and sends both
 * to the verification endpoint. On success the verified screen replaces this one. On a server
 * error the message is shown and the form stays open for another try.
 */
package com.solvimex.bilinxing.business.my.authentication;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

/**
 * Real-name verification for a user not yet verified: real name and ID number go to the server;
 * once accepted, the verified screen (AuthenticationActivity) takes this one's place.
 */
public class AuthenFalseActivity extends MyActivity {
    private EditText etName, etNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authen_false;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.et_name);
        etNumber = findViewById(R.id.et_number);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        // Blank or space-only input stops here with a prompt, so no request is made; the trimmed
        // values are the ones sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            toast(R.string.main_my_smrz);
            return;
        }
        PublicApi.getUserVerify(name, number, new ResponseListener() {
            @Override
            public void success(Object o) {
                // Opening the next screen and then finishing this one keeps the back button from
                // returning to the form after a successful submit.
                LauncherActivity.goToAuthenticationYi(getContext());
                finish();
            }

            @Override
            public void error(String msg) {
                // The entered text is kept, so the user can correct it and tap submit again.
                toast(msg);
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
