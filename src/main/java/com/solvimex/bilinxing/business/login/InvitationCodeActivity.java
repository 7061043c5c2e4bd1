/*
 * Collects an invitation code and submits it either as a phone-number request or as a third-party
 * login, chosen by a flag in the launching intent's "bundle" extra. initView copies the intent
 * values into fields, binds the views and wires the listeners. Typing enables or disables the next
 * button, and tapping it shows a loading dialog and calls accountNumberLogin or thirdLogin. Their
 * callbacks stop the dialog, store the returned UserBean through UserManager, send analytics
 * events, post a MessageBean on EventBus and open the register, basic-data or main screen. On the
 * third-party path, server codes 2020 and 2053 open BaseSystemTitleDialog prompts instead.
 */
package com.solvimex.bilinxing.business.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.api.bean.EBBaseEntity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import org.greenrobot.eventbus.EventBus;

public class InvitationCodeActivity extends MyActivity {

    private ImageView ivBack;
    private EditText etVerificationCode;
    private TextView tvNext;

    /**
     * Phone and area code feed accountNumberLogin; area_code is also passed to the register screen
     * from the third-party paths.
     */
    private String phone = "";
    private String area_code = "";
    /**
     * The third-party credentials are used only when is_third_login is true, and they are sent
     * unchanged to PublicApi.getUserLogin.
     */
    private String source = "";
    private String accessToken = "";
    private String openid = "";
    private String refresh_token = "";
    /**
     * Selects the submit path when the next button is tapped: true calls thirdLogin, false calls
     * accountNumberLogin.
     */
    private boolean is_third_login;


