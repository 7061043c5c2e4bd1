/*
 * Collects a new password twice and submits it, either to finish a phone registration or to reset
 * a password. initView reads the phone, code and type extras, sets the title and hints by type,
 * and wires text watchers that post to a handler. The handler enables or disables the confirm
 * button depending on whether both fields hold text. On click the two entries are compared, then
 * PublicApi.getPhoneRegister or getUserSetPassword is called while a loading dialog is shown. A
 * successful reset posts an EventBus MessageBean with code 47, on which RegisterActivity's
 * mainEven finishes.
 */
package com.solvimex.bilinxing.business.login;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.login.cell.BtnLoginCell;
import com.solvimex.bilinxing.business.login.cell.HeaderCell;
import com.solvimex.bilinxing.business.login.cell.PasswordCell;
import com.solvimex.bilinxing.business.login.widget.BiggerDotPasswordTransformationMethod;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.EditUtils;

import org.greenrobot.eventbus.EventBus;

public class PasswordActivity extends MyActivity {

    @BindView(R.id.cellHeader)
    HeaderCell cellHeader;
    @BindView(R.id.cellPassword1)
    PasswordCell cellPassword1;
    @BindView(R.id.cellPassword2)
    PasswordCell cellPassword2;
    @BindView(R.id.cellBtn)
    BtnLoginCell cellBtn;

    /**
     * Phone number, verification code and flow type, copied from the intent extras in initView and
     * sent in the submit request. Type "0" is registration and "2" is password reset, as the
     * comments in the click handler mark.
     */
    private String phone;
    private String code;
    private String type;
    /**
     * Replaced in initView by the "area_code" extra and passed only to the password-reset request.
     */
    private String area_code = "";
    /**
     * Set in initView to "1" for type "0" and "2" for type "2", and passed only to
     * getUserSetPassword.
     */
    private String czlx;

    /**
     * Extra keys read in initView; the area code uses the literal key "area_code" instead of a
     * constant.
     */
    public static final String CODE = "CODE";
    public static final String PHONE = "PHONE";
    public static final String TYPE = "TYPE";

    @Override
    protected boolean isShowAllGift() {
        return false;
    }

    @Override
    protected boolean isShowOrderNewPlaceOrderMsg() {
        return false;
    }

