/*
 * Shows the account's phone number, sends an SMS code to it, and checks the code the user types
 * before moving on to the next step. initView reads the "btType" and "type" extras to choose the
 * header text. initData then starts getAccountInit, which fills the phone and area_code fields
 * that every later send and check call reads. A successful send starts a 60-second countdown that
 * locks the button, and a send can first detour through a device dialog or a picture check. A
 * correct code opens the set-password screen when type is "4", or the phone edit screen otherwise,
 * and then closes this screen.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.business.login.cell.BtnLoginCell;
import com.solvimex.bilinxing.business.login.cell.HeaderCell;
import com.solvimex.bilinxing.dialog.DialogUtils;
import com.solvimex.bilinxing.dialog.pictureVerificationDialog;
import com.solvimex.bilinxing.widget.VerificationCodeView;

/**
 * 支付密码验证码
 */
public class KekeCoinSetPwdVerifyActivity extends MyActivity {

    @BindView(R.id.cellHeader)
    HeaderCell cellHeader;

    @BindView(R.id.tv_telephone)
    TextView tv_telephone;

    @BindView(R.id.cellBtn)
    BtnLoginCell cellBtn;

    @BindView(R.id.verificationcodeview)
    VerificationCodeView verificationCodeView;


    String phone;
    /**
     * initView overwrites this default with the "type" string extra. If that extra is absent the
     * field becomes null, so checkVerify takes the phone edit route.
     */
    String type = "4";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kekecoin_set_pwd;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }
    /**
     * Chooses the header title in initView and is passed on unchanged to goToSetKekePwdActivity.
     * Only 0 to 3 change the header, so any other value leaves the header as the layout sets it.
     */
    int btType = 0;
    @Override
    protected void initView() {
        btType = getIntent().getIntExtra("btType", 0);

        type=getIntent().getStringExtra("type");
        switch (btType) {
            case 0://设置支付密码
                cellHeader.setTvLoginTypeChangeVisible(false);
                cellHeader.setTvTitleMain(getResources().getString(R.string.me_wallet_property_cipher_szdhmm));
                cellHeader.setTvTitleSub(getResources().getString(R.string.dangqianzhanhao));

                break;
            case 1://忘记支付密码
                cellHeader.setTvLoginTypeChangeVisible(false);
                cellHeader.setTvTitleMain(getResources().getString(R.string.keke_forget_pwd));
                cellHeader.setTvTitleSub(getResources().getString(R.string.dangqianzhanhao));


                break;
            case 2://修改支付密码
                cellHeader.setTvLoginTypeChangeVisible(false);
                cellHeader.setTvTitleMain(getResources().getString(R.string.keke_change_pwd));
                cellHeader.setTvTitleSub(getResources().getString(R.string.dangqianzhanhao));

                break;
            case 3://修改手机号
                cellHeader.setTvLoginTypeChangeVisible(false);
                cellHeader.setTvTitleMain(getResources().getString(R.string.xg_bind_phone));
                cellHeader.setTvTitleSub(getResources().getString(R.string.dangqianzhanhao));

                break;

        }

        // The button starts enabled with the get-code label, before any countdown has run.
        cellBtn.setClickEnable(true);
        cellBtn.setTvLoginContent(getString(R.string.logon_button_hqyzm), getResources().getColor(R.color.main_black));
    }

    @Override
    protected void initData() {
        // The phone lookup is asynchronous, so the listeners are attached before phone and
        // area_code are filled in.
        getPhoneNo();

        addListener();
    }

    private void addListener() {
        // A completed code entry is sent straight to checkVerify. There is no separate confirm
        // step.
        verificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                checkVerify(content);
            }
        });
        // Changes to a partial code are ignored.
        verificationCodeView.setOnCodeChangeListener(new VerificationCodeView.OnCodeChangeListener() {
            @Override
            public void onChange(String view, int positionCount) {

            }
        });
        cellBtn.setOnBtnClickListener(new BtnLoginCell.OnBtnClickListener() {
            @Override
            public void callback() {
                sendVerify();
            }
        });
    }

    /**
     * Stays empty until getAccountInit succeeds. It is sent with the phone in every SMS and check
     * request.
     */
    private String area_code = "";

    /**
     * 获取电话号码
     */
    private void getPhoneNo() {
        PublicApi.getAccountInit(new ResponseListener() {
            @Override
            public void success(Object object) {
                ShareBindBean bindBean = (ShareBindBean) object;
                phone = bindBean.getPhone();
                area_code = bindBean.getArea_code();
                // Masks the phone for display. For example, "13812345678" becomes "138" + "****" +
                // "5678", which gives "+<area> 138****5678". Numbers of 7 characters or fewer are
                // shown in full, and a null phone prints as "null" through string concatenation.
                if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                    // 隐藏第4到第7位
                    tv_telephone.setText("+" + area_code + " " + phone.substring(0, 3) + "****" + phone.substring(7));
                } else {
                    tv_telephone.setText("+" + area_code + " " + phone);

                }

            }

            @Override
            public void error(String msg) {
                // On failure only a toast is shown, so phone and area_code keep their previous
                // values.
                toast(msg);
            }
        });

    }

    /**
     * 发送验证码
     */
    private void sendVerify() {
        // The type field is sent as the SMS purpose, together with the fetched phone and area
        // code.
        PublicApi.getUserSmsCode(phone, type, area_code, new ResponseListener() {
            @Override
            public void success(Object object) {
                // The countdown starts only after the server accepts the send.
                restart();
                toast(getResources().getString(R.string.register_sms_phone) + phone);
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }

            // When the listener reports a device check, a verify-code dialog is shown, and
            // confirming it repeats the same SMS request. That retry's listener handles only
            // success, error and onCodeError.
            @Override
            protected void onVerificationDevice() {
                DialogUtils.INSTANCE.showVerifyCodeDialog(phone, getSupportFragmentManager(), new DialogUtils.onDialogListener() {
                    @Override
                    public void onConfrim() {
                        PublicApi.getUserSmsCode(phone, type, area_code, new ResponseListener() {
                            @Override
                            public void success(Object object) {
                                restart();
                                toast(getResources().getString(R.string.register_sms_phone) + phone);

                            }

                            @Override
                            public void error(String msg) {
                                toast(msg);
                            }

                            @Override
                            public void onCodeError(int code, String msg) {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }

            @Override
            public void onCodeError(int code, String msg) {
                // Code 9 asks for a picture check before the code is resent. Any other code only
                // shows its message.
                if (code == 9) {
                    // The picture check is built for the current phone number.
                    pictureVerificationDialog dialog = new pictureVerificationDialog(phone);
                    dialog.setVerificationLister(new pictureVerificationDialog.onClickVerificationLister() {
                        @Override
                        public void YesVerification(boolean isTrue) {
                            // The countdown starts and the dialog closes as soon as the picture
                            // check reports back. The isTrue flag is not read before the code is
                            // resent.
                            restart();
                            dialog.dismiss();
                            PublicApi.getUserSmsCode(phone, type, area_code, new ResponseListener() {
                                @Override
                                public void success(Object object) {
                                    restart();
                                    toast(getResources().getString(R.string.register_sms_phone) + phone);
                                }

                                @Override
                                public void error(String msg) {
                                    toast(msg);
                                }

                                @Override
                                public void onCodeError(int code, String msg) {
                                    ToastUtils.show(msg);
                                }
                            });
                        }

                        @Override
                        public void OnVerifivation() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                } else {
                    ToastUtils.show(msg);
                }
            }
        });

    }

    /**
     * 验证验证码
     */
    private void checkVerify(String string) {


        // Sends the phone, the entered code and the area code to the server for checking.
        PublicApi.getPhoneCheck(phone, "" + string, area_code, new ResponseListener() {
            @Override
            public void success(Object object) {
                // Type "4" goes to the set-password screen with btType and the verified code.
                // Every other type, null included, goes to the phone edit screen.
                if ("4".equals(type)) {
                    LauncherActivity.goToSetKekePwdActivity(btType, KekeCoinSetPwdVerifyActivity.this, string);

                } else {
                    LauncherActivity.goToEditPhoneTwoActivity(KekeCoinSetPwdVerifyActivity.this);

                }
                // Closes this screen after either route, so pressing back from the next screen
                // does not return here.
                finish();
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 取消倒计时
     */
    public void oncancel(View view) {
        timer.cancel();

    }

    /**
     * Runs for 60 000 ms with 1 000 ms ticks. A tick at l = 59 500 shows "59s". Each tick keeps
     * the button disabled, and onFinish re-enables it with the resend label rather than the first
     * label.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            cellBtn.setClickEnable(false);
            cellBtn.setTvLoginContent(getString(R.string.logon_icon_cxhq) + " " + (l / 1000) + "s",
                    getResources().getColor(R.color.white));
        }

        @Override
        public void onFinish() {
            cellBtn.setClickEnable(true);
            cellBtn.setTvLoginContent(getString(R.string.logon_icon_cxhq),
                    getResources().getColor(R.color.main_black));
        }
    };

    public void restart() {
        // onDestroy sets timer to null, so a network callback that arrives after destruction
        // starts nothing.
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * No event-bus handling is needed on this screen.
     */
    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

}
