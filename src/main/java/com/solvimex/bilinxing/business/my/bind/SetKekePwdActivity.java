/*
 * Takes a six-digit payment password twice and submits it once both entries match. count marks the
 * step: 0 is the first entry and 1 is the confirmation. The code view's change listener stores the
 * digits in pwd1 or pwd2 and toggles the confirm button's clickable flag, which verifyPwd checks
 * before doing anything. A matching pair is sent with the "sms" extra from the previous screen,
 * and a success toast chosen by type is followed by finish. Pressing back during confirmation
 * returns to the first entry instead of leaving.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.widget.VerificationCodeView;

import java.util.Objects;

/**
 * 设置支付密码
 */
public class SetKekePwdActivity extends MyActivity {


    @BindView(R.id.verificationcodeview)
    VerificationCodeView verificationCodeView;

    private String pwd1, pwd2;

    private int type;//0：设置密码；1：忘记密码；2：修改密码
    /**
     * Only ever 0 or 1. It rises in verifyPwd and falls in onBackPressed.
     */
    private int count = 0;

    @BindView(R.id.bt_confirm)
    Button confirmButton;

    @BindView(R.id.textview)
    TextView textView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_kekepwd;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // Defaults to 0. Values other than 0 to 2 leave the title unchanged.
        type = getIntent().getIntExtra("type",0);
        switch (type) {
            case 0://设置密码
                getTitleBar().setTitle(getResources().getString(R.string.me_wallet_property_cipher_szdhmm));
                break;
            case 1:
            case 2:
                getTitleBar().setTitle(getResources().getString(R.string.keke_change_pwd));
                break;
        }


    }

    @Override
    protected void initData() {
        addListener();
    }

    @OnClick({R.id.bt_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                verifyPwd();
                break;
        }

    }

    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back during confirmation returns to the first prompt. pwd1 is replaced the next time six
        // digits are entered at step 0.
        if (count == 1) {
            count--;
            textView.setText(getResources().getString(R.string.keke_create_pwd));
        } else {
            super.onBackPressed();
        }
    }

    private void addListener() {

        // The button is disabled until six digits are present.
        confirmButton.setClickable(false);
        verificationCodeView.setOnCodeChangeListener(new VerificationCodeView.OnCodeChangeListener() {
            @Override
            public void onChange(String view, int positionCount) {
                if (positionCount == 6) { //输满6位，可以确认
                    confirmButton.setClickable(true);
                    confirmButton.setBackground(getResources().getDrawable(R.drawable.shape_maincolor2_100));
                    // Full entries go to pwd1 or pwd2 according to the current step.
                    if (count == 0) {
                        pwd1 = view;
                    } else if (count == 1) {
                        pwd2 = view;
                    }
                } else { //未输满，不可确认
                    confirmButton.setClickable(false);
                    confirmButton.setBackground(getResources().getDrawable(R.drawable.shape_buttongray_100));
                }
            }

        });

    }

    private void verifyPwd() {
        // The clickable flag is on only when six digits are in the code view.
        if (confirmButton.isClickable()) {

            if (count == 0) { //第一次输入
                textView.setText(getResources().getString(R.string.keke_create_pwd2));
                count++;
                // Clears the code view so the confirmation is entered from empty.
                verificationCodeView.clear();
            } else if (count == 1 && Objects.equals(pwd1, pwd2)) { //第二次输入且密码相同
                // The "sms" extra carries the code from the verify screen, and it is sent together
                // with the confirmed password.
                PublicApi.setAccountPassword(getIntent().getExtras().getString("sms"), pwd1, new ResponseListener() {
                    @Override
                    public void success(Object object) {//设置密码成功或修改密码成功或重置密码成功
                        switch (type) {
                            case 0:
                                toast(getResources().getString(R.string.keke_set_success));
                                break;
                            case 1:
                            case 2:
                                toast(getResources().getString(R.string.keke_change_success));
                                break;
                        }
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        toast(msg);
                    }
                });
            } else if (count == 1 && !Objects.equals(pwd1, pwd2)) {

                toast(getResources().getString(R.string.keke_set_diff));
            }
        }

    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its size in pixels.
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }


    @Override
    protected void mainEven(MessageBean messageBean) {

    }
}
