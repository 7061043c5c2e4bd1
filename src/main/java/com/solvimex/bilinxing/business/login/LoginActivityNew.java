/*
 * Runs the sign-in screen, which has three panels: a first panel with Google, Facebook, WeChat,
 * Line and phone entry points, an SMS-code panel and a password panel. onBackPressed, setStatus
 * and the phone entry button switch between them. Edits in the phone, code and password cells go
 * through setStatus, which picks the visible panel and enables the buttons; the buttons then call
 * PublicApi. Third-party results arrive through the Facebook callback or onActivityResult and all
 * meet in thirdLogin. Shared flags such as isPasswordLogin, isSmsGetPhoneArea, isHasGetSmsCode and
 * canChangeStatus decide which cell an edit or result applies to and whether a refresh is allowed.
 */
package com.solvimex.bilinxing.business.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.solvimex.bilinxing.business.login.cell.PasswordCell;
import com.solvimex.bilinxing.business.login.cell.PhoneCell;
import com.solvimex.bilinxing.business.login.cell.ThirdLoginCell;
import com.solvimex.bilinxing.business.login.cell.VerificationCodeCell;
import com.solvimex.bilinxing.business.login.widget.BiggerDotPasswordTransformationMethod;
import com.solvimex.bilinxing.dialog.DialogUtils;
import com.solvimex.bilinxing.dialog.VerifyCodeDialog;
import com.solvimex.bilinxing.dialog.pictureVerificationDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.listener.ShareCallBack;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.Base64UtilKT;
import com.solvimex.bilinxing.util.ChannelUtil;
import com.solvimex.bilinxing.util.CrashReportUtil;
import com.solvimex.bilinxing.util.InstallUtils;
import com.solvimex.bilinxing.util.JumpSettingUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout setup is split between initView, which binds views and wires every listener once, and
 * initData, which resets the panels. Both hooks come from MyActivity, and the other private
 * methods assume that the view fields they read are already bound.
 */
public class LoginActivityNew extends MyActivity {

    private TextView tvForgetPassword;

    /**
     * Tracks whether the password cell currently masks its text. It starts true because initView
     * installs the dot transformation, and the clear and eye-icon handlers update it together with
     * the icon.
     */
    private boolean isHidden = true;

    /**
     * Only one of these three panels is meant to be visible at a time. initData, onBackPressed,
     * the phone entry button and setStatus each set all the relevant visibilities together.
     */
    private LinearLayout loginInit;
    private LinearLayout loginAccountSms;
    private LinearLayout loginAccountPassword;

    private TextView changeSms;
    private TextView changePassword;
    /**
     * Selects which of the two account panels setStatus shows and which edit texts
     * closeKeyboardEdit closes. changeSms sets it to false and changePassword sets it to true.
     */
    private boolean isPasswordLogin = false;
    /**
     * SharedPreferences key for the last successful login method. The values written are "phone",
     * "google", "facebook" and "line", and setHistoryLoginPop reads them back to place the hint
     * bubble.
     */
    private static final String HISTORY_LOGIN_TYPE = "history_login_type";


    /**
     * There are two separate phone cells, one for each account panel. The switch buttons copy the
     * number and area code between them so that switching modes does not lose what the user typed.
     */
    private PhoneCell cellPhone;
    private PhoneCell cellPhonePassword;

    private PasswordCell cellPassword;
    private VerificationCodeCell cellVerificationCode;
    /**
     * cellBtn requests the SMS code and shows the countdown, cellBtnSms submits phone plus code,
     * and cellBtnPassword submits phone plus password.
     */
    private BtnLoginCell cellBtn;
    private BtnLoginCell cellBtnPassword;
    private BtnLoginCell cellBtnSms;
    private ThirdLoginCell cellThirdLogin;
    private AgreementCell cellAgreement;


    /**
     * Remembers which phone cell opened the area-code picker, so the code returned through
     * onActivityResult goes back to that same cell.
     */
    boolean isSmsGetPhoneArea = true;
    /**
     * Set to true once the user taps the get-code button. After that, every edit of the code field
     * runs autoLogin, so typing six characters signs in without a further tap.
     */
    boolean isHasGetSmsCode = false;

    /**
     * Binds every view before initListener and initThirdLogin run. Those two methods dereference
     * these fields straight away, so this binding has to come first.
     */
    @Override
    protected void initView() {
        history = findViewById(R.id.login_history);
        head = findViewById(R.id.rl_head);
        head1 = findViewById(R.id.rl_head1);
        rootView = findViewById(R.id.rootView);
        ivGoogle = findViewById(R.id.ivGoogle);
        ivPhone = findViewById(R.id.rl_change_phone_login);

        loginInit = findViewById(R.id.ll_account_init);
        loginAccountSms = findViewById(R.id.ll_account_sms);
        loginAccountPassword = findViewById(R.id.ll_account_password);
        changeSms = findViewById(R.id.tv_change_sms);
        changePassword = findViewById(R.id.tv_change_password);


        cellPhone = findViewById(R.id.cellPhone);
        cellPhonePassword = findViewById(R.id.cellPhonePassword);

        cellPassword = findViewById(R.id.cellPassword);
        cellVerificationCode = findViewById(R.id.cellVerificationCode);
        cellBtn = findViewById(R.id.cellBtn);

        cellBtnPassword = findViewById(R.id.cellBtnPassword);
        cellBtnSms = findViewById(R.id.cellBtnSms);

        // The password field starts masked with the custom dot transformation. This matches the
        // initial isHidden value of true and the invisible-eye icon that the handlers restore.
        cellPassword.getEtPassword().setTransformationMethod(new BiggerDotPasswordTransformationMethod());


        tvForgetPassword = findViewById(R.id.tvForgetPassword);
        cellThirdLogin = findViewById(R.id.cellThirdLogin);
        cellAgreement = findViewById(R.id.cellAgreement);

        //三方登陆
        if ("800005".equals(ChannelUtil.getChannel(this))) {
            // For this one channel value the whole third-party row is removed and the Google
            // button is made invisible and disabled. Every other channel gets all of them visible
            // and enabled.
            cellThirdLogin.setVisibility(View.GONE);
            ivGoogle.setVisibility(View.INVISIBLE);
            ivGoogle.setEnabled(false);
        } else {
            cellThirdLogin.setVisibility(View.VISIBLE);
            ivGoogle.setVisibility(View.VISIBLE);
            ivGoogle.setEnabled(true);
        }
        initListener();
        initThirdLogin();
        // The location permission is requested only when it has not already been granted and the
        // activity has not been destroyed. The request itself is posted with a delay by
        // requestPermissions.
        boolean hasLocationPermission = JumpSettingUtil.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        if (!isDestroyed() && !hasLocationPermission) {
            requestPermissions();
        }
    }

    /**
     * Puts the screen back into its first-panel state. onBackPressed repeats the same three
     * visibility settings and also resets the title bar and headers.
     */
    @Override
    protected void initData() {
        loginInit.setVisibility(View.VISIBLE);
        loginAccountSms.setVisibility(View.GONE);
        loginAccountPassword.setVisibility(View.GONE);
    }

