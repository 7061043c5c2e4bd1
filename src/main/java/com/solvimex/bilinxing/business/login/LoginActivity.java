/*
 * Drives the login screen. A phone number can sign in with a password or with an SMS code, and
 * Google, Facebook, LINE and a "weixin" share login are also offered. initView binds the view
 * cells, wires their listeners, sets up the Google and Facebook clients and, 500 ms later, asks
 * for fine location. The isPasswordLogin flag, together with the current phone and password text,
 * drives setStatus, which redraws the header, password row and button after each mode toggle or
 * text edit. Password login goes through getPassWordLogin to loginPhone, and code mode goes to
 * fetchVerifyCodeByPhone. Third-party tokens arrive through the Facebook callback or
 * onActivityResult and meet in thirdLogin, which picks the next screen: register, basic data, main
 * or invitation code.
 */
package com.solvimex.bilinxing.business.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.api.bean.EBBaseEntity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.login.cell.AgreementCell;
import com.solvimex.bilinxing.business.login.cell.BtnLoginCell;
import com.solvimex.bilinxing.business.login.cell.HeaderCell;
import com.solvimex.bilinxing.business.login.cell.PasswordCell;
import com.solvimex.bilinxing.business.login.cell.PhoneCell;
import com.solvimex.bilinxing.business.login.cell.ThirdLoginCell;
import com.solvimex.bilinxing.business.login.widget.BiggerDotPasswordTransformationMethod;
import com.solvimex.bilinxing.dialog.DialogUtils;
import com.solvimex.bilinxing.dialog.VerifyCodeDialog;
import com.solvimex.bilinxing.dialog.pictureVerificationDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.ShareCallBack;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.CrashReportUtil;
import com.solvimex.bilinxing.util.InstallUtils;
import com.solvimex.bilinxing.util.JumpSettingUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.ToastUtilsIOS;
import com.solvimex.bilinxing.util.manager.ShareBindManager;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Arrays;

/**
 * Holds no login data of its own beyond the cells' text and a few flags. Every network path shows
 * LoadingDialog first and is expected to call LoadingDialog.stop on each of its outcomes.
 */
public class LoginActivity extends MyActivity {

    /**
     * Is true while the password is masked. It starts true because initView installs the masking
     * transformation. The eye toggle flips it, and clearing the password resets it so the icon and
     * this flag agree again.
     */
    private boolean                                 isHidden = true;
    /**
     * Starts false, so until the header toggle is tapped the button takes the SMS-code path. Only
     * that toggle's callback changes this flag.
     */
    private boolean                                 isPasswordLogin = false;//当前是否为密码登录
    private BtnLoginCell                            cellBtn;
    private PhoneCell                               cellPhone;
    private TextView                                tvForgetPassword;
    private PasswordCell                            cellPassword;
    private HeaderCell                              cellHeader;
    private AgreementCell                           cellAgreement;
    private ThirdLoginCell                          cellThirdLogin;
    /**
     * Built in initThirdLogin with an ID-token request. signIn launches its intent, and the
     * account comes back in onActivityResult under REQ_ONE_TAP.
     */
    private GoogleSignInClient                      mGoogleSignInClient;
    // Google One Tap
    private SignInClient                            oneTapClient;
    /**
     * Used only together with oneTapClient in googleLogin, as the request that beginSignIn
     * receives.
     */
    private BeginSignInRequest                      signInRequest;
    /**
     * The classic sign-in in signIn also uses this code, so the REQ_ONE_TAP branch of
     * onActivityResult handles both flows. It must stay distinct from 1500 and
     * LINE_LOGIN_REQUEST_CODE, which are switched on in the same method.
     */
    private static final int                        REQ_ONE_TAP = 2;  // Can be any integer unique to the Activity.
    private boolean                                 showOneTapUI = true;
    private RelativeLayout                          ivGoogle;
    /**
     * Created in initThirdLogin before any result can arrive. onActivityResult hands every result
     * to it first, so the Facebook SDK can fire the callback registered on LoginManager.
     */
    private CallbackManager                         callbackManager;
    /**
     * Request code for the LINE login intent started from the third-login cell, and read back in
     * onActivityResult.
     */
    private static final int                        LINE_LOGIN_REQUEST_CODE = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        cellHeader = findViewById(R.id.cellHeader);
        cellPhone = findViewById(R.id.cellPhone);
        cellPassword = findViewById(R.id.cellPassword);
        // The password field starts masked with the larger-dot transformation, which matches
        // isHidden starting as true. The visibility toggle later swaps between this and
        // HideReturnsTransformationMethod.
        cellPassword.getEtPassword().setTransformationMethod(new BiggerDotPasswordTransformationMethod());
        cellBtn = findViewById(R.id.cellBtn);
        tvForgetPassword = findViewById(R.id.tvForgetPassword);
        cellThirdLogin = findViewById(R.id.cellThirdLogin);
        cellAgreement = findViewById(R.id.cellAgreement);

