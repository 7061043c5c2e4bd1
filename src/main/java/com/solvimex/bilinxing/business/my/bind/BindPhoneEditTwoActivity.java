/*
 * Lets the user enter a phone number and an SMS code and submit them with
 * PublicApi.getUserBindPhone. Edits to the phone cell and the code field drive setBtnStatus and
 * the code button's style, so the confirm cell can be clicked only while both hold text. Tapping
 * the code button runs fetchVerifyCodeByPhone, and its success paths start the shared 60-second
 * timer through restart. The timer's ticks keep that button disabled until onFinish. A successful
 * bind posts a MessageBean on the default EventBus and closes the screen. onDestroy cancels the
 * timer and drops it, so later callbacks skip it.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.login.cell.BtnLoginCell;
import com.solvimex.bilinxing.business.login.cell.HeaderCell;
import com.solvimex.bilinxing.business.login.cell.PhoneCell;
import com.solvimex.bilinxing.dialog.DialogUtils;
import com.solvimex.bilinxing.dialog.pictureVerificationDialog;
import com.solvimex.bilinxing.util.KeyboardChangeListener;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:绑定手机页面确认绑定页
 */
public class BindPhoneEditTwoActivity extends MyActivity {


    @BindView(R.id.cellHeader)
    HeaderCell cellHeader;
    @BindView(R.id.cellPhone)
    PhoneCell cellPhone;
    @BindView(R.id.llYzmRoot)
    LinearLayout llYzmRoot;
    @BindView(R.id.edit_bind_yzm)
    EditText editBindPhoneYzm;
    @BindView(R.id.tv_bind_phone_yzm)
    TextView tvBindPhoneYzm;
    @BindView(R.id.cellConfirm)
    BtnLoginCell cellConfirm;
    /**
     * Counts down 60 seconds in 1-second steps. restart, oncancel and onDestroy all use this
     * field, and it is null after onDestroy.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The view field can be null once the bindings are cleared, because unbind sets it to
            // null; ticks then change nothing.
            if (tvBindPhoneYzm == null){
                return;
            }
            // Shows the whole seconds left, so 59000 ms remaining gives "59s". Each tick also
            // reapplies the disabled style.
            tvBindPhoneYzm.setText((millisUntilFinished / 1000) + "s");
            tvBindPhoneYzm.setEnabled(false);
            tvBindPhoneYzm.setBackgroundResource(R.drawable.shape_solid_c8cad0_cors_32);
            tvBindPhoneYzm.setTextColor(ContextCompat.getColor(tvBindPhoneYzm.getContext(), R.color.white));
        }

        @Override
        public void onFinish() {
            if (tvBindPhoneYzm == null){
                return;
            }
            // Re-enables the button with the same style the phone watcher uses for a non-empty
            // number, and switches its label to the string used for asking for the code again.
            tvBindPhoneYzm.setEnabled(true);
            tvBindPhoneYzm.setBackgroundResource(R.drawable.shape_solid_fee652_cors_32);
            tvBindPhoneYzm.setTextColor(ContextCompat.getColor(tvBindPhoneYzm.getContext(), R.color.main_black));
            tvBindPhoneYzm.setText(getString(R.string.logon_icon_cxhq));

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_edit_two;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        cellHeader.setTvTitleSub("");
        cellHeader.setTvLoginTypeChangeVisible(false);
        cellHeader.setTvTitleMain(getResources().getString(R.string.register_bdsj));
        cellHeader.setTvTitleSub(getResources().getString(R.string.main_my_ghhxcbxsyxdbdsjhjxdl));
        // Confirm starts disabled and stays so until the watchers see text in both fields.
        setBtnStatus(false);
        initListener();
    }

    /**
     * Attaches every input, focus and click listener, then opens the keyboard on the phone field.
     * initView calls it once.
     */
    private void initListener() {
        // 选择区号
        cellPhone.setOnClickAreaCodeListener(new PhoneCell.OnClickAreaCodeListener() {
            @Override
            public void callback() {
                LauncherActivity.goToAreaCodeActivity(BindPhoneEditTwoActivity.this);
            }
        });
        // 手机号码
        cellPhone.setOnTextWatchListener(new PhoneCell.OnTextWatchListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty trimmed number enables confirm only when the code field also has
                // text. This branch never disables confirm, since confirm was already disabled
                // while the number was empty.
                if (!TextUtils.isEmpty(s.toString().trim())){
                    if (!TextUtils.isEmpty(editBindPhoneYzm.getText().toString().trim())){
                        setBtnStatus(true);
                    }
                    // Resets the code button to its enabled request-code look on every edit. If
                    // the countdown is running, its next onTick disables the button again and
                    // restores the seconds label.
                    tvBindPhoneYzm.setEnabled(true);
                    tvBindPhoneYzm.setBackgroundResource(R.drawable.shape_solid_fee652_cors_32);
                    tvBindPhoneYzm.setTextColor(ContextCompat.getColor(tvBindPhoneYzm.getContext(), R.color.main_black));
                    tvBindPhoneYzm.setText(getString(R.string.logon_button_hqyzm));
                }else {
                    // An empty or whitespace-only number disables both confirm and the code
                    // button.
                    setBtnStatus(false);
                    tvBindPhoneYzm.setEnabled(false);
                    tvBindPhoneYzm.setBackgroundResource(R.drawable.shape_solid_c8cad0_cors_32);
                    tvBindPhoneYzm.setTextColor(ContextCompat.getColor(tvBindPhoneYzm.getContext(), R.color.white));
                    tvBindPhoneYzm.setText(getString(R.string.logon_button_hqyzm));
                }
            }
        });
        cellPhone.setOnFocusListener(new PhoneCell.OnFocusListener() {
            @Override
            public void callback(View v, boolean hasFocus) {
                // Focus only swaps the cell's background drawable between the focused and the
                // unfocused shape.
                if (hasFocus) {
                    cellPhone.setBackground(ContextCompat.getDrawable(cellPhone.getContext(), R.drawable.shape_solid_ffffff_stroke_2f3137_cors_32));
                } else {
                    cellPhone.setBackground(ContextCompat.getDrawable(cellPhone.getContext(), R.drawable.shape_solid_f4f5f6_cors_32));
                }
            }
        });

        // 验证码
        editBindPhoneYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher: confirm is enabled only when the trimmed code and the
                // phone content are both non-empty.
                if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(cellPhone.getPhoneContent())) {
                    setBtnStatus(true);
                } else {
                    setBtnStatus(false);
                }
            }
        });
        editBindPhoneYzm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llYzmRoot.setBackground(ContextCompat.getDrawable(llYzmRoot.getContext(), R.drawable.shape_solid_ffffff_stroke_2f3137_cors_32));
                } else {
                    llYzmRoot.setBackground(ContextCompat.getDrawable(llYzmRoot.getContext(), R.drawable.shape_solid_f4f5f6_cors_32));
                }
            }
        });


        // 获取验证码
        tvBindPhoneYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast shows only for an empty phone string; any other value sends the SMS
                // request.
                if ("".equals(cellPhone.getPhoneContent())) {
                    ToastUtils.show(getString(R.string.logon_description_sjhm));
                } else {
                    fetchVerifyCodeByPhone();

                }
            }
        });

        // 确认绑定
        cellConfirm.setOnBtnClickListener(new BtnLoginCell.OnBtnClickListener() {
            @Override
            public void callback() {
                // Checks the number first and then the code, and returns after the first empty
                // one, so only one toast shows. The code is sent untrimmed.
                if ("".equals(cellPhone.getPhoneContent())) {
                    ToastUtils.show(getString(R.string.logon_description_sjhm));
                    return;
                } else if ("".equals(editBindPhoneYzm.getText().toString())) {
                    ToastUtils.show(getString(R.string.bind_sryzm));
                    return;
                }
                // Hides the keyboard from the phone field, then sends the number, the code and the
                // area code in one bind request.
                KeyboardChangeListener.closeKeybord(cellPhone.getEditTextView(), getContext());
                PublicApi.getUserBindPhone(cellPhone.getPhoneContent(), editBindPhoneYzm.getText().toString(), cellPhone.getAreaCodeContent(), new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ToastUtils.show(getString(R.string.main_my_xgbdsjcg));
                        // A MessageBean with mes_code 100 and the bound number is posted on the
                        // default EventBus before finish, so subscribers get the new number as
                        // this screen closes.
                        MessageBean messageBean = new MessageBean();
                        messageBean.setMes_code(100);
                        messageBean.setPhone(cellPhone.getPhoneContent());
                        EventBus.getDefault().post(messageBean);
                        finish();
                    }

                    @Override
                    public void error(String message) {
                        ToastUtils.show(message);
                    }

                    // Overrides the one-argument onCodeError with an empty body, so that callback
                    // shows nothing here.
                    @Override
                    public void onCodeError(int code) {

                    }
                });
            }
        });

        // Runs after all listeners are attached, so the keyboard opens on the phone field as the
        // screen is set up.
        KeyboardChangeListener.openKeybord(cellPhone.getEditTextView(), getContext());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1500 with RESULT_OK and non-null data updates the area code, taken
        // from the "areaCode" extra. Any other result is ignored.
        if (requestCode == 1500 && resultCode == RESULT_OK){
            if (data != null){
                String areaCode = data.getStringExtra("areaCode");
                cellPhone.setAreaCodeContent(areaCode);
            }
        }
    }

    /**
     * Requests an SMS code for the current number and area code with the fixed type argument "1".
     * The countdown starts after a direct success, or after one of two extra steps that repeat the
     * request: a device verification dialog, or a picture verification dialog when the error code
     * is 9.
     */
    public void fetchVerifyCodeByPhone() {
        PublicApi.getUserSmsCode(cellPhone.getPhoneContent(), "1", cellPhone.getAreaCodeContent(), new ResponseListener() {
            @Override
            public void success(Object data) {
                restart();
            }

            @Override
            public void error(String message) {
                ToastUtils.show(message);
            }

            @Override
            protected void onVerificationDevice() {
                // The dialog's confirm repeats the same SMS request, and success there also calls
                // restart. Errors from that request only toast the message.
                DialogUtils.INSTANCE.showVerifyCodeDialog(cellPhone.getPhoneContent(), getSupportFragmentManager(), new DialogUtils.onDialogListener() {
                    @Override
                    public void onConfrim() {
                        PublicApi.getUserSmsCode(cellPhone.getPhoneContent(), "1", cellPhone.getAreaCodeContent(), new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                restart();
                            }

                            @Override
                            public void error(String message) {
                                ToastUtils.show(message);
                            }

                            @Override
                            public void onCodeError(int code, String message) {
                                ToastUtils.show(message);
                            }
                        });
                    }
                });
            }

            @Override
            public void onCodeError(int code, String message) {
                // Error code 9 opens the picture verification dialog; every other code only toasts
                // the server message.
                if(code == 9){
                    pictureVerificationDialog dialog = new pictureVerificationDialog(cellPhone.getPhoneContent());
                    dialog.setVerificationLister(new pictureVerificationDialog.onClickVerificationLister() {
                        @Override
                        public void YesVerification(boolean verification) {
                            // Starts the countdown as soon as verification reports back, before
                            // the repeated request. That request's success calls restart again,
                            // which begins the 60 seconds anew.
                            restart();
                            dialog.dismiss();
                            PublicApi.getUserSmsCode(cellPhone.getPhoneContent(), "1", cellPhone.getAreaCodeContent(), new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    restart();
                                }

                                @Override
                                public void error(String message) {
                                    ToastUtils.show(message);
                                }

                                @Override
                                public void onCodeError(int code, String message) {
                                    ToastUtils.show(message);
                                }
                            });
                        }
                        @Override
                        public void OnVerifivation() {
                            // Only dismisses the dialog; no new request is sent.
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }else {
                    ToastUtils.show(message);
                }
            }
        });
    }

    /**
     * Sets whether confirm can be clicked and reapplies the same label: main_black text when
     * enabled, white when disabled.
     */
    private void setBtnStatus(boolean canClickBtn) {
        if (canClickBtn) {
            cellConfirm.setClickEnable(true);
            cellConfirm.setTvLoginContent(getString(R.string.logon_button_qd), getResources().getColor(R.color.main_black));
        } else {
            cellConfirm.setClickEnable(false);
            cellConfirm.setTvLoginContent(getString(R.string.logon_button_qd), getResources().getColor(R.color.white));
        }
    }

    /**
     * Stops the countdown where it is. CountDownTimer.cancel does not run onFinish, so the button
     * keeps its seconds label and disabled style.
     */
    public void oncancel(View view) {
        timer.cancel();
    }

    /**
     * Starts the 60-second countdown, or restarts it from the top if it is running. The null check
     * makes calls that arrive after onDestroy do nothing.
     */
    public void restart() {

        if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks. Nulling the field keeps later restart calls from
        // starting the timer again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void mainEven(MessageBean msg) {

    }

    @Override
    protected void backgroundEven(MessageBean msg) {

    }
}