    /**
     * A message with code 3 closes this screen. Any other code is ignored here.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {
        switch (messageBean.getMes_code()) {
            case 3:
                finish();
                break;
        }
    }

    /**
     * Back does not call super, so the button does not close the activity. It returns to the first
     * panel, hides the title bar, swaps the headers back and re-places the last-login bubble.
     */
    @Override
    public void onBackPressed() {
        loginInit.setVisibility(View.VISIBLE);
        loginAccountSms.setVisibility(View.GONE);
        loginAccountPassword.setVisibility(View.GONE);
        getTitleBar().setVisibility(View.INVISIBLE);
        head.setVisibility(View.VISIBLE);
        head1.setVisibility(View.GONE);
        setHistoryLoginPop();
    }

    /**
     * Posts the request 500 ms later through the base handler. It skips this if no handler exists.
     * The Runnable checks isDestroyed again because the activity may have gone away during the
     * delay.
     */
    private void requestPermissions() {
        if (getHandler() != null) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (isDestroyed() || LoginActivityNew.this == null) {
                        return;
                    }

                    try {
                        // RxPermissions is built on the application's last resumed activity and
                        // not on this one. If that reference is null nothing is requested, and any
                        // exception is passed to CrashReportUtil.
                        Activity top = ErBanApp.instance.onResumedAcitivity;
                        if (top != null) {
                            RxPermissions rxPermissions = new RxPermissions(top);

                            String[] permissions = {
                                    Manifest.permission.ACCESS_FINE_LOCATION
                            };

                            rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // A location fix is started only when the permission is
                                        // granted. A denial is dropped silently.
                                        ErBanApp.instance.getLocation();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        CrashReportUtil.crashReport(e);
                    }
                }
            }, 500);
        }
    }


    /**
     * Wires the first panel, then the SMS panel, then the password panel, and finally places the
     * last-login bubble. The bubble placement reads ivGoogle, ivPhone and cellThirdLogin, which
     * initView has already bound.
     */
    private void initListener() {
        initFirstLoginUi();
        initSmsPhoneEditUi();
        initPasswordPhoneEditUi();
        setHistoryLoginPop();
    }

    /**
     * Calls the base handling first, then closes this screen when the message code is 78.
     */
    @Override
    public void maEven(MessageBean messageBean) {
        super.maEven(messageBean);
        switch (messageBean.getMes_code()) {
            case 78:
                finish();
                break;
        }
    }

    /**
     * history is the floating last-login bubble. head and head1 are the two headers, swapped
     * between the first panel and the account panels.
     */
    View history;
    RelativeLayout head;
    RelativeLayout head1;
    /**
     * Reads the stored login method. An empty value hides the bubble. Otherwise the bubble is
     * shown next to the matching button; for Line and Facebook the icons are looked up inside
     * cellThirdLogin. A stored value that matches none of the four keeps the bubble visible but
     * does not move it.
     */
    private void setHistoryLoginPop() {
        // The "" default is what the stored value is when no login has ever succeeded on this
        // device, so the bubble stays hidden on a first launch.
        String type = (String)SharedPreferenceUtil.get(getApplicationContext(), HISTORY_LOGIN_TYPE, "");
        if ("".equals(type)) {
            history.setVisibility(View.GONE);
        } else {
            history.setVisibility(View.VISIBLE);
            if ("google".equals(type)) {
                showPop(ivGoogle);
            } else if ("phone".equals(type)) {
                showPop(ivPhone);
            } else if ("line".equals(type)) {

                View v = cellThirdLogin.findViewById(R.id.ivLine);
                showPop((ImageView)v);
            } else if ("facebook".equals(type)) {

                View v = cellThirdLogin.findViewById(R.id.ivFacebook);
                showPop((ImageView)v);
            }
        }
    }

    /**
     * Two nested posts are needed. The outer one waits until the target button has been laid out
     * so its screen position is real, and the inner one waits for the bubble's own width. For
     * example, with the button at x 500, y 1200, a bubble 300 wide and a button 80 high, the
     * bubble goes to x 500 − 100 + 40 = 440 and y 1200 − 80 − 10 = 1110.
     */
    private void showPop(View view) {
        view.post(()->{
            int[] point = new int[2];
            view.getLocationOnScreen(point);
            history.post(new Runnable() {
                @Override
                public void run() {
                    history.setX(point[0] - history.getWidth() / 3 + 40);
                    history.setY(point[1] - view.getHeight() - 10);
                }
            });
        });

    }

    private void initFirstLoginUi() {
        // Shows the loading dialog before the Google intent launches. onActivityResult stops it
        // for REQ_ONE_TAP, whether sign-in succeeded or failed.
        ivGoogle.setOnClickListener(v -> {
            LoadingDialog.show(this);
            signIn();
        });
        // An empty listener still makes the panel clickable. Taps on it are therefore handled by
        // the panel instead of reaching rootView's keyboard-closing listener.
        loginInit.setOnClickListener(v -> {
        });
        loginAccountSms.setOnClickListener(v -> closeKeyboardEdit());
        loginAccountPassword.setOnClickListener(v -> {
            closeKeyboardEdit();
        });
        // Opens the SMS panel directly rather than through setStatus. Because of that, the button
        // states stay as they were until the first edit triggers setStatus.
        ivPhone.setOnClickListener(v -> {
            loginInit.setVisibility(View.GONE);
            loginAccountSms.setVisibility(View.VISIBLE);
            getTitleBar().setVisibility(View.VISIBLE);
            head.setVisibility(View.GONE);
            head1.setVisibility(View.VISIBLE);
            history.setVisibility(View.GONE);
        });

        // The agreement cell reports "1" or "2", and each opens a web view with the matching URL
        // from ErBanApp.initBean. Any other value does nothing.
        cellAgreement.setOnClickAgreementListener(new AgreementCell.OnClickAgreementListener() {
            @Override
            public void callback(String type) {
                switch (type) {
                    case "1":
                        LauncherActivity.goToWebViewActivity(getContext(),
                                getString(R.string.logon_icon_yhxy),
                                ErBanApp.initBean.getUser_protocol_url(),
                                null);
                        break;
                    case "2":
                        LauncherActivity.goToWebViewActivity(getContext(),
                                getString(R.string.logon_icon_ysxy),
                                ErBanApp.initBean.getPolicy_url(),
                                null);
                        break;
                }
            }
        });

        cellThirdLogin.setOnClickThirdLoginListener(new ThirdLoginCell.OnClickThirdLoginListener() {
            @Override
            public void callback(String type) {
                // Type strings from ThirdLoginCell: "1" starts Google sign-in, the same path as
                // the big Google button, "2" Facebook, "3" WeChat through ShareBindManager and "4"
                // Line. The Facebook result comes back through callbackManager and the Line result
                // through onActivityResult.
                switch (type) {
                    case "1":
                        LoadingDialog.show(LoginActivityNew.this);
                        signIn();
                        break;
                    case "2":
                        LoginManager.getInstance().logInWithReadPermissions(LoginActivityNew.this,
                                Arrays.asList("public_profile"));
                        break;
                    case "3":
                        // WeChat sign-in is offered only when the app is installed; otherwise a
                        // toast is shown. The result string from ShareCallBack picks the next
                        // screen: "1" opens registration using the SMS cell's area code, "2" opens
                        // the main screen, and "3" or "4" open basic data. Only "2", "3" and "4"
                        // finish this activity.
                        if (!InstallUtils.isInstallApp(LoginActivityNew.this, "weixin")) {
                            ToastUtils.show(getString(R.string.main_my_nhmyazdsfqqwaz));
                        } else {
                            ShareBindManager
                                    .getInstance()
                                    .getShareLogin(LoginActivityNew.this,
                                            getSupportFragmentManager(),
                                            "weixin",
                                            new ShareCallBack() {
                                                @Override
                                                public void Share(String s) {
                                                    switch (s) {
                                                        case "1": {
                                                            LauncherActivity.goToRegisterActivity(getActivity(), "1",
                                                                    cellPhone.getAreaCodeContent());
                                                        }
                                                        break;
                                                        case "2": {
                                                            LauncherActivity.goToMainActivity(LoginActivityNew.this);
                                                            finish();
                                                        }
                                                        break;
                                                        case "3":
                                                        case "4": {
                                                            LauncherActivity.goToBasicDataActivity(LoginActivityNew.this);
                                                            finish();
                                                        }
                                                        break;
                                                    }
                                                }
                                            });
                        }

                        break;
                    case "4":
                        Intent signInIntent = LineLoginApi.getLoginIntent(
                                LoginActivityNew.this,
                                "YOUR_LINE_CHANNEL_ID",
                                new LineAuthenticationParams.Builder()
                                        .scopes(Arrays.asList(Scope.PROFILE))
                                        .build());
                        // The result comes back to onActivityResult under LINE_LOGIN_REQUEST_CODE
                        // (4), where a successful login becomes thirdLogin with source "7".
                        startActivityForResult(signInIntent, LINE_LOGIN_REQUEST_CODE);
                        break;
                }
            }
        });
    }

    /**
     * Wires the password panel: mode switching, submit, forgot password, the password field's text
     * watcher, clear and eye handlers, and the phone cell's area-code, watcher and clear handlers.
     */
    private void initPasswordPhoneEditUi() {
        rootView.setOnClickListener(v -> closeKeyboardEdit());
        // Switching back to SMS mode copies only the area code across. The phone number in
        // cellPhone is kept as it was, whereas the opposite switch copies both.
        changeSms.setOnClickListener(v -> {
            isPasswordLogin = false;
            setStatus();
            cellPhone.setAreaCodeContent(cellPhonePassword.getAreaCodeContent());
        });
        cellBtnPassword.setOnBtnClickListener(() -> {
            goPasswordLogin();
        });
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forgot password opens the register screen with mode "2" and the area code
                // currently shown in the password panel.
                LauncherActivity.goToRegisterActivity(LoginActivityNew.this, "2", cellPhonePassword.getAreaCodeContent());
            }
        });
        cellPassword.setOnTextWatchListener(new PasswordCell.OnTextWatchListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit in the password re-evaluates the button states, so the submit button
                // becomes enabled as soon as both phone and password are non-empty.
                setStatus();
            }
        });
        cellPassword.setOnPasswordClearListener(new PasswordCell.OnPasswordClearListener() {
            @Override
            public void callback() {
                // Clearing an already empty field only shows the toast. A real clear also re-masks
                // the field state and resets the icon, so the next eye tap reveals the text again.
                if (TextUtils.isEmpty(cellPassword.getPasswordContent())) {
                    ToastUtils.show(getString(R.string.logon_description_srmm2));
                    return;
                }
                cellPassword.setEtPasswordContent("");
                isHidden = true;
                cellPassword.getIvVisible().setImageResource(R.drawable.icon_login_password_invisible);
            }
        });
        cellPassword.setOnClickHiddenListener(new PasswordCell.OnClickHiddenListener() {
            @Override
            public void callback() {
                if (TextUtils.isEmpty(cellPassword.getPasswordContent())) {
                    ToastUtils.show(getResources().getString(R.string.logon_description_srmm2));
                    return;
                }
                // Toggles between plain text and dots. The isHidden flip happens after the change,
                // so the flag always describes the state the next tap will leave.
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
        cellPhonePassword.setOnClickAreaCodeListener(new PhoneCell.OnClickAreaCodeListener() {
            @Override
            public void callback() {
                // Marks the password panel as the requester, so the area code returned under
                // request code 1500 is written to cellPhonePassword.
                isSmsGetPhoneArea = false;
                LauncherActivity.goToAreaCodeActivity(LoginActivityNew.this);
            }
        });
        cellPhonePassword.setOnTextWatchListener(new PhoneCell.OnTextWatchListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setStatus();
            }
        });
        // Same rule as the SMS cell: an empty field gives a toast instead of a clear.
        cellPhonePassword.setOnClickClearListener(new PhoneCell.OnClickClearListener() {
            @Override
            public void callback() {
                if (TextUtils.isEmpty(cellPhonePassword.getPhoneContent())) {
                    ToastUtils.show(getString(R.string.logon_description_sjhm));
                    return;
                }
                cellPhonePassword.setEtPhoneContent("");
            }
        });
    }

    /**
     * Closes the keyboard for both edit texts of the panel selected by isPasswordLogin. Edit texts
     * on the hidden panel are left alone.
     */
    private void closeKeyboardEdit() {
        if (isPasswordLogin) {
            KeyboardChangeListener.closeKeybord(cellPhonePassword.getEditTextView(), getContext());
            KeyboardChangeListener.closeKeybord(cellPassword.getEtPassword(), getContext());
        } else {
            KeyboardChangeListener.closeKeybord(cellPhone.getEditTextView(), getContext());
            KeyboardChangeListener.closeKeybord(cellVerificationCode.getEditTextView(), getContext());
        }
    }

    /**
     * Both fields must be non-empty. The phone length is not checked here, unlike on the SMS path.
     * The request is first sent with flag "1", and the 2053 dialog repeats it with "0".
     */
    private void goPasswordLogin() {
        if (TextUtils.isEmpty(cellPhonePassword.getPhoneContent())) {
            ToastUtils.show(getResources().getString(R.string.logon_description_sjhm));
            return;
        }
        if (TextUtils.isEmpty(cellPassword.getPasswordContent())) {
            ToastUtils.show(getResources().getString(R.string.logon_description_srmm2));
            return;
        }
        LoadingDialog.show(this);
        PublicApi.getPassWordLogin(cellPhonePassword.getPhoneContent(), cellPassword.getPasswordContent(), "1", cellPhonePassword.getAreaCodeContent(), new ResponseListener() {
            @Override
            public void success(Object bean) {
                // loginPhone finishes the session and stops the loading dialog. The cast assumes
                // the success payload of this API is a UserBean.
                loginPhone(((UserBean) bean));
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
                ToastUtilsIOS.showFail(LoginActivityNew.this, msg);
            }

            @Override
            public void onCodeError(int code, Object obj) {
                EBBaseEntity eBbaseEntity = (EBBaseEntity) obj;
                // Codes 1, 2005 and 2006 all stop the loading dialog and show the server message.
                // 2020 and 2053 open dialogs. Codes outside these five have no branch in this
                // switch.
                switch (code) {
                    case 1:


                        LoadingDialog.stop();
                        ToastUtilsIOS.showFail(LoginActivityNew.this, eBbaseEntity.getMsg());
                        break;
                    case 2005:


                        LoadingDialog.stop();
                        ToastUtilsIOS.showFail(LoginActivityNew.this, eBbaseEntity.getMsg());
                        break;
                    case 2006:
                        LoadingDialog.stop();
                        ToastUtilsIOS.showFail(LoginActivityNew.this, eBbaseEntity.getMsg());
                        break;

                    case 2020:
                        LoadingDialog.stop();

                        // For 2020 the message is built from the base text, then the formatted
                        // duration, then a newline and the formatted time. Each part is added only
                        // when the user data has a non-empty value for it.
                        UserBean userBean = (UserBean) eBbaseEntity.getData();
                        String time = "";
                        if (userBean != null && !"".equals(userBean.getForbid_duration_time())) {
                            time = TimeUtil.formatSecondsto(userBean.getForbid_duration_time());
                        }
                        String time1 = "";
                        if (userBean != null && !"".equals(userBean.getForbid_time())) {
                            // forbid_time is parsed as a long and multiplied by 1000 before
                            // stampToDate, so it is treated as seconds. A value of 5 becomes
                            // "5000".
                            time1 = "\n" + TimeUtil.stampToDate("" + new Long(userBean.getForbid_time()) * 1000L);
                        }
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(getString(R.string.main_my_ndzhyywgybfh));
                        if (!TextUtils.isEmpty(time)) {
                            stringBuffer.append(time);
                        }
                        if (!TextUtils.isEmpty(time1)) {
                            stringBuffer.append(time1);
                        }
                        BaseSystemTitleDialog dialofg = new BaseSystemTitleDialog();
                        dialofg.setCon(stringBuffer.toString());
                        dialofg.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialofg.dismiss();
                            }
                        });
                        dialofg.show(getSupportFragmentManager());
                        break;
                    case 2053:
                        LoadingDialog.stop();
                        BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                        dialog.setTit(getString(R.string.zhuxiaozhanhao));
                        dialog.setCon(getString(R.string.kekhuizaitianneichulinidezhuxiaoshengqingbingyongjiuqingchusuoyoushuju));
                        // Confirming repeats the same password login with the flag changed from
                        // "1" to "0". The dialog is dismissed right after the request is sent,
                        // without waiting for the response. Cancel only dismisses the dialog.
                        dialog.setyClick(getString(R.string.logon_button_qd), v -> {
                            LoadingDialog.show(LoginActivityNew.this);
                            PublicApi.getPassWordLogin(cellPhonePassword.getPhoneContent(),
                                    cellPassword.getPasswordContent(), "0", cellPhonePassword.getAreaCodeContent(), new ResponseListener() {
                                        @Override
                                        public void success(Object bean) {
                                            loginPhone(((UserBean) bean));
                                        }

                                        @Override
                                        public void error(String msg) {
                                            LoadingDialog.stop();
                                            ToastUtilsIOS.showFail(LoginActivityNew.this, msg);
                                        }

                                        @Override
                                        public void onCodeError(int code, Object msg) {
                                            LoadingDialog.stop();
                                            EBBaseEntity eBbaseEntity = (EBBaseEntity) msg;
                                            ToastUtilsIOS.showFail(LoginActivityNew.this, eBbaseEntity.getMsg());
                                        }
                                    });
                            dialog.dismiss();
                        });
                        dialog.setzClick(getString(R.string.logon_actionbar_qx), view -> dialog.dismiss());
                        dialog.show(getSupportFragmentManager());
                        break;
                }
            }
        });
    }



    /**
     * Wires the SMS panel: submit, switch to password mode, get-code button, area-code picker, the
     * watchers for phone and code, and the phone clear handler.
     */
    private void initSmsPhoneEditUi() {
        cellBtnSms.setOnBtnClickListener(() -> {
            loginPhoneAndSms();
        });

        // Switching to password mode carries both the number and the area code over. setStatus
        // runs first so that the panel swap happens before the copied text fires the password
        // cell's watcher.
        changePassword.setOnClickListener(v -> {
            isPasswordLogin = true;
            setStatus();
            String phone = cellPhone.getPhoneContent();
            cellPhonePassword.setEtPhoneContent(phone);
            cellPhonePassword.setAreaCodeContent(cellPhone.getAreaCodeContent());
        });

        cellBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(cellPhone.getPhoneContent())) {
                    ToastUtils.show(getResources().getString(R.string.logon_description_sjhm));
                    return;
                }
                // Numbers longer than 11 characters are rejected. Eleven digits pass and twelve
                // show the logon_description_yzmbzq toast. setStatus, autoLogin and
                // loginPhoneAndSms use the same limit.
                if (cellPhone.getPhoneContent().length() > 11) {
                    ToastUtils.show(getResources().getString(R.string.logon_description_yzmbzq));
                    return;
                }
                // The flag is set before the request and stays true even if sending the code
                // fails. From then on, code edits try to log in automatically.
                isHasGetSmsCode = true;
                fetchVerifyCodeByPhone();
            }
        });
        cellPhone.setOnClickAreaCodeListener(new PhoneCell.OnClickAreaCodeListener() {
            @Override
            public void callback() {
                // Marks the SMS panel as the requester of the area-code picker.
                isSmsGetPhoneArea = true;
                LauncherActivity.goToAreaCodeActivity(LoginActivityNew.this);
            }
        });
        cellPhone.setOnTextWatchListener(new PhoneCell.OnTextWatchListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the countdown runs, setStatus is skipped. setStatus would otherwise
                // overwrite cellBtn's "seconds left" label and re-enable it. The timer's onFinish
                // turns refreshing back on.
                if (canChangeStatus) {
                    setStatus();
                }
            }
        });
        cellVerificationCode.setOnChangeListener(new VerificationCodeCell.OnChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // autoLogin runs before the button refresh, and only once a code has been
                // requested.
                if (isHasGetSmsCode) {
                    autoLogin(s);
                }
                if (canChangeStatus) {
                    setStatus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        cellPhone.setOnClickClearListener(new PhoneCell.OnClickClearListener() {
            @Override
            public void callback() {
                if (TextUtils.isEmpty(cellPhone.getPhoneContent())) {
                    ToastUtils.show(getString(R.string.logon_description_sjhm));
                    return;
                }
                cellPhone.setEtPhoneContent("");
            }
        });
    }

    /**
     * Applies the same phone checks as the submit path, then signs in once the trimmed code
     * reaches six characters. For example, "12345" does nothing and "123456" closes the keyboard
     * and calls loginPhoneAndSms. Longer input calls it again on each further edit.
     */
    private void autoLogin(Editable s) {
        if (TextUtils.isEmpty(cellPhone.getPhoneContent())) {
            ToastUtils.show(getResources().getString(R.string.logon_description_sjhm));
            return;
        }
        if (cellPhone.getPhoneContent().length() > 11) {
            ToastUtils.show(getResources().getString(R.string.logon_description_yzmbzq));
            return;
        }
        if (!TextUtils.isEmpty(s.toString().trim())) {
            if (s.toString().trim().length() >= 6) {
                KeyboardChangeListener.closeKeybord(cellVerificationCode.getEditTextView(), getContext());
                loginPhoneAndSms();
            }
        }
    }

    /**
     * Shared between the countdown and the SMS-panel watchers. False means a countdown is running
     * and setStatus must not touch cellBtn.
     */
    boolean canChangeStatus = true;
    /**
     * Counts 60 s in 1 s steps. Each tick disables cellBtn and shows the logon_icon_cxhq text plus
     * the whole seconds left, so 45300 ms remaining shows "45s" in the grey colour.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {


        @Override
        public void onTick(long millisUntilFinished) {
            canChangeStatus = false;
            cellBtn.setClickEnableNew(false);
            cellBtn.setTvLoginContent(getString(R.string.logon_icon_cxhq) + " " + millisUntilFinished / 1000 + "s", getResources().getColor(R.color.color_ffC8CAD0));
        }

        // At the end the button is enabled again in black with no count, and setStatus is allowed
        // to run from the watchers again.
        @Override
        public void onFinish() {
            canChangeStatus = true;
            cellBtn.setClickEnableNew(true);
            cellBtn.setTvLoginContent(getString(R.string.logon_icon_cxhq), getResources().getColor(R.color.main_black));
        }
    };

    /**
     * Cancelling the timer stops ticks from reaching cellBtn after the activity has been
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Performs the same phone checks as the get-code button, then sends the phone, the trimmed
     * code, the area code and a Base64 location blob. Whatever the phone cell holds at send time
     * is used, even if no code was requested in this session.
     */
    private void loginPhoneAndSms() {
        if (TextUtils.isEmpty(cellPhone.getPhoneContent())) {
            ToastUtils.show(getResources().getString(R.string.logon_description_sjhm));
            return;
        }
        if (cellPhone.getPhoneContent().length() > 11) {
            ToastUtils.show(getResources().getString(R.string.logon_description_yzmbzq));
            return;
        }
        LoadingDialog.show(LoginActivityNew.this);

        // The blob holds the country, province, latitude and longitude from ERBanConstant, with
        // the coordinates turned into strings. A JSONException only prints its stack, and whatever
        // was already put is still encoded.
        JSONObject params = new JSONObject();
        try {
            params.put("country", ERBanConstant.country);
            params.put("province", ERBanConstant.province);
            params.put("lat", "" + ERBanConstant.lat);
            params.put("lon", "" + ERBanConstant.lon);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON is encoded with the platform default charset before Base64UtilKT. The same
        // string is reused unchanged if the 2053 dialog resends.
        String tempBase64 = Base64UtilKT.INSTANCE.gen(params.toString().getBytes());
        String phone = cellPhone.getPhoneContent();
        String verificationCode = cellVerificationCode.getCodeContent().trim();
        String acc = cellPhone.getAreaCodeContent();
        PublicApi.postUserLoainSmscode(phone,
                verificationCode,
                "1",
                acc,
                tempBase64,
                new ResponseListener() {
                    @Override
                    public void success(Object bean) {
                        // The history type is stored before any branch runs, so it is written even
                        // if the later UserManager step fails.
                        SharedPreferenceUtil.put(getApplicationContext(), HISTORY_LOGIN_TYPE, "phone");
                        UserBean userBean = (UserBean) bean;
                        // A birthday of 0 sends the user to basic data with "4" after
                        // resetUserBean completes; that completion also reports the register
                        // event. Any other value goes through loginPhone to the main screen.
                        if (userBean.getBirthday() == 0) {
                            UserManager.getInstance().resetUserBean(userBean, new CompleteListener() {
                                @Override
                                public void complete() {
                                    if (getFirebaseAnalytics() != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("bibo_user_id", UserManager.user_id);
                                        BuryingPointManager.getInstance().setAdjustData("bibo_app_register", bundle);
                                        BuryingPointManager.getInstance().firebaseReport(getActivity(),getFirebaseAnalytics(),"bibo_app_register","bibo_event_"+UserManager.user_id,bundle);
                                    }
                                    LoadingDialog.stop();
                                    LauncherActivity.goToBasicDataActivity(LoginActivityNew.this, "4");
                                    finish();
                                }
                            });
                        } else {
                            loginPhone(userBean);
                        }

                        // This login event is reported on both branches above, right after they
                        // start. It does not wait for their asynchronous completion.
                        if (getFirebaseAnalytics() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("login_veri_code", getString(R.string.analytics_login_yanzhengma));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(),getFirebaseAnalytics(),"login", getString(R.string.analytics_login_yanzhengma), bundle);
                        }



                    }

                    @Override
                    public void error(String msg) {
                        LoadingDialog.stop();
                        ToastUtilsIOS.showFail(LoginActivityNew.this, msg);
                    }

                    @Override
                    public void onCodeError(int code, Object msg) {
                        // The base handling runs first, then 2020, 2053 and 2071 get specific
                        // screens here.
                        super.onCodeError(code, msg);
                        switch (code) {
                            // This is the same ban-dialog construction as in goPasswordLogin, with
                            // the user data read from the EBBaseEntity payload.
                            case 2020:
                                LoadingDialog.stop();

                                UserBean userBean = (UserBean) ((EBBaseEntity) msg).getData();
                                String time = "";
                                if (userBean != null && !"".equals(userBean.getForbid_duration_time())) {
                                    time = TimeUtil.formatSecondsto(userBean.getForbid_duration_time());
                                }
                                String time1 = "";
                                if (userBean != null && !"".equals(userBean.getForbid_time())) {
                                    time1 = "\n" + TimeUtil.stampToDate("" + new Long(userBean.getForbid_time()) * 1000L);
                                }
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(getString(R.string.main_my_ndzhyywgybfh));
                                if (!TextUtils.isEmpty(time)) {
                                    stringBuffer.append(time);
                                }
                                if (!TextUtils.isEmpty(time1)) {
                                    stringBuffer.append(time1);
                                }
                                BaseSystemTitleDialog dialofg = new BaseSystemTitleDialog();
                                dialofg.setCon(stringBuffer.toString());
                                dialofg.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialofg.dismiss();
                                    }
                                });
                                dialofg.show(getSupportFragmentManager());
                                break;
                            // Confirming resends the identical SMS login with flag "0", reusing
                            // the captured phone, code, area code and blob. On success it follows
                            // the same birthday split as the first attempt, but without the
                            // register analytics.
                            case 2053:
                                LoadingDialog.stop();
                                BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                                dialog.setTit(getString(R.string.zhuxiaozhanhao));
                                dialog.setCon(getString(R.string.kekhuizaitianneichulinidezhuxiaoshengqingbingyongjiuqingchusuoyoushuju));
                                dialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LoadingDialog.show(LoginActivityNew.this);
                                        PublicApi.postUserLoainSmscode(phone,
                                                verificationCode,
                                                "0",
                                                acc,
                                                tempBase64,
                                                new ResponseListener() {
                                                    @Override
                                                    public void success(Object bean) {
                                                        SharedPreferenceUtil.put(getApplicationContext(), HISTORY_LOGIN_TYPE, "phone");
                                                        LoadingDialog.stop();
                                                        UserBean userBean = (UserBean) bean;
                                                        if (userBean.getBirthday() == 0) {
                                                            UserManager.getInstance().resetUserBean(userBean, new CompleteListener() {
                                                                @Override
                                                                public void complete() {
                                                                    LauncherActivity.goToBasicDataActivity(LoginActivityNew.this, "4");
                                                                    finish();
                                                                }
                                                            });
                                                        } else {
                                                            loginPhone(userBean);
                                                        }
                                                    }

                                                    @Override
                                                    public void error(String msg) {
                                                        LoadingDialog.stop();
                                                        ToastUtilsIOS.showFail(LoginActivityNew.this, msg);
                                                    }
                                                });
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show(getSupportFragmentManager());
                                break;
                            // Opens InvitationCodeActivity with the phone, the area code and
                            // is_third_login false. The third-party path sends the same keys plus
                            // its own credentials.
                            case 2071:
                                LoadingDialog.stop();
                                Bundle bundle = new Bundle();
                                bundle.putString("phone", phone);
                                bundle.putString("area_code", acc);
                                bundle.putBoolean("is_third_login", false);
                                LauncherActivity.startActivity(LoginActivityNew.this, InvitationCodeActivity.class, bundle);
                                break;
                        }
                    }

                });
    }

    /**
     * Shows the panel chosen by isPasswordLogin and sets its buttons from the current field
     * contents. A disabled button uses the C8CAD0 colour and an enabled one uses main_black.
     */
    private void setStatus() {
        if (isPasswordLogin) {
            loginAccountPassword.setVisibility(View.VISIBLE);
            loginAccountSms.setVisibility(View.GONE);
            if (TextUtils.isEmpty(cellPhonePassword.getPhoneContent()) || TextUtils.isEmpty(cellPassword.getPasswordContent())) {
                cellBtnPassword.setClickEnableNew(false);
                cellBtnPassword.setTvLoginContent(getString(R.string.logon_button_qd), getResources().getColor(R.color.color_ffC8CAD0));
            } else {
                cellBtnPassword.setClickEnableNew(true);
                cellBtnPassword.setTvLoginContent(getString(R.string.logon_button_qd), getResources().getColor(R.color.main_black));
            }
        } else {
            loginAccountPassword.setVisibility(View.GONE);
            loginAccountSms.setVisibility(View.VISIBLE);
            // The get-code button needs a non-empty phone of at most 11 characters. This call
            // replaces its label, which is why the watchers skip setStatus while the countdown is
            // showing.
            if (TextUtils.isEmpty(cellPhone.getPhoneContent()) || cellPhone.getPhoneContent().length() > 11) {
                cellBtn.setClickEnableNew(false);
                cellBtn.setTvLoginContent(getString(R.string.logon_button_hqyzm), getResources().getColor(R.color.color_ffC8CAD0));
            } else {
                cellBtn.setClickEnableNew(true);
                cellBtn.setTvLoginContent(getString(R.string.logon_button_hqyzm), getResources().getColor(R.color.main_black));
            }
            // The SMS submit button additionally needs a non-empty code. Its text is not changed
            // here, only whether it is enabled.
            if (TextUtils.isEmpty(cellPhone.getPhoneContent()) || cellPhone.getPhoneContent().length() > 11 || TextUtils.isEmpty(cellVerificationCode.getCodeContent())) {
                cellBtnSms.setClickEnableNew(false);
            } else {
                cellBtnSms.setClickEnableNew(true);
            }
        }
    }

    /**
     * The Google client is built in initThirdLogin and used by signIn. callbackManager must exist
     * before onActivityResult, which forwards every result to it.
     */
    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager callbackManager;


    private void initThirdLogin() {
        // The requested ID token is what thirdLogin later sends as the access token for source
        // "6", so the server client ID string must match the backend.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_server_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        callbackManager = CallbackManager.Factory.create();

        // On a Facebook success the user ID and token go to thirdLogin as source "5". Cancel and
        // error only show toasts.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        String openid = accessToken.getUserId();
                        String accessTokenStr = accessToken.getToken();
                        thirdLogin("5", accessTokenStr, openid, "");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show(getString(R.string.logon_actionbar_qx));
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        ToastUtils.show(getString(R.string.common_wlcw));
                    }
                });
    }

    private void googleLogin() {
        oneTapClient.beginSignIn(signInRequest)
                .addOnSuccessListener(this, new OnSuccessListener<BeginSignInResult>() {
                    @Override
                    public void onSuccess(BeginSignInResult result) {
                        LoadingDialog.stop();
                        try {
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
                    public void onFailure(Exception e) {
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
                        LoadingDialog.stop();

                    }
                });

    }

    /**
     * Launches the classic Google sign-in intent under REQ_ONE_TAP. onActivityResult reads the
     * account from it.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, REQ_ONE_TAP);
    }

    /**
     * Shared by all three providers: source "5" is Facebook, "6" Google and "7" Line. The first
     * request uses flag "1". Success either opens registration, finishes a profile reset or
     * completes a UserManager login; error codes open the ban, invitation or 2053 dialogs.
     */
    private void thirdLogin(final String source, String accessToken, String openid, final String refreshToken) {
        // Kept for RegisterSmsActivity, which binds a phone to this account when the server asks for one.
        SharedPreferenceUtil.put(this, "share_data", "source", source);
        SharedPreferenceUtil.put(this, "share_data", "openid", openid);
        PublicApi.getUserLogin(source, accessToken, openid, refreshToken, "1", "", new ResponseListener() {
            @Override
            public void success(Object bean) {
                // Records the provider for analytics and the last-login bubble. The history type
                // is written only inside the branch where getFirebaseAnalytics is non-null.
                switch (source) {
                    case "5": {
                        if (getFirebaseAnalytics() != null) {
                            SharedPreferenceUtil.put(getApplicationContext(), HISTORY_LOGIN_TYPE, "facebook");
                            Bundle bundle = new Bundle();
                            bundle.putString("login_facebook", getString(R.string.analytics_login_facebook));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(),getFirebaseAnalytics(),"login",getString(R.string.analytics_login_facebook), bundle);
                        }
                    }
                    break;
                    case "6": {
                        if (getFirebaseAnalytics() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("login_google", getString(R.string.analytics_login_google));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(),getFirebaseAnalytics(),"login",getString(R.string.analytics_login_google), bundle);
                            SharedPreferenceUtil.put(getApplicationContext(), HISTORY_LOGIN_TYPE, "google");
                        }
                    }

                    break;

                    case "7": {
                        if (getFirebaseAnalytics() != null) {
                            SharedPreferenceUtil.put(getApplicationContext(), HISTORY_LOGIN_TYPE, "line");
                            Bundle bundle = new Bundle();
                            bundle.putString("login_line", getString(R.string.analytics_login_line));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(),getFirebaseAnalytics(),"login",getString(R.string.analytics_login_line), bundle);
                        }
                    }
                    break;
                }

                UserBean userBean = (UserBean) bean;
                // A null user opens registration in mode "1" with the SMS cell's area code. This
                // activity is not finished, so Back returns here.
                if (userBean == null) {
                    LoadingDialog.stop();
                    LauncherActivity.goToRegisterActivity(getActivity(), "1",
                            cellPhone.getAreaCodeContent());
                } else if (userBean.getBirthday() == 0) {
                    LoadingDialog.stop();
                    UserManager.getInstance().resetUserBean(userBean, null);



                    if (getFirebaseAnalytics() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bibo_user_id", UserManager.user_id);
                        BuryingPointManager.getInstance().setAdjustData("bibo_app_register", bundle);
                        BuryingPointManager.getInstance().firebaseReport(getActivity(),getFirebaseAnalytics(),"bibo_app_register","bibo_event_"+UserManager.user_id,bundle);
                    }

                    if (userBean.isBind_mobile()) {
                        LauncherActivity.goToRegisterActivity(getActivity(), "1",
                                cellPhone.getAreaCodeContent());
                    } else {
                        LauncherActivity.goToBasicDataActivity(LoginActivityNew.this);
                        finish();
                    }
                } else {
                    // Otherwise a full login runs, and UserManager.is_new, read after success,
                    // chooses basic data or the main screen.
                    UserManager.getInstance().login(userBean, new UserManager.UserLoginListener() {
                        @Override
                        public void success(Object msg) {
                            LoadingDialog.stop();
                            if (UserManager.is_new) {
                                LauncherActivity.goToBasicDataActivity(LoginActivityNew.this);
                                finish();
                            } else {
                                LauncherActivity.goToMainActivity(LoginActivityNew.this);
                                finish();
                            }
                        }

                        @Override
                        public void error(String msg) {
                            LoadingDialog.stop();
                            ToastUtils.show(msg);
                        }
                    });

                }
            }

            @Override
            public void error(String s) {
                LoadingDialog.stop();
                ToastUtils.show(s);
            }

            @Override
            public void onCodeError(int code, Object obj) {
                // The loading dialog is stopped for every code before the switch, so the stop
                // inside 2071 is a repeat.
                super.onCodeError(code, obj);
                LoadingDialog.stop();
                switch (code) {
                    case 2020:
                        UserBean userBean = (UserBean) ((EBBaseEntity) obj).getData();
                        String time = "";
                        if (userBean != null && !"".equals(userBean.getForbid_duration_time())) {
                            time = TimeUtil.formatSecondsto(userBean.getForbid_duration_time());
                        }
                        String time1 = "";
                        if (userBean != null && !"".equals(userBean.getForbid_time())) {
                            time1 = "\n" + TimeUtil.stampToDate("" + new Long(userBean.getForbid_time()) * 1000L);
                        }
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(getString(R.string.main_my_ndzhyywgybfh));
                        if (!TextUtils.isEmpty(time)) {
                            stringBuffer.append(time);
                        }
                        if (!TextUtils.isEmpty(time1)) {
                            stringBuffer.append(time1);
                        }
                        BaseSystemTitleDialog dialofg = new BaseSystemTitleDialog();
                        dialofg.setCon(stringBuffer.toString());
                        dialofg.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialofg.dismiss();
                            }
                        });
                        dialofg.show(getSupportFragmentManager());
                        break;
                    // Forwards the provider credentials so the invitation screen can repeat the
                    // third-party login itself. The phone and area code come from the SMS cell and
                    // may be empty.
                    case 2071:
                        LoadingDialog.stop();
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", cellPhone.getPhoneContent());
                        bundle.putString("area_code", cellPhone.getAreaCodeContent());
                        bundle.putBoolean("is_third_login", true);
                        bundle.putString("source", source);
                        bundle.putString("accessToken", accessToken);
                        bundle.putString("openid", openid);
                        bundle.putString("refresh_token", refreshToken);
                        LauncherActivity.startActivity(LoginActivityNew.this, InvitationCodeActivity.class, bundle);
                        break;
                }
            }

            // The 2053 case arrives through the code-only overload here, unlike the phone paths,
            // which get it with a payload.
            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
                LoadingDialog.stop();
                if (code == 2053) {

                    BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                    dialog.setTit(getString(R.string.zhuxiaozhanhao));
                    dialog.setCon(getString(R.string.kekhuizaitianneichulinidezhuxiaoshengqingbingyongjiuqingchusuoyoushuju));
                    dialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry passes flag "0" instead of "1". Neither the retry nor its
                            // UserManager login shows the loading dialog, and a null user again
                            // opens registration without finishing.
                            PublicApi.getUserLogin(source, accessToken, openid, refreshToken, "0", "", new ResponseListener() {
                                @Override
                                public void success(Object bean) {

                                    UserBean userBean = (UserBean) bean;
                                    if (userBean == null) {
                                        LauncherActivity.goToRegisterActivity(getActivity(), "1", cellPhone.getAreaCodeContent());
                                    } else {
                                        UserManager.getInstance().login(userBean, new UserManager.UserLoginListener() {
                                            @Override
                                            public void success(Object msg) {
                                                if (UserManager.is_new) {
                                                    LauncherActivity.goToBasicDataActivity(LoginActivityNew.this);
                                                    finish();
                                                } else {
                                                    LauncherActivity.goToMainActivity(LoginActivityNew.this);
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void error(String msg) {
                                                ToastUtils.show(msg);
                                            }
                                        });

                                    }
                                }

                                @Override
                                public void error(String s) {
                                    ToastUtils.show(s);
                                }

                                @Override
                                public void onCodeError(int code) {
                                    super.onCodeError(code);
                                }
                            });
                            dialog.dismiss();
                        }
                    });
                    dialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Also used as the request code of the classic Google intent in signIn, so onActivityResult
     * handles its result under this case.
     */
    private static final int REQ_ONE_TAP = 2;
    private SignInClient oneTapClient;
    private BeginSignInRequest signInRequest;
    private boolean showOneTapUI = true;
    /**
     * The switch in onActivityResult matches the literal 4, which must stay equal to this
     * constant.
     */
    private static final int LINE_LOGIN_REQUEST_CODE = 4;
    private RelativeLayout ivGoogle;
    private RelativeLayout ivPhone;
    private RelativeLayout rootView;

    /**
     * Forwards the result to the Facebook callback manager first, for every request code, and then
     * to the base class. After that it dispatches on the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_ONE_TAP:
                try {
                    LoadingDialog.stop();
                    // getResult throws ApiException when sign-in failed. Success passes the ID
                    // token and account ID to thirdLogin as source "6".
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    thirdLogin("6", account.getIdToken(), account.getId(), "");
                } catch (ApiException e) {
                    LoadingDialog.stop();
                    // Status 16 shows the same cancel string used by Facebook's onCancel. Every
                    // other status shows the generic error string.
                    if (e.getStatusCode() != 16) {
                        ToastUtils.show(getString(R.string.common_wlcw));
                    } else {
                        ToastUtils.show(getString(R.string.logon_actionbar_qx));
                    }
                }
                break;
            // Result of the area-code picker. The "areaCode" extra goes to the cell chosen by
            // isSmsGetPhoneArea, and a cancelled or empty result changes nothing.
            case 1500:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String areaCode = data.getStringExtra("areaCode");
                        if (isSmsGetPhoneArea) {
                            cellPhone.setAreaCodeContent(areaCode);
                        } else {
                            cellPhonePassword.setAreaCodeContent(areaCode);
                        }

                    }
                }
                break;
            case 4:
                LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
                // CANCEL and AUTHENTICATION_AGENT_ERROR are treated as a cancellation. Every other
                // response code that is not SUCCESS shows the generic error string.
                switch (result.getResponseCode()) {
                    case SUCCESS:
                        thirdLogin("7", result.getLineCredential().getAccessToken().getTokenString(), result.getLineProfile().getUserId(), "");
                        break;
                    case CANCEL:
                    case AUTHENTICATION_AGENT_ERROR:
                        ToastUtils.show(getString(R.string.logon_actionbar_qx));
                        break;
                    case SERVER_ERROR:
                    case NETWORK_ERROR:
                    case INTERNAL_ERROR:
                    default:
                        ToastUtils.show(getString(R.string.common_wlcw));
                        break;
                }
                break;
        }
    }

    /**
     * Ends a phone-based login through UserManager. It is shared by the password path and the SMS
     * path for users whose birthday is not 0. On success it stores "phone" as the history type,
     * even after a password login, and routes by birthday before finishing.
     */
    private void loginPhone(UserBean userBean) {
        UserManager.getInstance().login(userBean, new UserManager.UserLoginListener() {
            @Override
            public void success(Object msg) {
                SharedPreferenceUtil.put(getApplicationContext(), HISTORY_LOGIN_TYPE, "phone");
                LoadingDialog.stop();
                if (userBean.getBirthday() == 0) {
                    LauncherActivity.goToBasicDataActivity(LoginActivityNew.this);
                } else {
                    LauncherActivity.goToMainActivity(LoginActivityNew.this);
                }
                finish();
                // The password-login event is reported after finish() and also for SMS logins that
                // reach this method, because both paths share it.
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_password", getString(R.string.analytics_login_zhanghaomima));
                    BuryingPointManager.getInstance().firebaseReport(getActivity(),getFirebaseAnalytics(),"login", getString(R.string.analytics_login_zhanghaomima), bundle);
                }
            }

            @Override
            public void error(String msg) {
                // On failure the screen stays open with its fields intact, so the user can retry.
                ToastUtils.show(msg);
                LoadingDialog.stop();
            }
        });
    }



    /**
     * Shown when sending the code returns 12. The entered value is checked together with the
     * phone, and a pass restarts fetchVerifyCodeByPhone, which can lead back here if 12 is
     * returned again.
     */
    private void showVerifyCodeDialog() {
        new VerifyCodeDialog().setOnVerifyCodeListener(new VerifyCodeDialog.OnVerifyCodeListener() {
            @Override
            public void onSuccess(String code) {
                PublicApi.doCheckVerifyCode(code, cellPhone.getPhoneContent(),
                        new ResponseListener() {
                            @Override
                            public void success(Object bean) {
                                fetchVerifyCodeByPhone();
                            }

                            @Override
                            public void error(String s) {
                                ToastUtils.show(s);
                            }

                            @Override
                            public void onCodeError(int code, String msg) {
                                ToastUtils.show(msg);
                            }
                        });
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Requests an SMS code with type "7" for the SMS cell's phone and area code. Success starts
     * the 60 s countdown. The device-check callback and codes 12 and 9 each insert a verification
     * step and then request again.
     */
    private void fetchVerifyCodeByPhone() {
        showLoading();
        PublicApi.getUserSmsCode(cellPhone.getPhoneContent(), "7", cellPhone.getAreaCodeContent(), new ResponseListener() {
            @Override
            public void success(Object bean) {
                // timer.start is what disables cellBtn. It runs only after a successful send, so a
                // failed request leaves the button usable.
                timer.start();
                closeLoading();
                toast(getResources().getString(R.string.register_sms_phone_tost, cellPhone.getPhoneContent()));
            }

            @Override
            public void error(String s) {
                closeLoading();
                ToastUtilsIOS.showFail(LoginActivityNew.this, s);
            }
            // The device-check dialog resends with the same arguments when it is confirmed. The
            // resend's success path repeats the countdown and the toast.
            @Override
            protected void onVerificationDevice() {
                DialogUtils.INSTANCE.showVerifyCodeDialog(cellPhone.getPhoneContent(), getSupportFragmentManager(), new DialogUtils.onDialogListener() {
                    @Override
                    public void onConfrim() {
                        PublicApi.getUserSmsCode(cellPhone.getPhoneContent(),
                                "7",
                                cellPhone.getAreaCodeContent(), new ResponseListener() {
                                    @Override
                                    public void success(Object bean) {
                                        timer.start();
                                        closeLoading();
                                        toast(getResources().getString(R.string.register_sms_phone_tost, cellPhone.getPhoneContent()));
                                    }
                                    @Override
                                    public void error(String s) {
                                        ToastUtilsIOS.showFail(LoginActivityNew.this, s);
                                    }
                                    @Override
                                    public void onCodeError(int status, String msg) {
                                        ToastUtils.show(msg);
                                    }
                                });
                    }
                });
            }

            // Loading is closed before branching. Code 12 opens the text code dialog, 9 opens the
            // picture check, and other codes only close the loading.
            @Override
            public void onCodeError(int code) {
                closeLoading();
                if (code == 12) {
                    showVerifyCodeDialog();
                }else if (code==9){
                    final pictureVerificationDialog dialog=new pictureVerificationDialog(cellPhone.getPhoneContent());
                    dialog.setVerificationLister(new pictureVerificationDialog.onClickVerificationLister() {
                        @Override
                        public void YesVerification(boolean res) {
                            // The picture dialog closes and the code is requested again whatever
                            // result value is reported. OnVerifivation only dismisses the dialog.
                            dialog.dismiss();
                            PublicApi.getUserSmsCode(cellPhone.getPhoneContent(),
                                    "7",
                                    cellPhone.getAreaCodeContent(), new ResponseListener() {
                                        @Override
                                        public void success(Object bean) {
                                            timer.start();
                                            closeLoading();
                                            toast(getResources().getString(R.string.register_sms_phone_tost, cellPhone.getPhoneContent()));
                                        }
                                        @Override
                                        public void onCodeError(int status, String msg) {
                                            ToastUtils.show(msg);
                                        }
                                        @Override
                                        public void error(String s) {
                                            ToastUtilsIOS.showFail(LoginActivityNew.this, s);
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
            public void onCodeError(int status, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Background messages are ignored on this screen.
     */
    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    /**
     * This screen opts out of the base class's order popup, the all-gift display and swipe-back.
     */
    @Override
    protected boolean isShowOrderNewPlaceOrderMsg() {
        return false;
    }

    @Override
    protected boolean isShowAllGift() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

}