        // Must run after every findViewById above, because the listeners read cellPhone,
        // cellPassword and cellBtn when they fire.
        initListener();
        // Creates callbackManager here in initView, before any activity result can reach
        // onActivityResult, which calls it without a null check.
        initThirdLogin();
        // The location prompt is only scheduled when fine location is not already granted and the
        // activity has not been destroyed meanwhile.
        boolean permissionAllGranted = JumpSettingUtil.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!isDestroyed() && !permissionAllGranted) {
            requestPermissions();
        }
    }


    //收到 mes_code 为 3 的消息后 finish 页面
    @Override
    protected void mainEven(MessageBean messageBean) {
        if (messageBean.getMes_code() == 3) {
            finish();
        }
    }


    /**
     * Defers the location request by 500 ms on the base class handler, and does nothing if there
     * is no handler. The run body checks isDestroyed again, because the screen can be finished
     * during the delay.
     */
    private void requestPermissions() {
        if (getHandler() != null) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed() || LoginActivity.this == null) {
                        return;
                    }
                    try {
                        // RxPermissions is built on whichever activity the app reports as resumed,
                        // not on this one. If that reference is null, nothing is requested.
                        Activity activity = ErBanApp.instance.onResumedAcitivity;
                        if (activity != null) {
                            String[] permissions = new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION
                            };
                            // A grant starts the app-wide location fetch. A denial leaves the
                            // callback without any action, and the login screen works the same
                            // either way.
                            new RxPermissions(activity).request(permissions).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        //启动获取定位
                                        ErBanApp.instance.getLocation();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception from building or subscribing the permission request is
                        // passed to the crash reporter instead of reaching the handler thread.
                        CrashReportUtil.crashReport(e);
                    }
                }
            }, 500);
        }
    }



    private void initListener() {
        // The login screen shows no left icon in its title header, so the only ways out are the
        // login flows themselves.
        cellHeader.setTitleBarLeftIconVisible(false);
        /*------------------------------------------------------------------
        ----------------------------  HeaderCell ----------------------------
        ----------------------------------------------------------------*/
        //点击切换登录方式
        cellHeader.setOnClickLoginTypeChangeListener(new HeaderCell.OnClickLoginTypeChangeListener() {
            @Override
            public void callback() {
                // Flips between password and code mode, then setStatus rebuilds the titles, shows
                // or hides the password row and re-checks whether the button can be enabled.
                isPasswordLogin = !isPasswordLogin;
                setStatus();
            }
        });

        /*------------------------------------------------------------------
        ----------------------------  PhoneCell ----------------------------
        ----------------------------------------------------------------*/
        //点击输入地区
        cellPhone.setOnClickAreaCodeListener(new PhoneCell.OnClickAreaCodeListener() {
            @Override
            public void callback() {
                // Opens the area code list. onActivityResult's 1500 branch reads an "areaCode"
                // extra from a returned result and writes it into cellPhone.
                LauncherActivity.goToAreaCodeActivity(LoginActivity.this);
            }
        });

        //手机号码
        cellPhone.setOnTextWatchListener(new PhoneCell.OnTextWatchListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the whole screen state on every phone edit. This is how the button
                // becomes enabled once a number is typed.
                setStatus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        //清空手机号
        cellPhone.setOnClickClearListener(new PhoneCell.OnClickClearListener() {
            @Override
            public void callback() {
                // Tapping clear on an already empty phone field only shows a prompt toast and does
                // not touch the field.
                if(TextUtils.isEmpty(cellPhone.getPhoneContent())){
                    ToastUtils.show(getString(R.string.logon_description_sjhm));
                    return;
                }
                cellPhone.setEtPhoneContent("");
            }
        });

        cellPhone.setOnFocusListener(new PhoneCell.OnFocusListener() {
            @Override
            public void callback(View v, boolean hasFocus) {
                if(hasFocus){
                    // Focus swaps between two background drawables: the focused one has a stroke
                    // and the unfocused one a flat fill. cellPassword below follows the same
                    // pattern.
                    cellPhone.setBackground(ContextCompat.getDrawable(cellPhone.getContext(), R.drawable.shape_solid_ffffff_stroke_2f3137_cors_32));
                }else{
                    cellPhone.setBackground(ContextCompat.getDrawable(cellPhone.getContext(), R.drawable.shape_solid_f4f5f6_cors_32));
                }
            }
        });

        cellPassword.setOnTextWatchListener(new PasswordCell.OnTextWatchListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Password edits feed setStatus too, since password mode needs both fields filled
                // before the button is enabled.
                setStatus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        //密码
        cellPassword.setOnPasswordClearListener(new PasswordCell.OnPasswordClearListener() {
            @Override
            public void callback() {
                // As with the phone, clearing an empty password only shows a toast. A real clear
                // also resets isHidden to true and shows the closed-eye icon.
                if(TextUtils.isEmpty(cellPassword.getPasswordContent())){
                    ToastUtils.show(getString(R.string.logon_description_srmm2));
                    return;
                }
                cellPassword.setEtPasswordContent("");
                isHidden = true;
                cellPassword.getIvVisible().setImageResource(R.drawable.icon_login_password_invisible);
            }
        });
        //密码
        cellPassword.setOnClickHiddenListener(new PasswordCell.OnClickHiddenListener() {
            @Override
            public void callback() {
                // With an empty password the toggle does nothing but show a toast, so isHidden and
                // the icon stay unchanged.
                if(TextUtils.isEmpty(cellPassword.getPasswordContent())){
                    ToastUtils.show(getResources().getString(R.string.logon_description_srmm2));
                    return;
                }
                //显示密码
                if (isHidden) {
                    cellPassword.getEtPassword().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    cellPassword.getIvVisible().setImageResource(R.drawable.icon_login_password_visible);
                } else {
                    cellPassword.getEtPassword().setTransformationMethod(new BiggerDotPasswordTransformationMethod());
                    cellPassword.getIvVisible().setImageResource(R.drawable.icon_login_password_invisible);
                }
                isHidden = !isHidden;
            }
        });

        cellPassword.setOnFocusListener(new PasswordCell.OnFocusListener() {
            @Override
            public void callback(View v, boolean hasFocus) {
                if(hasFocus){
                    cellPassword.setBackground(ContextCompat.getDrawable(cellPassword.getContext(), R.drawable.shape_solid_ffffff_stroke_2f3137_cors_32));
                }else{
                    cellPassword.setBackground(ContextCompat.getDrawable(cellPassword.getContext(), R.drawable.shape_solid_f4f5f6_cors_32));
                }
            }
        });
        //按钮
        cellBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone always blocks the button, while an empty password blocks it only
                // in password mode. For example, code mode with phone "123" and no password passes
                // to fetchVerifyCodeByPhone.
                if(TextUtils.isEmpty(cellPhone.getPhoneContent())){
                    ToastUtils.show(getResources().getString(R.string.logon_description_sjhm));
                    return;
                }
                if(TextUtils.isEmpty(cellPassword.getPasswordContent()) && isPasswordLogin){
                    ToastUtils.show(getResources().getString(R.string.logon_description_srmm2));
                    return;
                }
                // The loading dialog shown here is stopped by each handled outcome: loginPhone on
                // success, the error path, the listed server codes, or straight away in code mode.
                LoadingDialog.show(LoginActivity.this);
                if(isPasswordLogin){
                    // Sends phone, password, "1" and the area code. The 2053 dialog below resends
                    // the same request with "0" in that third position.
                    PublicApi.getPassWordLogin(cellPhone.getPhoneContent(), cellPassword.getPasswordContent(), "1", cellPhone.getAreaCodeContent(), new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            // The success payload is cast straight to UserBean. loginPhone then
                            // finishes the login through UserManager and stops the loading dialog.
                            UserBean userBean = (UserBean) data;
                            loginPhone(userBean);
                        }
                        @Override
                        public void error(String error) {
                            LoadingDialog.stop();
                            ToastUtilsIOS.showFail(LoginActivity.this, error);
                        }
                        @Override
                        public void onCodeError(int errorCode, Object data) {
                            EBBaseEntity baseEntity = (EBBaseEntity) data;
                            // Codes 1, 2005 and 2006 are treated alike: stop loading and show the
                            // server's message from the EBBaseEntity. Codes not listed in this
                            // switch get no handling here.
                            switch (errorCode) {
                                case 1:
                                    LoadingDialog.stop();
                                    ToastUtilsIOS.showFail(LoginActivity.this, baseEntity.getMsg());

                                    break;
                                case 2005:
                                    LoadingDialog.stop();
                                    ToastUtilsIOS.showFail(LoginActivity.this, baseEntity.getMsg());
                                    break;
                                case 2006:
                                    LoadingDialog.stop();
                                    ToastUtilsIOS.showFail(LoginActivity.this, baseEntity.getMsg());
                                    break;
                                case 2020:
                                    //已冻结
                                    LoadingDialog.stop();
                                    // forbid_time is multiplied by 1000 before stampToDate, so a
                                    // forbid_time of 60 is passed as the string "60000". The
                                    // duration comes from TimeUtil.formatSecondsto on
                                    // forbid_duration_time.
                                    UserBean bean = (UserBean) baseEntity.getData();
                                    BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                                    dialog.setCon(getString(R.string.main_my_ndzhyywgybfh)+ TimeUtil.formatSecondsto(bean.getForbid_duration_time())+
                                            "\n"+TimeUtil.stampToDate(new Long(bean.getForbid_time())*1000+""));
                                    dialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show(getSupportFragmentManager());
                                    break;
                                case 2053:
                                    //账号注销弹窗，点击确定后以 "0" 重新调用登录接口
                                    LoadingDialog.stop();
                                    BaseSystemTitleDialog baseDialog = new BaseSystemTitleDialog();
                                    baseDialog.setTit(getString(R.string.zhuxiaozhanhao));
                                    baseDialog.setCon(getString(R.string.kekhuizaitianneichulinidezhuxiaoshengqingbingyongjiuqingchusuoyoushuju));
                                    baseDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            LoadingDialog.show(LoginActivity.this);
                                            // The retry reads the phone and password from the
                                            // cells again when confirm is tapped, so edits made
                                            // while the dialog is open are what get sent.
                                            PublicApi.getPassWordLogin(cellPhone.getPhoneContent(), cellPassword.getPasswordContent(), "0", cellPhone.getAreaCodeContent(), new ResponseListener() {
                                                @Override
                                                public void success(Object data) {
                                                    UserBean userBean = (UserBean) data;
                                                    loginPhone(userBean);
                                                }
                                                @Override
                                                public void error(String error) {
                                                    LoadingDialog.stop();
                                                    ToastUtilsIOS.showFail(LoginActivity.this, error);
                                                }
                                                @Override
                                                public void onCodeError(int errorCode, Object data) {
                                                    LoadingDialog.stop();
                                                    EBBaseEntity baseEntity = (EBBaseEntity) data;
                                                    ToastUtilsIOS.showFail(LoginActivity.this, baseEntity.getMsg());
                                                }
                                            });
                                            // The dialog is dismissed as soon as the retry request
                                            // has been started, not when it answers. The loading
                                            // dialog covers the wait.
                                            baseDialog.dismiss();
                                        }
                                    });
                                    baseDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            baseDialog.dismiss();
                                        }
                                    });
                                    baseDialog.show(getSupportFragmentManager());
                                    break;
                            }
                        }
                    });
                }else{
                    // The loading shown above is stopped first, because fetchVerifyCodeByPhone
                    // uses the activity's own showLoading and closeLoading instead of
                    // LoadingDialog.
                    LoadingDialog.stop();
                    //获取验证码
                    fetchVerifyCodeByPhone();
                }
            }
        });


        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgot password opens the register screen with mode "2" and the currently
                // selected area code, but not the typed phone.
                LauncherActivity.goToRegisterActivity(LoginActivity.this,"2",cellPhone.getAreaCodeContent());
            }
        });

        //点击协议
        cellAgreement.setOnClickAgreementListener(new AgreementCell.OnClickAgreementListener() {
            @Override
            public void callback(String type) {
                // Type "1" opens the user protocol URL and "2" the policy URL, both from
                // ErBanApp.initBean. Any other type is ignored.
                switch(type){
                    case "1":
                        LauncherActivity.goToWebViewActivity(getContext(), getString(R.string.logon_icon_yhxy), ErBanApp.initBean.getUser_protocol_url(), null);
                        break;
                    case "2":
                        LauncherActivity.goToWebViewActivity(getContext(), getString(R.string.logon_icon_ysxy), ErBanApp.initBean.getPolicy_url(), null);
                        break;
                }
            }
        });

        //第三方登陆
        cellThirdLogin.setOnClickThirdLoginListener(new ThirdLoginCell.OnClickThirdLoginListener() {
            @Override
            public void callback(String platform) {
                // "1" is Google: loading is shown here and stopped in onActivityResult. "2" is
                // Facebook: its outcome reaches the callback registered in initThirdLogin via
                // callbackManager.
                switch(platform){
                    case "1":
                        LoadingDialog.show(LoginActivity.this);
                        signIn();
                        break;
                    case "2":
                        LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile"));
                        break;
                    case "3":
                        // The "weixin" route first checks that the app is installed. If it is not,
                        // a toast is shown and the case ends without starting the share login.
                        if(!InstallUtils.isInstallApp(LoginActivity.this, "weixin")){
                            ToastUtils.show(getString(R.string.main_my_nhmyazdsfqqwaz));
                            break;
                        }

                        ShareBindManager.getInstance().getShareLogin(LoginActivity.this, getSupportFragmentManager(), "weixin", new ShareCallBack() {
                            @Override
                            public void Share(String type) {
                                // The share-login result selects the next screen: "1" opens
                                // register and keeps this screen, "2" opens main and finishes, and
                                // "3" or "4" open basic data and finish. Other types do nothing.
                                switch (type){
                                    case "1":
                                        //跳转注册
                                        LauncherActivity.goToRegisterActivity(getActivity(),"1", cellPhone.getAreaCodeContent());
                                        break;
                                    case "2":
                                        //跳转主页
                                        LauncherActivity.goToMainActivity(LoginActivity.this);
                                        finish();
                                        break;
                                    case "3": case "4":
                                        //跳转基本资料页面
                                        LauncherActivity.goToBasicDataActivity(LoginActivity.this);
                                        finish();
                                        break;
                                }
                            }
                        });
                        break;
                    case "4":
                        // LINE login requests only the PROFILE scope. Its result is parsed in the
                        // LINE_LOGIN_REQUEST_CODE branch of onActivityResult.
                        Intent loginIntent = LineLoginApi.getLoginIntent(LoginActivity.this, "YOUR_LINE_CHANNEL_ID", new LineAuthenticationParams.Builder()
                                .scopes(Arrays.asList(Scope.PROFILE))
                                .build());
                        startActivityForResult(loginIntent, LINE_LOGIN_REQUEST_CODE);
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds the screen from isPasswordLogin and the current text. Enabled buttons use
     * main_black text and disabled ones white. For example, in password mode with phone "138" and
     * an empty password, the button stays disabled.
     */
    private void setStatus(){
        if(isPasswordLogin){
            cellHeader.setTvLoginTypeChange(getString(R.string.logon_icon_yzdl));
            cellHeader.setTvTitleMain(getString(R.string.logon_title_mmdl));
            cellHeader.setTvTitleSub(getString(R.string.logon_description_srmmts));
            cellPassword.setVisibility(View.VISIBLE);
            tvForgetPassword.setVisibility(View.VISIBLE);

            // Password mode needs both fields non-empty. The button label stays the same whether
            // or not it is enabled.
            if(!TextUtils.isEmpty(cellPhone.getPhoneContent()) && !TextUtils.isEmpty(cellPassword.getPasswordContent())){
                cellBtn.setClickEnable(true);
                cellBtn.setTvLoginContent(getString(R.string.logon_button_qd), getResources().getColor(R.color.main_black));
            }else{
                cellBtn.setClickEnable(false);
                cellBtn.setTvLoginContent(getString(R.string.logon_button_qd), getResources().getColor(R.color.white));
            }
        }else{
            cellHeader.setTvLoginTypeChange(getString(R.string.logon_icon_zmdl));
            cellHeader.setTvTitleMain(getString(R.string.logon_title_yzmdl1));
            cellHeader.setTvTitleSub(getString(R.string.logon_description_yzmdl2));
            // Code mode hides the password row and forgot link. Its button depends only on the
            // phone, and the main title changes between two strings as the phone goes from empty
            // to filled.
            cellPassword.setVisibility(View.GONE);
            tvForgetPassword.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(cellPhone.getPhoneContent())){
                cellHeader.setTvTitleMain(getString(R.string.login_yzmdl));
                cellBtn.setClickEnable(true);
                cellBtn.setTvLoginContent(getString(R.string.logon_button_hqyzm), getResources().getColor(R.color.main_black));
            }else{
                cellHeader.setTvTitleMain(getString(R.string.logon_title_yzmdl1));
                cellBtn.setClickEnable(false);
                cellBtn.setTvLoginContent(getString(R.string.logon_button_hqyzm), getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    protected boolean isShowAllGift() {
        return false;
    }
    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }
    @Override
    protected boolean isShowOrderNewPlaceOrderMsg() {
        return false;
    }
    /**
     * The body is empty and super is not called, so the system back key does not close this
     * screen. Leaving it happens through the finish calls in the login flows or the code-3 message
     * in mainEven.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    /**
     * Google is configured to return an ID token for the server client id plus the email.
     * thirdLogin later sends that ID token as the access token for source "6".
     */
    private void initThirdLogin() {
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_server_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        callbackManager = CallbackManager.Factory.create();
        // Registered on the shared LoginManager. A successful login sends the Facebook token and
        // user id to thirdLogin as source "5"; cancel and error only show toasts.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                String facebook_id = accessToken.getUserId();//获得facebook唯一标识
                String token = accessToken.getToken();//获取token
                thirdLogin("5", token, facebook_id, "");
            }

            @Override
            public void onCancel() {
                ToastUtils.show(getString(R.string.logon_actionbar_qx));
            }

            @Override
            public void onError(FacebookException e) {
                ToastUtils.show(getString(R.string.common_wlcw));
            }
        });
    }



    /**
     * Starts the One Tap flow with oneTapClient and signInRequest. On success its pending intent
     * is launched under REQ_ONE_TAP, so the result enters the same onActivityResult branch as
     * signIn.
     */
    private void googleLogin() {
        oneTapClient.beginSignIn(signInRequest)
                .addOnSuccessListener(this, new OnSuccessListener<BeginSignInResult>() {
                    @Override
                    public void onSuccess(BeginSignInResult result) {
                        LoadingDialog.stop();
                        try {
                            // The IntentSender is started with no fill-in intent and zero flags. A
                            // SendIntentException is only printed, and the loading dialog has
                            // already been stopped just above.
                            startIntentSenderForResult(
                                    result.getPendingIntent().getIntentSender(), REQ_ONE_TAP,
                                    null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        LoadingDialog.stop();
                    }
                })
                .addOnCanceledListener(this, new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        LoadingDialog.stop();
                    }
                })
                .addOnCompleteListener(this, new OnCompleteListener<BeginSignInResult>() {
                    @Override
                    public void onComplete(Task<BeginSignInResult> task) {
                        // Complete fires after success, failure or cancel, so the loading dialog
                        // is stopped whatever the outcome. The per-outcome stops before it are
                        // repeated calls.
                        LoadingDialog.stop();
                    }
                });
    }

    private void signIn() {
        // Launches the standard Google account picker. The loading dialog shown by the third-login
        // cell stays up until onActivityResult handles REQ_ONE_TAP.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // Uses an arbitrary request code here. To use more than one sign-in config,
        // create a unique static int for each sign-in config, and use the corresponding
        // code here.
        startActivityForResult(signInIntent, REQ_ONE_TAP);
    }

    /**
     * Shared by the Facebook ("5"), Google ("6") and LINE ("7") paths. It receives the provider
     * token, the provider's user id as openid and an empty refresh token, and sends them with "1"
     * and "" to getUserLogin.
     */
    private void thirdLogin(String source, String accessToken, String openid, String refresh_token){
        // Kept for RegisterSmsActivity, which binds a phone to this account when the server asks for one.
        SharedPreferenceUtil.put(this, "share_data", "source", source);
        SharedPreferenceUtil.put(this, "share_data", "openid", openid);
        PublicApi.getUserLogin(source, accessToken, openid, refresh_token, "1", "", new ResponseListener() {
            @Override
            public void success(Object data) {
                // Logs a per-provider login event only when the base class returns a Firebase
                // analytics object. Sources other than "5", "6" and "7" log nothing.
                switch (source){
                    case "5":
                        if(getFirebaseAnalytics() != null) {
                            Bundle launch_bundle = new Bundle();
                            launch_bundle.putString("login_facebook", getString(R.string.analytics_login_facebook));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "login", getString(R.string.analytics_login_facebook), launch_bundle);
                        }
                        break;
                    case "6":
                        if(getFirebaseAnalytics() != null) {
                            Bundle launch_bundle = new Bundle();
                            launch_bundle.putString("login_google", getString(R.string.analytics_login_google));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "login", getString(R.string.analytics_login_google), launch_bundle);
                        }
                        break;
                    case "7":
                        if(getFirebaseAnalytics() != null) {
                            Bundle launch_bundle = new Bundle();
                            launch_bundle.putString("login_line", getString(R.string.analytics_login_line));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "login", getString(R.string.analytics_login_line), launch_bundle);
                        }

                        break;
                }
                UserBean userBean = (UserBean) data;
                // A null user means the server has no account for this third-party identity, so
                // the register screen opens with mode "1". This screen is not finished.
                if(userBean == null){
                    LoadingDialog.stop();
                    //跳转注册
                    LauncherActivity.goToRegisterActivity(getActivity(),"1", cellPhone.getAreaCodeContent());
                }else{
                    // Birthday 0 is treated as an incomplete profile. The user bean is stored with
                    // resetUserBean instead of going through the full login, a register
                    // event is reported, and the method returns before the login below.
                    if(userBean.getBirthday() == 0){
                        LoadingDialog.stop();
                        UserManager.getInstance().resetUserBean(userBean, null);
                        if(getFirebaseAnalytics() != null){
                            Bundle launch_bundle = new Bundle();
                            launch_bundle.putString("bibo_user_id", UserManager.user_id);
                            BuryingPointManager.getInstance().setAdjustData("bibo_app_register", launch_bundle);
                            BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "bibo_app_register", "bibo_event_"+ UserManager.user_id, launch_bundle);
                        }

                        // Incomplete profiles with a bound mobile go to the register screen, which
                        // stays on top of this one. Those without a bound mobile go to basic data
                        // and this screen finishes.
                        if(userBean.isBind_mobile()){
                            LauncherActivity.goToRegisterActivity(getActivity(), "1", cellPhone.getAreaCodeContent());
                        }else{
                            LauncherActivity.goToBasicDataActivity(LoginActivity.this);
                            finish();
                        }
                        return;
                    }

                    //登录
                    UserManager.getInstance().login(userBean, new UserManager.UserLoginListener() {
                        @Override
                        public void success(Object data) {
                            LoadingDialog.stop();

                            if(UserManager.is_new){
                                //跳转基本资料页
                                LauncherActivity.goToBasicDataActivity(LoginActivity.this);
                                finish();
                            }else{
                                //跳转主页
                                LauncherActivity.goToMainActivity(LoginActivity.this);
                                finish();
                            }
                        }

                        @Override
                        public void error(String error) {
                            LoadingDialog.stop();
                            ToastUtils.show(error);
                        }
                    });
                }
            }

            @Override
            public void error(String error) {
                LoadingDialog.stop();
                ToastUtils.show(error);
            }

            @Override
            public void onCodeError(int errorCode, Object data) {
                // The base class handling runs first and loading is then stopped for every code.
                // Code 2053 is not handled in this overload; it is handled in the single-argument
                // one below.
                super.onCodeError(errorCode, data);
                LoadingDialog.stop();
                switch (errorCode){
                    case 2020:
                        //已冻结
                        EBBaseEntity baseEntity = (EBBaseEntity) data;
                        UserBean bean = (UserBean) baseEntity.getData();
                        BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                        // Same forbid dialog as in password login, except the first string is read
                        // through Utils.getContext(). forbid_time is again multiplied by 1000
                        // before being formatted as a date.
                        dialog.setCon(Utils.getContext().getString(R.string.main_my_ndzhyywgybfh)+ TimeUtil.formatSecondsto(bean.getForbid_duration_time())+
                              "\n"+TimeUtil.stampToDate(new Long(bean.getForbid_time())*1000+""));
                        dialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getSupportFragmentManager());
                        break;
                    case 2071:
                        LoadingDialog.stop();
                        //跳转第三方邀请码页面
                        Bundle bundle = new Bundle();
                        // The invitation code screen gets the phone and area code from cellPhone,
                        // which may still be empty on a third-party login. This screen then
                        // finishes.
                        bundle.putString("phone", cellPhone.getPhoneContent());
                        bundle.putString("area_code", cellPhone.getAreaCodeContent());
                        LauncherActivity.startActivity(LoginActivity.this, InvitationCodeActivity.class, bundle);
                        finish();
                        break;
                }

            }

            @Override
            public void onCodeError(int errorCode) {
                super.onCodeError(errorCode);
                LoadingDialog.stop();
                switch (errorCode){
                    case 2053:
                        //账号注销弹窗，点击确定后以 "0" 重新调用登录接口
                        BaseSystemTitleDialog baseDialog = new BaseSystemTitleDialog();
                        baseDialog.setTit(getString(R.string.zhuxiaozhanhao));
                        baseDialog.setCon(getString(R.string.kekhuizaitianneichulinidezhuxiaoshengqingbingyongjiuqingchusuoyoushuju));
                        baseDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This retry shows no loading dialog and has no stop calls. A null
                                // user again leads to registration, and a non-null user goes
                                // through UserManager.login.
                                PublicApi.getUserLogin(source, accessToken, openid, refresh_token, "0", "", new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                        UserBean bean = (UserBean) data;
                                        if(bean == null){
                                            //在登录一遍，跳转注册
                                            LauncherActivity.goToRegisterActivity(getActivity(),"1", cellPhone.getAreaCodeContent());
                                        }else{
                                            //登录
                                            UserManager.getInstance().login(bean, new UserManager.UserLoginListener() {
                                                @Override
                                                public void success(Object data) {
                                                    if(UserManager.is_new){
                                                        //跳转基本资料页
                                                        LauncherActivity.goToBasicDataActivity(LoginActivity.this);
                                                        finish();
                                                    }else{
                                                        //跳转主页
                                                        LauncherActivity.goToMainActivity(LoginActivity.this);
                                                        finish();
                                                    }
                                                }

                                                @Override
                                                public void error(String error) {
                                                    ToastUtils.show(error);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void error(String error) {
                                        ToastUtils.show(error);
                                    }

                                    @Override
                                    public void onCodeError(int errorCode) {
                                        super.onCodeError(errorCode);
                                    }
                                });
                                // Dismissed right after the retry request is started, before the
                                // response arrives.
                                baseDialog.dismiss();
                            }
                        });
                        baseDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseDialog.dismiss();
                            }
                        });
                        baseDialog.show(getSupportFragmentManager());
                        break;

                }
            }
        });
    }

    /**
     * Passes results to the Facebook callback manager, then handles the area code,
     * Google sign-in and LINE login results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook's manager receives every result before super and before the switch. This is how
        // the Facebook callback registered in initThirdLogin gets its outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1500:
                // 如果请求码为1500，则更换国区号并设置进去编辑框
                //区号列表自动返回
                if (resultCode == RESULT_OK && data != null) {
                    String areaCodeName = data.getStringExtra("areaCode");
                    cellPhone.setAreaCodeContent(areaCodeName);
                }
                break;
            case REQ_ONE_TAP:
                try {
                    LoadingDialog.stop();
                    // Google Sign In was successful, log in with the server
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                            .getResult(ApiException.class);
                    // Source "6" sends the Google ID token as the access token and the Google
                    // account id as openid.
                    thirdLogin("6", account.getIdToken(), account.getId(), "");
                } catch (ApiException e) {

                    // Google Sign In failed, update UI appropriately
                    //status_code 16: 用户取消了该操作。 即为取消登录
                    LoadingDialog.stop();
                    // Status 16 gets the cancel toast and every other status the generic error
                    // toast. No retry is started.
                    if (e.getStatusCode() != 16) {
                        ToastUtils.show(getString(R.string.common_wlcw));
                    } else {
                        ToastUtils.show(getString(R.string.logon_actionbar_qx));
                    }
                }
                break;
            case LINE_LOGIN_REQUEST_CODE:
                // SUCCESS sends the LINE access token string and the LINE profile user id as
                // source "7". CANCEL and AUTHENTICATION_AGENT_ERROR both show the cancel toast,
                // and any other response code shows the generic error.
                LineLoginResult loginResult = LineLoginApi.getLoginResultFromIntent(data);

                switch (loginResult.getResponseCode()) {

                    case SUCCESS:
                        thirdLogin("7", loginResult.getLineCredential().getAccessToken().getTokenString(), loginResult.getLineProfile().getUserId(), "");
                        break;

                    case CANCEL:
                        ToastUtils.show(getString(R.string.logon_actionbar_qx));
                        break;

                    case AUTHENTICATION_AGENT_ERROR:
                        ToastUtils.show(getString(R.string.logon_actionbar_qx));
                        break;

                    default:
                        ToastUtils.show(getString(R.string.common_wlcw));
                        break;
                }
                break;
        }
    }




    /**
     * Completes a password login. After UserManager.login succeeds, a birthday of 0 sends the user
     * to basic data and anything else to main, and this screen finishes in both cases.
     */
    private void loginPhone(UserBean userBean){
        UserManager.getInstance().login(userBean, new UserManager.UserLoginListener() {
            @Override
            public void success(Object data) {
                LoadingDialog.stop();
                if(userBean.getBirthday() == 0){
                    //跳转基本资料页
                    LauncherActivity.goToBasicDataActivity(LoginActivity.this);
                }else{
                    //跳转主页
                    LauncherActivity.goToMainActivity(LoginActivity.this);
                }
                finish();
                // finish only schedules the close, so the analytics report below still runs in the
                // same callback after navigation has started.
                if(getFirebaseAnalytics() != null) {
                    Bundle launch_bundle = new Bundle();
                    launch_bundle.putString("login_password", getString(R.string.analytics_login_zhanghaomima));
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "login", getString(R.string.analytics_login_zhanghaomima), launch_bundle);
                }
            }

            @Override
            public void error(String error) {
                // A local login failure toasts the message and stops the loading dialog shown by
                // the button. The user stays on this screen.
                ToastUtils.show(error);
                LoadingDialog.stop();
            }
        });
    }

    /**
     * 弹出验证码对话框
     */
    private void showVerifyCodeDialog() {
        VerifyCodeDialog verifyCodeDialog = new VerifyCodeDialog();
        // After the dialog verifies, the server checks verifyId against the phone. Success calls
        // fetchVerifyCodeByPhone again, which may hit code 12 and show this dialog once more.
        verifyCodeDialog.setOnVerifyCodeListener(new VerifyCodeDialog.OnVerifyCodeListener() {
            @Override
            public void onSuccess(String verifyId) {
                PublicApi.doCheckVerifyCode(verifyId,cellPhone.getPhoneContent(),new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        fetchVerifyCodeByPhone();
                    }

                    @Override
                    public void error(String error) {
                        // A failed check only toasts; the SMS code is not requested again.
                        ToastUtils.show(error);
                    }
                });
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * 根据手机号发起网络请求
     */
    private void fetchVerifyCodeByPhone() {
        // Requests an SMS code of type "7" for the typed phone and area code. Success opens the
        // SMS screen in mode "4" and leaves this screen open underneath.
        showLoading();
        PublicApi.getUserSmsCode(cellPhone.getPhoneContent(),"7",cellPhone.getAreaCodeContent(),new ResponseListener() {
            @Override
            public void success(Object data) {
                closeLoading();
                toast(getResources().getString(R.string.register_sms_phone_tost, cellPhone.getPhoneContent()));
                // The SMS screen is started from the application context rather than the activity.
                LauncherActivity.goToRegisterSmsActivity(getApplicationContext(), cellPhone.getPhoneContent(),"4", cellPhone.getAreaCodeContent());
            }

            @Override
            public void error(String error) {
                closeLoading();
                ToastUtilsIOS.showFail(LoginActivity.this,error);
            }

            @Override
            protected void onVerificationDevice() {
                // A device check shows a confirm dialog. Confirm sends the same type "7" request
                // again, and its success path matches the first request.
                DialogUtils.INSTANCE.showVerifyCodeDialog(cellPhone.getPhoneContent(), getSupportFragmentManager(),
                        new DialogUtils.onDialogListener() {
                            @Override
                            public void onConfrim() {
                                PublicApi.getUserSmsCode(cellPhone.getPhoneContent(),"7",cellPhone.getAreaCodeContent(),new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                        closeLoading();
                                        toast(getResources().getString(R.string.register_sms_phone_tost, cellPhone.getPhoneContent()));
                                        LauncherActivity.goToRegisterSmsActivity(getApplicationContext(), cellPhone.getPhoneContent(),"4", cellPhone.getAreaCodeContent());
                                    }

                                    @Override
                                    public void error(String error) {
                                        ToastUtilsIOS.showFail(LoginActivity.this,error);
                                    }

                                    @Override
                                    public void onCodeError(int errorCode, String data) {
                                        ToastUtils.show(data);
                                    }
                                });
                            }
                        }
                );
            }

            @Override
            public void onCodeError(int errorCode) {
                closeLoading();
                // Code 12 opens the verify dialog and code 9 the picture check. Other codes in
                // this overload only close the loading indicator.
                if (errorCode == 12) {
                    showVerifyCodeDialog();
                }else if(errorCode == 9) {//图形验证码

                    pictureVerificationDialog dialog = new pictureVerificationDialog(cellPhone.getPhoneContent());
                    dialog.setVerificationLister(new pictureVerificationDialog.onClickVerificationLister() {
                        // Dismisses the picture dialog and then requests the SMS code again with
                        // the same phone, type and area code, whatever flag it receives.
                        @Override
                        public void YesVerification(boolean isYestage) {
                            //验证成功
                            dialog.dismiss();
                            //重新获取短信验证码
                            PublicApi.getUserSmsCode(cellPhone.getPhoneContent(),"7",cellPhone.getAreaCodeContent(),new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    closeLoading();
                                    toast(getResources().getString(R.string.register_sms_phone_tost, cellPhone.getPhoneContent()));
                                    LauncherActivity.goToRegisterSmsActivity(getApplicationContext(), cellPhone.getPhoneContent(),"4", cellPhone.getAreaCodeContent());
                                }

                                @Override
                                public void error(String error) {
                                    ToastUtilsIOS.showFail(LoginActivity.this,error);
                                }

                                @Override
                                public void onCodeError(int errorCode, String data) {
                                    ToastUtils.show(data);
                                }
                            });
                        }

                        @Override
                        public void OnVerifivation() {
                            //取消验证
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }
            }

            @Override
            public void onCodeError(int errorCode, String data) {
                // The two-argument overload closes loading and toasts the server's string as it
                // is.
                closeLoading();
                ToastUtils.show(data);
            }
        });

    }


}