    /**
     * Runs on the looper of the thread that creates the activity. Message 1 enables the confirm
     * button with a main_black label, and message 2 disables it with a white label. Both text
     * watchers post here, so the enable rule is applied in one place.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    cellBtn.setClickEnable(true);
                    cellBtn.setTvLoginContent(getString(R.string.logon_button_qd), getResources().getColor(R.color.main_black));
                    break;
                case 2:
                    cellBtn.setClickEnable(false);
                    cellBtn.setTvLoginContent(getString(R.string.logon_button_qd), getResources().getColor(R.color.white));
                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which does nothing by
            // default.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Both fields get the same custom masking in place of the default password transformation.
        cellPassword1.getEtPassword().setTransformationMethod(new BiggerDotPasswordTransformationMethod());
        cellPassword2.getEtPassword().setTransformationMethod(new BiggerDotPasswordTransformationMethod());
        // The three extras are copied only when at least one is non-empty; if all three are "",
        // phone, code and type stay null.
        if (!getIntent().getStringExtra(CODE).equals("") || !getIntent().getStringExtra(PHONE).equals("") || !getIntent().getStringExtra(TYPE).equals("")) {
            phone = getIntent().getStringExtra(PHONE);
            code = getIntent().getStringExtra(CODE);
            type = getIntent().getStringExtra(TYPE);
        }
        // Read outside the check above, so it replaces the "" default with whatever the intent
        // carries.
        area_code = getIntent().getStringExtra("area_code");
        // Any type other than "0" or "2" keeps the layout's own title and hints and leaves czlx
        // unset.
        switch (type) {
            case "0":
                cellHeader.setTvTitleMain(getResources().getString(R.string.password_titles));
                cellPassword1.setEtPasswordHint(getResources().getString(R.string.logon_description_srmm2));
                cellPassword2.setEtPasswordHint(getResources().getString(R.string.logon_description_srmm3));
                czlx = "1";
                break;
            case "2":
                cellHeader.setTvTitleMain(getResources().getString(R.string.password_cz));
                cellPassword1.setEtPasswordHint(getResources().getString(R.string.logon_description_srmm2));
                cellPassword2.setEtPasswordHint(getResources().getString(R.string.logon_description_srmm3));
                czlx = "2";
                break;
        }
        cellHeader.setTvTitleSub("");
        cellHeader.setTvLoginTypeChangeVisible(false);
        // The white label matches the look that handler message 2 restores.
        cellBtn.setTvLoginContent(getString(R.string.logon_button_qd), getResources().getColor(R.color.white));
        cellPassword1.setTvMiMaVisible(false);
        cellPassword1.setvLineVisible(false);
        cellPassword1.setIvClearVisible(false);
        cellPassword1.setIvVisibleVisible(false);
        cellPassword2.setTvMiMaVisible(false);
        cellPassword2.setvLineVisible(false);
        cellPassword2.setIvClearVisible(false);
        cellPassword2.setIvVisibleVisible(false);
        // Opens the keyboard on the first field so typing can start at once.
        EditUtils.showSoftInputFromWindow(this, cellPassword1.getEtPassword());
        // The focused field gets the stroked shape and the unfocused one the plain solid shape;
        // the second field's listener below does the same.
        cellPassword1.setOnFocusListener(new PasswordCell.OnFocusListener() {
            @Override
            public void callback(View v, boolean hasFocus) {
                if (hasFocus){
                    cellPassword1.setBackground(ContextCompat.getDrawable(cellPassword1.getContext(),R.drawable.shape_solid_ffffff_stroke_2f3137_cors_32));
                }else {
                    cellPassword1.setBackground(ContextCompat.getDrawable(cellPassword1.getContext(),R.drawable.shape_solid_f4f5f6_cors_32));
                }
            }
        });
        cellPassword1.setOnTextWatchListener(new PasswordCell.OnTextWatchListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only this field is trimmed; the other is read through getPasswordContent. For
                // example, typing three spaces here trims to empty, posts message 2 and disables
                // the button whatever the other field holds.
                if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(cellPassword2.getPasswordContent())) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
        cellPassword2.setOnFocusListener(new PasswordCell.OnFocusListener() {
            @Override
            public void callback(View v, boolean hasFocus) {
                if (hasFocus){
                    cellPassword2.setBackground(ContextCompat.getDrawable(cellPassword2.getContext(),R.drawable.shape_solid_ffffff_stroke_2f3137_cors_32));
                }else {
                    cellPassword2.setBackground(ContextCompat.getDrawable(cellPassword2.getContext(),R.drawable.shape_solid_f4f5f6_cors_32));
                }
            }
        });
        cellPassword2.setOnTextWatchListener(new PasswordCell.OnTextWatchListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the first field's watcher, so editing either field re-evaluates the
                // button.
                if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(cellPassword1.getPasswordContent())) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
        cellBtn.setOnBtnClickListener(new BtnLoginCell.OnBtnClickListener() {
            @Override
            public void callback() {
                // Checks run in order: first field empty, second field empty, then a mismatch.
                // Each shows its own toast and sends nothing, and only when all pass is the
                // loading dialog shown.
                if (TextUtils.isEmpty(cellPassword1.getPasswordContent())) {
                    ToastUtils.show(getString(R.string.logon_description_srmm2));
                } else if (TextUtils.isEmpty(cellPassword2.getPasswordContent())) {
                    ToastUtils.show(getString(R.string.logon_description_srmm3));
                } else if (!cellPassword1.getPasswordContent().equals(cellPassword2.getPasswordContent())) {

                    ToastUtils.show(getString(R.string.login_mmsrbfqcxsr));
                } else {
                    LoadingDialog.show(PasswordActivity.this);
                    // Both entries are equal at this point, so the second one is sent as the
                    // password.
                    String pwd2 = cellPassword2.getPasswordContent();
                    switch (type) {
                        //注册
                        case "0":
                            // Registration sends phone, code and password but not the area code.
                            // On success the returned data is cast to UserBean and replaces the
                            // stored user before the basic-data screen opens. Both error paths
                            // only close the loading dialog, leaving the user on this screen to
                            // retry.
                            PublicApi.getPhoneRegister(phone, code, pwd2, new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    //网络请求需要更改之前的user
                                    UserBean userBean = (UserBean) data;
                                    UserManager.getInstance().resetUserBean(userBean, null);
                                    LauncherActivity.goToBasicDataActivity(PasswordActivity.this);
                                    LoadingDialog.stop();
                                    finish();
                                }

                                @Override
                                public void error(String msg) {
                                    LoadingDialog.stop();
                                }

                                @Override
                                public void onCodeError(int codeErrorId) {
                                    LoadingDialog.stop();
                                }
                            });
                            break;
                        //重置密码
                        case "2":
                            // Arguments go in the order phone, password, code, czlx, area code.
                            PublicApi.getUserSetPassword(phone, pwd2, code, czlx, area_code, new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    LoadingDialog.stop();
                                    MessageBean messageBean = new MessageBean();
                                    messageBean.setMes_code(47);
                                    // RegisterActivity finishes when its mainEven receives code
                                    // 47, so the phone-entry step closes along with this screen.
                                    EventBus.getDefault().post(messageBean);
                                    finish();
                                }

                                @Override
                                public void error(String msg) {
                                    LoadingDialog.stop();
                                }

                                @Override
                                public void onCodeError(int codeErrorId) {
                                    LoadingDialog.stop();
                                }


                            });
                            break;
                    }

                }
            }
        });
    }

    /**
     * Events are ignored on this screen.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any queued message 1 or 2, so a text change just before destruction does not
            // reach cellBtn afterwards.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
