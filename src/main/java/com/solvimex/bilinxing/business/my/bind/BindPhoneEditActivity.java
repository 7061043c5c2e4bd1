/*
 * First step of changing the bound phone: confirm the account password. initView takes the full
 * number from the PHONE extra, closes the screen if it is missing or empty, and shows it masked.
 * The confirm button sends the unmasked number and the typed password to getUserCheckPassword. On
 * success it opens the next phone-edit screen and closes this one.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

public class BindPhoneEditActivity extends MyActivity {
    public static final String PHONE = "phone";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_bind_phone_jsj)
    TextView tvBindPhoneJsj;
    @BindView(R.id.et_bind_phone_mm)
    EditText etBindPhoneMm;
    @BindView(R.id.user_bind_phone_sure)
    Button userBindPhoneSure;
    /**
     * phone1 is the full number from the intent, while phone holds its masked form for display
     * only.
     */
    private String phone1;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_edit;
    }

    @Override
    protected void initView() {
        // An empty extra leaves phone1 null, as does a missing one, so both lead to finish below.
        if (!"".equals(getIntent().getStringExtra(PHONE))){
            phone1 = getIntent().getStringExtra(PHONE);
        }
        if (phone1 == null){
            finish();
            // The return keeps the masking below from running on null.
            return;
        }
        // Same masking as in BindPhoneActivity: 12345678901 shows as 123****8901, and it needs at
        // least seven characters.
        String substring = phone1.substring(0, 3);
        String s = phone1.substring(7,phone1.length());
        phone =substring+"****"+s;
        tvBindPhoneJsj.setText(phone);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @Override
    protected void mainEven(MessageBean bean) {

    }


    @OnClick({R.id.user_bind_phone_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.user_bind_phone_sure:
                // Only an empty field is rejected here; any other text goes to the server check.
                if ("".equals(etBindPhoneMm.getText().toString())){
                    ToastUtils.show("请输入密码");
                    return;
                }
                // Sends the unmasked phone1 with the password. The error callback does nothing, so
                // on failure the screen stays open for another try.
                PublicApi.getUserCheckPassword(phone1, etBindPhoneMm.getText().toString(), new ResponseListener() {
                    @Override
                    public void success(Object response) {
                        LauncherActivity.goToEditPhoneTwoActivity(getActivity());
                        finish();
                    }

                    @Override
                    public void error(String tag) {

                    }
                });
                break;

        }
    }

}
