/*
 * Screen where the user types an SMS code sent to a phone number, with the intent's TYPE value
 * choosing which backend call checks it. initView reads phone, type and area code from the intent,
 * wires the cells, starts the 60-second resend countdown and opens the keyboard. Once the trimmed
 * input reaches six characters, the text listener shows a loading dialog and dispatches by type:
 * third-party binding, code login, phone binding, or a phone check that routes to the basic-data
 * or password screen. Code login may finish through loginPhone, and the resend button goes through
 * getSms, which restarts the countdown and handles the device and picture verification steps.
 */
package com.solvimex.bilinxing.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.api.bean.EBBaseEntity;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.login.cell.AgreementCell;
import com.solvimex.bilinxing.business.login.cell.BtnLoginCell;
import com.solvimex.bilinxing.business.login.cell.HeaderCell;
import com.solvimex.bilinxing.business.login.cell.VerificationCodeCell;
import com.solvimex.bilinxing.dialog.DialogUtils;
import com.solvimex.bilinxing.dialog.pictureVerificationDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.Base64UtilKT;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.ToastUtilsIOS;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterSmsActivity extends MyActivity {

    /**
     * Intent extra key for the number shown in the subtitle and sent with every request from this
     * screen.
     */
    public static final String PHONE = "PHONE";
    public static final String TYPE = "TYPE";//0 注册 1 三方登录 2、3 设置密码 4 验证码登录 5 补绑定手机号
    /**
     * Both are read from the intent in initView; type is compared as a string in every branch of
     * the code listener and is also sent when requesting a new code.
     */
    private String phone,type;
    /**
     * Overwritten in initView by the "area_code" extra, and passed unchanged to every verification
     * and resend call.
     */
    private String area_code = "";//手机区号
    private HeaderCell cellHeader;
    private AgreementCell cellAgreement;
    private VerificationCodeCell cellVerificationCode;
    private BtnLoginCell cellBtn;
    private boolean isHidden = true;

    /**
     * openId and source are read from the "share_data" preferences in initView, with an empty
     * string as default, and are only sent on the third-party binding path (type "1").
     */
    private String openId;
    private String source;

    /**
     * Runs 60000 ms, ticking every 1000 ms; while running the button is disabled and shows the
     * resend text plus seconds left, and onFinish re-enables it. It is started on entry and
     * restarted after each successful resend.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            cellBtn.setClickEnable(false);
            // Integer division rounds down, so a tick with l = 42500 shows "42s" and the first
            // tick near 60000 shows at most "59s" or "60s".
            cellBtn.setTvLoginContent(getString(R.string.logon_icon_cxhq) + " " + l/1000 + "s", getResources().getColor(R.color.white));
        }

        @Override
        public void onFinish() {
            cellBtn.setClickEnable(true);
            cellBtn.setTvLoginContent(getString(R.string.logon_icon_cxhq),getResources().getColor(R.color.main_black));
        }
    };

    @Override
    protected boolean isShowOrderNewPlaceOrderMsg() {
        return false;
    }
    @Override
    public boolean statusBarDarkFont() {
        return true;
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected boolean isShowAllGift() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_sms ;
    }
    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }
    @Override
    protected void initView() {
        // No defaults are given here, so a missing extra leaves the field null.
        phone = getIntent().getStringExtra(PHONE);
        type = getIntent().getStringExtra(TYPE);
        area_code =getIntent().getStringExtra("area_code");

        cellHeader = findViewById(R.id.cellHeader);
        cellVerificationCode = findViewById(R.id.cellVerificationCode);
        cellBtn = findViewById(R.id.cellBtn);
        cellAgreement = findViewById(R.id.cellAgreement);

        cellHeader.setTvTitleMain(getString(R.string.logon_title_yzmsr));
        cellHeader.setTvTitleSub(getString(R.string.register_sms_phone) + phone);

        // Only types "2" and "3" hide the agreement cell; every other type keeps it visible.
        switch (type) {
            case "2":
            case "3":
                cellAgreement.setVisibility(View.GONE);
                break;
        }

        //三方登录
        source = (String) SharedPreferenceUtil.get(this, "share_data", "source", "");
        openId= (String) SharedPreferenceUtil.get(this, "share_data", "openid", "");
        //监听验证码输入内容
        cellVerificationCode.setOnChangeListener(new VerificationCodeCell.OnChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit; once the trimmed text has 6 or more characters a request is
                // sent, and each further edit that keeps it at 6 or more sends another.
                if (!TextUtils.isEmpty(editable.toString().trim())&&editable.toString().trim().length()>= 6){
                    // The keyboard is closed and the loading dialog shown before any branch runs,
                    // so each branch's callbacks are the ones that stop it.
                    KeyboardChangeListener.closeKeybord(cellVerificationCode.getEditTextView(), getContext());
                    LoadingDialog.show(RegisterSmsActivity.this);
                    if (type.equals("1")){
                        /**
                         * 三方登录短信验证码登录
                         */
                        PublicApi.getThirdpartBindPhone(phone,editable.toString().trim(), source, openId, area_code, new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                UserBean userBean = (UserBean)data;
                                // A null listener is passed, so the code below runs without
                                // waiting for the reset to complete.
                                UserManager.getInstance().resetUserBean(userBean, null);
                                // type is always "1" on this path, so the register event is
                                // reported and the basic data screen opened.
                                switch (type) {
                                    case "1":
                                        // The same bundle with the user id goes to setAdjustData
                                        // and firebaseReport under the event name
                                        // "bibo_app_register", only when an analytics instance
                                        // exists.
                                        if (getFirebaseAnalytics()!=null){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("bibo_user_id", UserManager.user_id);
                                            BuryingPointManager.getInstance().setAdjustData("bibo_app_register",bundle);
                                            BuryingPointManager.getInstance().firebaseReport(getActivity(),getFirebaseAnalytics(),"bibo_app_register","bibo_event_"+UserManager.user_id,bundle);
                                        }
                                        LauncherActivity.goToBasicDataActivity(RegisterSmsActivity.this);
                                        break;
                                }
                                finish();
                                LoadingDialog.stop();
                            }

                            @Override
                            public void error(String s) {
                                LoadingDialog.stop();
                                ToastUtilsIOS.showFail(RegisterSmsActivity.this,s);
                            }

                            @Override
                            public void onCodeError(int code) {
                                // Codes 1 and 2003 stop the loading dialog; any other code does
                                // nothing here.
                                switch (code) {
                                    case 1:
                                        LoadingDialog.stop();
                                        break;
                                    case 2003:
                                        LoadingDialog.stop();
                                        break;
                                }
                            }
                        });
                        return;
                    } else if (type.equals("4")) {
                        // 验证码登录
                        final JSONObject localJSONObject = new JSONObject();
                        try {
                            localJSONObject.put("country", ERBanConstant.country);
                            localJSONObject.put("province", ERBanConstant.province);
                            localJSONObject.put("lat", ERBanConstant.lat + "");
                            localJSONObject.put("lon", ERBanConstant.lon + "");
                        } catch (JSONException localJSONException) {
                            localJSONException.printStackTrace();
                        }
                        // The JSON text bytes are encoded by Base64UtilKT.gen; the same encoded
                        // value is reused by the 2053 retry below, which sends "0" instead of "1"
                        // as the third argument.
                        String tempBase64 = Base64UtilKT.INSTANCE.gen(localJSONObject.toString().getBytes());
                        PublicApi.postUserLoainSmscode(phone, editable.toString().trim(), "1", area_code, tempBase64,new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                UserBean userBean = (UserBean) data;
                                // A birthday of 0 sends the user through resetUserBean and, once
                                // it completes, to the basic data screen with "4"; any other
                                // birthday logs in through loginPhone.
                                if (userBean.getBirthday() == 0L) {
                                    UserManager.getInstance().resetUserBean(userBean, new CompleteListener() {
                                        @Override
                                        public void complete() {
                                            if (getFirebaseAnalytics() != null) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("bibo_user_id", UserManager.user_id);
                                                BuryingPointManager.getInstance().setAdjustData("bibo_app_register", bundle);
                                                BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "bibo_app_register", "bibo_event_" + UserManager.user_id, bundle);
                                            }
                                            LoadingDialog.stop();
                                            // The loading dialog is stopped before navigating,
                                            // then this screen finishes.
                                            LauncherActivity.goToBasicDataActivity(RegisterSmsActivity.this, "4");
                                            finish();
                                        }
                                    });
                                } else {
                                    loginPhone(userBean);
                                }
                                // Runs right after either path above is started, without waiting
                                // for it, so the login event is reported once per successful
                                // response.
                                if (getFirebaseAnalytics() != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("login_veri_code", getString(R.string.analytics_login_yanzhengma));
                                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "login", getString(R.string.analytics_login_yanzhengma), bundle);
                                }
                            }

                            @Override
                            public void error(String s) {
                                LoadingDialog.stop();
                                ToastUtilsIOS.showFail(RegisterSmsActivity.this, s);
                            }

                            @Override
                            public void onCodeError(int code, Object obj) {
                                // The base handling runs first, then the codes below; codes not
                                // listed do nothing more here.
                                super.onCodeError(code, obj);
                                switch (code) {
                                    case 2003: {
                                        LoadingDialog.stop();
                                        break;
                                    }
                                    // obj is cast to EBBaseEntity and its data to UserBean; the
                                    // dialog shows the formatted forbid duration and the forbid
                                    // time, which is multiplied by 1000 before stampToDate, e.g. a
                                    // forbid_time of 100 becomes "100000".
                                    case 2020: {
                                        UserBean userBean = (UserBean) ((EBBaseEntity) obj).getData();
                                        BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                                        dialog.setCon(getString(R.string.main_my_ndzhyywgybfh) + TimeUtil.formatSecondsto(userBean.getForbid_duration_time()) + "\n" + TimeUtil.stampToDate(new Long(userBean.getForbid_time()) * 1000 + ""));
                                        dialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show(getSupportFragmentManager());
                                        break;
                                    }
                                    // Opens InvitationCodeActivity with the phone and area code in
                                    // a bundle and closes this screen.
                                    case 2071: {
                                        LoadingDialog.stop();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("phone", phone);
                                        bundle.putString("area_code", area_code);
                                        LauncherActivity.startActivity(RegisterSmsActivity.this, InvitationCodeActivity.class, bundle);
                                        finish();
                                        break;
                                    }
                                    // Shows a confirm dialog; confirming repeats the code login
                                    // with "0" as the third argument, and cancelling only
                                    // dismisses it.
                                    case 2053: {
                                        LoadingDialog.stop();
                                        BaseSystemTitleDialog confirmDialog = new BaseSystemTitleDialog();
                                        confirmDialog.setTit(getString(R.string.zhuxiaozhanhao));
                                        confirmDialog.setCon(getString(R.string.kekhuizaitianneichulinidezhuxiaoshengqingbingyongjiuqingchusuoyoushuju));
                                        confirmDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                LoadingDialog.show(RegisterSmsActivity.this);
                                                // The code is read again from editable when the
                                                // button is pressed, with the same phone, area code
                                                // and encoded location.
                                                PublicApi.postUserLoainSmscode(phone, editable.toString().trim(), "0", area_code, tempBase64, new ResponseListener() {
                                                    @Override
                                                    public void success(Object data) {
                                                        LoadingDialog.stop();
                                                        UserBean userBean = (UserBean) data;
                                                        // Same birthday split as the first login, but the
                                                        // loading dialog is already stopped and no analytics
                                                        // are reported.
                                                        if (userBean.getBirthday() == 0L) {
                                                            UserManager.getInstance().resetUserBean(userBean, new CompleteListener() {
                                                                @Override
                                                                public void complete() {
                                                                    LauncherActivity.goToBasicDataActivity(RegisterSmsActivity.this, "4");
                                                                    finish();
                                                                }
                                                            });
                                                            return;
                                                        }
                                                        loginPhone(userBean);
                                                    }

                                                    @Override
                                                    public void error(String s) {
                                                        LoadingDialog.stop();
                                                        ToastUtilsIOS.showFail(RegisterSmsActivity.this, s);
                                                    }
                                                });

                                                // Dismissed right after the request is sent, without
                                                // waiting for its result.
                                                confirmDialog.dismiss();
                                            }
                                        });
                                        confirmDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                confirmDialog.dismiss();
                                            }
                                        });
                                        confirmDialog.show(getSupportFragmentManager());
                                        break;
                                    }
                                }
                            }
                        });
                    } else if (type.equals("5")) {
                        /**
                         * 补绑定手机号，验证短信验证码
                         */
                        PublicApi.getUserBindPhone(phone, editable.toString().trim(), area_code, new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                // Posts a MessageBean with code 47 on the default EventBus before
                                // closing the screen.
                                MessageBean messageBean=new MessageBean();
                                messageBean.setMes_code(47);
                                EventBus.getDefault().post(messageBean);
                                //关闭本页面
                                finish();
                            }
                            @Override
                            public void error(String s) {
                                LoadingDialog.stop();
                                ToastUtilsIOS.showFail(RegisterSmsActivity.this, s);
                            }
                        });
                    } else {
                        // Reached for every type other than "1", "4" and "5"; on success only the
                        // types listed in the switch do anything.
                        PublicApi.getPhoneCheck(phone, editable.toString().trim(), area_code, new ResponseListener() {
                            @Override
                            public void success(Object data) {

                                switch (type) {

                                    case "0":
                                        LoadingDialog.stop();
                                        // Type "0" goes to the basic data screen with "0" and
                                        // closes this one.
                                        LauncherActivity.goToBasicDataActivity(getContext(),"0");
                                        finish();
                                        break;
                                    case "2":
                                    case "3":
                                        //设置密码
                                        LauncherActivity.goToPasswordActivity(RegisterSmsActivity.this, phone, editable.toString().trim(), "2",area_code);
                                        finish();
                                        LoadingDialog.stop();
                                        break;
                                    case "5":
                                        finish();
                                        LoadingDialog.stop();
                                        break;
                                }

                            }

                            @Override
                            public void error(String s) {

                                LoadingDialog.stop();
                                ToastUtilsIOS.showFail(RegisterSmsActivity.this, s);
                            }
                            @Override
                            public void onCodeError(int code) {
                                // Every code error stops the loading dialog, with no message
                                // shown.
                                LoadingDialog.stop();
                            }
                        });
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        //监听验证码输入框焦点变化
        cellVerificationCode.setOnFocusListener(new VerificationCodeCell.OnFocusListener() {
            @Override
            public void callback(View v, boolean hasFocus) {
                // The focused field gets a white background with a stroke, the unfocused one a
                // plain grey fill.
                if (hasFocus) {
                    cellVerificationCode.setBackground(ContextCompat.getDrawable(cellVerificationCode.getContext(), R.drawable.shape_solid_ffffff_stroke_2f3137_cors_32));
                } else {
                    cellVerificationCode.setBackground(ContextCompat.getDrawable(cellVerificationCode.getContext(), R.drawable.shape_solid_f4f5f6_cors_32));
                }
            }
        });

        //登录切换
        cellHeader.setTvLoginTypeChangeVisible(false);

        //开始倒计时
        timer.start();

        //协议点击
        cellAgreement.setOnClickAgreementListener(new AgreementCell.OnClickAgreementListener() {
            @Override
            public void callback(String tag) {
                // URLs come from ErBanApp.initBean; any tag other than "1" or "2" does nothing.
                switch (tag) {
                    case "1":
                        //用户协议
                        LauncherActivity.goToWebViewActivity(getContext(), getString(R.string.logon_icon_yhxy), ErBanApp.initBean.getUser_protocol_url(), null);
                        break;
                    case "2":
                        //隐私协议
                        LauncherActivity.goToWebViewActivity(getContext(), getString(R.string.logon_icon_ysxy), ErBanApp.initBean.getPolicy_url(), null);
                        break;
                }
            }
        });

        //重新获取验证码
        cellBtn.setOnBtnClickListener(new BtnLoginCell.OnBtnClickListener() {
            @Override
            public void callback() {
                // Ignores taps that come too close together, so one press sends one request.
                if (NoDoubleClickUtils.isDoubleClick()) { return; }
                // Only for code login the typed code is cleared before a new one is requested.
                if (type.equals("4")) {
                    cellVerificationCode.getEditTextView().setText("");
                }
                getSms();
            }
        });

        // Opens the keyboard on the code field so the user can type right away.
        KeyboardChangeListener.openKeybord(cellVerificationCode.getEditTextView(), getContext());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise keep updating cellBtn after the
        // screen is gone.
        if (timer != null) timer.cancel();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears any typed code when the activity is reused; the extras of the new intent are not
        // read, so phone and type stay as before.
        if (cellVerificationCode != null && (!TextUtils.isEmpty(cellVerificationCode.getEditTextView().getText().toString()))) {
            cellVerificationCode.getEditTextView().setText("");
        }
    }
    /**
     * Logs in through UserManager; on success it stops the loading dialog, picks basic data or
     * main by UserManager.is_new, posts a MessageBean with code 3 on mEventBus and finishes, and
     * on error shows a toast and stops loading.
     */
    private void loginPhone(UserBean userBean) {
        UserManager.getInstance().login(userBean, new UserManager.UserLoginListener() {
            @Override
            public void success(Object data) {
                LoadingDialog.stop();

                if (UserManager.is_new) {
                    LauncherActivity.goToBasicDataActivity(RegisterSmsActivity.this);
                } else {
                    LauncherActivity.goToMainActivity(RegisterSmsActivity.this);
                }

                MessageBean bean=new MessageBean();
                bean.setMes_code(3);
                mEventBus.post(bean);
                finish();
            }

            @Override
            public void error(String s) {
                ToastUtilsIOS.showFail(RegisterSmsActivity.this, s);
                LoadingDialog.stop();
            }
        });

    }

    /**
     * Requests a new code for the same phone, type and area code; success restarts the countdown,
     * while the verification hooks below retry the same request after the user confirms.
     */
    private void getSms() {
        PublicApi.getUserSmsCode(phone, type, area_code,new ResponseListener() {
            @Override
            public void success(Object data) {
                timer.start();

            }

            // Confirming the verification dialog sends the same code request again; its success
            // restarts the countdown and its message error shows a toast.
            @Override
            protected void onVerificationDevice() {
                /**
                 * 当请求验证码的时候，判断是否是新设备，是新设备，走手机验证码验证的流程
                 */
                DialogUtils.INSTANCE.showVerifyCodeDialog(phone,getSupportFragmentManager(), new DialogUtils.onDialogListener() {
                    @Override
                    public void onConfrim() {
                        PublicApi.getUserSmsCode(phone, type, area_code,new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                timer.start();
                            }

                            @Override
                            public void error(String s) {

                            }
                            @Override
                            public void onCodeError(int code,String message) {
                                ToastUtils.show(message);
                            }
                        });
                    }


                });
            }

            // Errors from the first request show nothing, unlike the retry after picture
            // verification, which shows a toast.
            @Override
            public void error(String s) {

            }

            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
                // Code 9 opens the picture verification dialog; other codes only get the base
                // handling.
                if (code == 9) {
                    pictureVerificationDialog dialog = new pictureVerificationDialog(phone);
                    dialog.setVerificationLister(new pictureVerificationDialog.onClickVerificationLister() {
                        @Override
                        public void YesVerification(boolean isConfirm) {
                            // The countdown starts as soon as the picture check is confirmed and
                            // again when the retried request succeeds.
                            timer.start();
                            dialog.dismiss();
                            PublicApi.getUserSmsCode(phone, type, area_code,new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    timer.start();
                                }

                                @Override
                                public void error(String s) {
                                    ToastUtilsIOS.showFail(RegisterSmsActivity.this, s);
                                }
                                @Override
                                public void onCodeError(int code,String message) {
                                    ToastUtils.show(message);
                                }
                            });
                        }

                        @Override
                        public void OnVerifivation() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }
            }

            @Override
            public void onCodeError(int code, String message) {
                ToastUtils.show(message);
            }

        });

    }

}