    /**
     * Both EventBus hooks are left empty, so messages delivered to this screen are ignored.
     */
    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_code;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    /**
     * Nothing is loaded here; all setup, including reading the intent, happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The "" defaults on the fields remain only when no bundle extra exists; when one does,
        // each field takes whatever Bundle.getString returns for its key.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (null != bundle) {
            phone = bundle.getString("phone");
            area_code = bundle.getString("area_code");
            is_third_login = bundle.getBoolean("is_third_login");
            source = bundle.getString("source");
            accessToken = bundle.getString("accessToken");
            openid = bundle.getString("openid");
            refresh_token = bundle.getString("refresh_token");
        }
        ivBack = findViewById(R.id.ivBack);
        etVerificationCode = findViewById(R.id.etVerificationCode);
        tvNext = findViewById(R.id.tvNext);
        // Listeners are attached only after the three findViewById calls, because each one
        // dereferences a bound view.
        initListener();
        // Opens the soft keyboard on the code field so the user can type as soon as the screen
        // appears.
        KeyboardChangeListener.openKeybord(etVerificationCode, getContext());
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvitationCodeActivity.this.onBackPressed();
            }
        });
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only for non-blank input: "  " trims to "" and disables
                // it, while " ab " enables it.
                setBtnStatus(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        tvNext.setOnClickListener(v -> {
            // The loading dialog shown here stays up until a response callback calls
            // LoadingDialog.stop, so each branch below must stop it on every outcome.
            LoadingDialog.show(this);
            KeyboardChangeListener.closeKeybord(etVerificationCode, getContext());
            if (is_third_login) {
                thirdLogin(source, accessToken, openid, refresh_token);
            }else {
                accountNumberLogin();
            }
        });
    }

    private void accountNumberLogin() {
        // Sends the phone, the area code and the trimmed code. On success, the user is stored
        // before any navigation, because the analytics calls read UserManager.user_id.
        PublicApi.postDLInvitationCode(phone, area_code, etVerificationCode.getText().toString().trim(), new ResponseListener() {
            @Override
            public void success(Object o) {
                LoadingDialog.stop();
                UserBean userBean = (UserBean) o;
                // Navigation waits for the complete callback, so the screen does not change until
                // resetUserBean reports that it has finished.
                UserManager.getInstance().resetUserBean(userBean, new CompleteListener() {
                    @Override
                    public void complete() {
                        // 谷歌埋点记录新账户
                        if (getFirebaseAnalytics() != null) {
                            Bundle params = new Bundle();
                            params.putString("bibo_user_id", UserManager.user_id);
                            BuryingPointManager.getInstance().setAdjustData("bibo_app_register", params);
                            BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "bibo_app_register", "bibo_event_" + UserManager.user_id,params);
                        }
                        // Opens the basic-data screen with the argument "4", tells listeners that
                        // login has finished and closes this screen.
                        LauncherActivity.goToBasicDataActivity(InvitationCodeActivity.this, "4");
                        noticeLoginPageDestory();
                        finish();
                    }
                });
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }

            // This overload takes a String message and only stops the dialog, with no toast,
            // unlike error.
            @Override
            public void onCodeError(int code, String msg) {
                LoadingDialog.stop();
            }

            @Override
            public void onCodeError(int code) {
                LoadingDialog.stop();
            }
        });
    }

    private void thirdLogin(String source, String accessToken, String openid, String refresh_token) {
        // The fifth argument "1" is sent with the trimmed invitation code; the 2053 retry further
        // down repeats this call with "0" in its place.
        PublicApi.getUserLogin(source, accessToken, openid, refresh_token,
                "1", etVerificationCode.getText().toString().trim(), new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        // Before the UserBean is examined, a "login" analytics event is reported
                        // when source is "5", "6" or "7". Each case uses its own string resource
                        // and parameter key; any other source reports nothing.
                        switch (source) {
                            case "5":
                                if (getFirebaseAnalytics() != null) {
                                    Bundle params = new Bundle();
                                    String login_facebook = getString(R.string.analytics_login_facebook_invitation_code);
                                    params.putString("login_facebook", login_facebook);
                                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "login", getString(R.string.analytics_login_facebook_invitation_code), params);
                                }
                                break;
                            case "6":
                                if (getFirebaseAnalytics() != null) {
                                    Bundle params = new Bundle();
                                    String login_google = getString(R.string.analytics_login_google_invitation_code);
                                    params.putString("login_google", login_google);
                                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "login",getString(R.string.analytics_login_google_invitation_code), params);
                                }
                                break;
                            case "7":
                                if (getFirebaseAnalytics() != null) {
                                    Bundle params = new Bundle();
                                    String login_line = getString(R.string.analytics_login_line_invitation_code);
                                    params.putString("login_line", login_line);
                                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "login", getString(R.string.analytics_login_line_invitation_code), params);
                                }
                                break;
                        }
                        UserBean userBean = (UserBean) o;
                        // A null bean sends the user to the register screen with "1" and the area
                        // code, and this screen stays open.
                        if (userBean == null) {
                            LoadingDialog.stop();
                            LauncherActivity.goToRegisterActivity(getActivity(), "1", area_code);
                        } else {
                            // A birthday of 0 stores the bean with no completion listener and
                            // records the register analytics event. The next step is chosen by
                            // isBind_mobile: true opens the register screen and leaves this one
                            // open, false opens basic data and finishes.
                            if (userBean.getBirthday() == 0) {
                                LoadingDialog.stop();
                                UserManager.getInstance().resetUserBean(userBean, null);
                                // 谷歌埋点记录新账户
                                if (getFirebaseAnalytics() != null) {
                                    Bundle params = new Bundle();
                                    params.putString("bibo_user_id", UserManager.user_id);
                                    BuryingPointManager.getInstance().setAdjustData("bibo_app_register", params);
                                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "bibo_app_register", "bibo_event_" + UserManager.user_id,params);
                                }
                                noticeLoginPageDestory();
                                if (userBean.isBind_mobile()) {
                                    LauncherActivity.goToRegisterActivity(getActivity(), "1", area_code);
                                }else {
                                    LauncherActivity.goToBasicDataActivity(InvitationCodeActivity.this);
                                    finish();
                                }
                            }else {
                                // Any other bean goes through UserManager.login. The loading
                                // dialog is stopped only inside its callbacks, and
                                // UserManager.is_new chooses between the basic-data screen and the
                                // main screen.
                                UserManager.getInstance().login(userBean, new UserManager.UserLoginListener() {
                                    @Override
                                    public void success(Object o) {
                                        LoadingDialog.stop();
                                        noticeLoginPageDestory();
                                        if (UserManager.is_new) {
                                            LauncherActivity.goToBasicDataActivity(InvitationCodeActivity.this);
                                            finish();
                                        } else {
                                            LauncherActivity.goToMainActivity(InvitationCodeActivity.this);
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
                    }
                    @Override
                    public void error(String msg) {
                        LoadingDialog.stop();
                        ToastUtils.show(msg);
                    }
                    // Each error callback calls super before stopping the dialog, so the base
                    // ResponseListener handling still runs.
                    @Override
                    public void onCodeError(int code, Object o) {
                        super.onCodeError(code, o);
                        LoadingDialog.stop();
                        if (code == 2020) {
                            // For code 2020, the payload is read as an EBBaseEntity whose data is
                            // a UserBean, and the two forbid fields are shown in a one-button
                            // dialog.
                            EBBaseEntity cc = (EBBaseEntity) o;
                            UserBean mUserBean = (UserBean) cc.getData();
                            BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                            // The dialog text is a string resource, the formatted forbid duration,
                            // a newline and the forbid time. forbid_time is multiplied by 1000 and
                            // turned into a string before stampToDate; for example, 12 becomes
                            // "12000".
                            dialog.setCon(getString(R.string.main_my_ndzhyywgybfh) + TimeUtil.formatSecondsto(mUserBean.getForbid_duration_time()) + "\n" + TimeUtil.stampToDate(mUserBean.getForbid_time() * 1000L + ""));
                            dialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show(getSupportFragmentManager());

                        }
                    }

                    @Override
                    public void onCodeError(int code) {
                        super.onCodeError(code);
                        LoadingDialog.stop();
                        // Code 2053 shows a dialog with a title and two buttons. Only the confirm
                        // button sends a new request; the cancel button just dismisses.
                        if (code == 2053) {
                            BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                            dialog.setTit(getString(R.string.zhuxiaozhanhao));
                            dialog.setCon(getString(R.string.kekhuizaitianneichulinidezhuxiaoshengqingbingyongjiuqingchusuoyoushuju));
                            dialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Repeats the same third-party login with "0" instead of "1".
                                    // The loading dialog was already stopped above, so these
                                    // callbacks show no progress.
                                    PublicApi.getUserLogin(source, accessToken, openid, refresh_token, "0", etVerificationCode.getText().toString().trim(), new ResponseListener() {
                                        @Override
                                        public void success(Object o) {
                                            UserBean userBean = (UserBean) o;
                                            // A null bean leads to the register screen, and this
                                            // screen stays open.
                                            if (userBean == null) {
                                                LauncherActivity.goToRegisterActivity(getActivity(), "1", area_code);
                                                return;
                                            }
                                            UserManager.getInstance().login(userBean, new UserManager.UserLoginListener() {
                                                @Override
                                                public void success(Object o) {
                                                    noticeLoginPageDestory();
                                                    if (UserManager.is_new) {
                                                        LauncherActivity.goToBasicDataActivity(InvitationCodeActivity.this);
                                                        finish();
                                                    }else {
                                                        LauncherActivity.goToMainActivity(InvitationCodeActivity.this);
                                                        finish();
                                                    }
                                                }

                                                @Override
                                                public void error(String msg) {
                                                    ToastUtils.show(msg);
                                                }
                                            });
                                        }

                                        @Override
                                        public void error(String msg) {
                                            ToastUtils.show(msg);
                                        }

                                        @Override
                                        public void onCodeError(int code) {
                                            super.onCodeError(code);
                                        }
                                    });
                                    // The dialog is dismissed right after the request call is
                                    // made, without waiting for its callbacks.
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
     * Posts a MessageBean with mes_code 78 on the default EventBus. It is called after a returned
     * bean has been stored, just before this screen navigates away or finishes.
     */
    private void noticeLoginPageDestory() {
        MessageBean messageBean = new MessageBean();
        messageBean.setMes_code(78);
        EventBus.getDefault().post(messageBean);
    }

    /**
     * Sets the enabled flag, background drawable and text colour together, so the button's look
     * always matches whether it can be tapped.
     */
    private void setBtnStatus(boolean is_next) {
        if (is_next) {
            tvNext.setEnabled(true);
            tvNext.setBackground(tvNext.getContext().getResources().getDrawable(R.drawable.sha_jb_d8f756_feff84_cors_25));
            tvNext.setTextColor(ContextCompat.getColor(tvNext.getContext(), R.color.main_black));
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackground(tvNext.getContext().getResources().getDrawable(R.drawable.shape_solid_f6f7fa_cors_23));
            tvNext.setTextColor(ContextCompat.getColor(tvNext.getContext(), R.color.color_C8CAD0));
        }
    }
}
