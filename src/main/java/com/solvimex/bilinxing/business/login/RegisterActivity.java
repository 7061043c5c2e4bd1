/*
 * Phone-number entry step shared by several flows, chosen by the TYPE extra, which sets the header
 * title and the meaning of the check result. Next is enabled only while the trimmed phone field
 * has text. A click runs PublicApi.getCheckPlatPhone and, depending on type and returned code,
 * either calls initSmsCode or shows a toast. initSmsCode requests an SMS code and opens the SMS
 * screen with phone, type and area code. A device-verification callback or error code 9 shows a
 * dialog and retries the request. area_code comes from the intent, the phone cell's default or the
 * area-code picker.
 */
package com.solvimex.bilinxing.business.login;

import android.content.Intent;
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
import com.solvimex.bilinxing.business.login.cell.BtnLoginCell;
import com.solvimex.bilinxing.business.login.cell.HeaderCell;
import com.solvimex.bilinxing.business.login.cell.PhoneCell;
import com.solvimex.bilinxing.dialog.DialogUtils;
import com.solvimex.bilinxing.dialog.pictureVerificationDialog;
import com.solvimex.bilinxing.util.KeyboardChangeListener;

import java.util.Objects;

public class RegisterActivity extends MyActivity {

    @BindView(R.id.cellHeader)
    HeaderCell cellHeader;
    @BindView(R.id.cellPhone)
    PhoneCell cellPhone;
    @BindView(R.id.cellBtn)
    BtnLoginCell cellBtn;

    /**
     * Read from the TYPE extra. It picks the title, the branch taken on check error codes, and is
     * passed on to the SMS request and SMS screen.
     */
    private String type;

    /**
     * Sent with both the phone check and the SMS request, read at call time, so a later picker
     * result changes what is sent.
     */
    private String area_code = "";

    public static final String TYPE = "TYPE";

    @Override
    protected boolean isShowAllGift() {
        return false;
    }

    @Override
    protected boolean isShowOrderNewPlaceOrderMsg() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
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
        // Objects.equals compares safely against a missing extra; only an extra equal to "" keeps
        // type unset.
        if (!Objects.equals(getIntent().getStringExtra(TYPE), "")) {
            type = getIntent().getStringExtra(TYPE);
        }
        // An extra of "" or "0" counts as no area code, and the cell's current content is used
        // instead. For example, "0" leads to area_code = cellPhone.getAreaCodeContent() and leaves
        // the cell unchanged.
        if (!Objects.equals(getIntent().getStringExtra("area_code"), "") && !Objects.equals(getIntent().getStringExtra("area_code"), "0")) {
            area_code = getIntent().getStringExtra("area_code");
            cellPhone.setAreaCodeContent(area_code);
        } else {
            area_code = cellPhone.getAreaCodeContent();
        }
        // Types 1, 4 and 5 share one title. A type outside "0" to "5" keeps the layout's own
        // title.
        switch (type) {
            case "0":
                cellHeader.setTvTitleMain(getString(R.string.shurushoujihao));
                break;
            case "1":
            case "4":
            case "5":
                cellHeader.setTvTitleMain(getString(R.string.register_bdsj));
                break;
            case "2":
                cellHeader.setTvTitleMain(getString(R.string.logon_title_wjmm));
                break;
            case "3":
                cellHeader.setTvTitleMain(getString(R.string.shurushoujihao));
                cellHeader.setTvTitleSub("");
                break;
        }
        cellHeader.setTvTitleSub("");
        cellHeader.setTvLoginTypeChangeVisible(false);
        cellPhone.setEtPhoneHint(getString(R.string.shurushoujihao));
        // Next starts disabled with a white label; the watcher below toggles it.
        cellBtn.setTvLoginContent(getString(R.string.logon_icon_xyb), getResources().getColor(R.color.white));
        cellBtn.setClickEnable(false);
        cellPhone.setOnTextWatchListener(new PhoneCell.OnTextWatchListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps whitespace-only input from enabling the button; "  " has trimmed
                // length 0, so it stays disabled.
                if (s.toString().trim().length() > 0) {
                    cellBtn.setClickEnable(true);
                    cellBtn.setTvLoginContent(getString(R.string.logon_icon_xyb), getResources().getColor(R.color.main_black));
                } else {
                    cellBtn.setClickEnable(false);
                    cellBtn.setTvLoginContent(getString(R.string.logon_icon_xyb), getResources().getColor(R.color.white));
                }
            }
        });
        // On an empty field the clear icon shows the phone hint toast. Otherwise it empties the
        // field, which fires the watcher and disables Next.
        cellPhone.setOnClickClearListener(new PhoneCell.OnClickClearListener() {
            @Override
            public void callback() {
                if (TextUtils.isEmpty(cellPhone.getPhoneContent())) {
                    ToastUtils.show(getString(R.string.logon_description_sjhm));
                } else {
                    cellPhone.setEtPhoneContent("");
                }
            }
        });
        // Opens the area-code picker; onActivityResult reads the choice.
        cellPhone.setOnClickAreaCodeListener(new PhoneCell.OnClickAreaCodeListener() {
            @Override
            public void callback() {
                LauncherActivity.goToAreaCodeActivity(RegisterActivity.this);
            }
        });
        cellPhone.setOnFocusListener(new PhoneCell.OnFocusListener() {
            @Override
            public void callback(View v, boolean hasFocus) {
                if (hasFocus){
                    cellPhone.setBackground(ContextCompat.getDrawable(cellPhone.getContext(),R.drawable.shape_solid_ffffff_stroke_2f3137_cors_32));
                }else {
                    cellPhone.setBackground(ContextCompat.getDrawable(cellPhone.getContext(),R.drawable.shape_solid_f4f5f6_cors_32));
                }
            }
        });

        cellBtn.setOnBtnClickListener(() -> {
            // Checked again on click, independent of the button's enabled state.
            if (TextUtils.isEmpty(cellPhone.getPhoneContent())) {
                ToastUtils.show(getResources().getString(R.string.logon_description_sjhm));
            } else {
                // Plain success sends the SMS request for every type. The error-code branches
                // below decide when a failed check also leads to an SMS request.
                PublicApi.getCheckPlatPhone(cellPhone.getPhoneContent(), area_code, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        initSmsCode(cellPhone.getPhoneContent(), type, "");
                    }

                    @Override
                    public void error(String msg) {
                        // Shows the server's message as given.
                        toast(msg);
                    }

                    @Override
                    public void onCodeError(int codeErrorId) {
                        // Types "0", "1", "4" and "5" request the SMS code on 2013 and show a toast
                        // on 2014–2016; types "2" and "3" do the opposite. Only the first group
                        // reacts to code 1. Other codes and other types do nothing.
                        if (type.equals("0") || type.equals("1") || type.equals("4") || type.equals("5")) {
                            switch (codeErrorId) {
                                case 1:
                                    toast(getString(R.string.register_pdyw));
                                    break;
                                case 2014:
                                case 2015:
                                case 2016:
                                    toast(getString(R.string.register_yzc));
                                    break;
                                case 2013:
                                    initSmsCode(cellPhone.getPhoneContent(), type, "");
                                    break;
                            }

                        } else if (type.equals("2")) {

                            switch (codeErrorId) {
                                case 2014:
                                case 2015:
                                case 2016:
                                    initSmsCode(cellPhone.getPhoneContent(), type, "");
                                    break;
                                case 2013:
                                    toast(getString(R.string.register_wzc));
                                    break;
                            }
                        } else if (type.equals("3")) {

                            switch (codeErrorId) {
                                case 2014:
                                case 2015:
                                case 2016:
                                    initSmsCode(cellPhone.getPhoneContent(), type, "");
                                    break;
                                case 2013:
                                    toast(getString(R.string.register_wzc));
                                    break;
                            }

                        }
                    }
                });
            }
        });
        // Opens the keyboard on the phone field once all listeners are wired.
        KeyboardChangeListener.openKeybord(cellPhone.getEditTextView(), getContext());
    }

    /**
     * Code 47 is the event PasswordActivity posts after a successful password reset; finishing
     * here removes this step from the back stack.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {

        if (messageBean.getMes_code() == 47) {
            finish();
        }
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    /**
     * The first success path opens the SMS screen but leaves this activity open. The two retry
     * paths below also call finish after opening it. The screen is started from the application
     * context.
     */
    private void initSmsCode(String phone, String type, String code) {
        PublicApi.getUserSmsCode(phone, type, area_code, new ResponseListener() {
            @Override
            public void success(Object data) {
                toast(getResources().getString(R.string.register_sms_phone_tost, phone));
                LauncherActivity.goToRegisterSmsActivity(getApplicationContext(), phone, type, area_code);
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }

            // On confirm of the verify-code dialog the same SMS request is sent again with a new
            // listener, whose success toasts, opens the SMS screen and finishes this activity.
            @Override
            protected void onVerificationDevice() {
                DialogUtils.INSTANCE.showVerifyCodeDialog(phone, getSupportFragmentManager(), new DialogUtils.onDialogListener() {
                    @Override
                    public void onConfrim() {
                        PublicApi.getUserSmsCode(phone, type, area_code, new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                toast(getResources().getString(R.string.register_sms_phone_tost, phone));
                                LauncherActivity.goToRegisterSmsActivity(getApplicationContext(), phone, type, area_code);
                                finish();
                            }

                            @Override
                            public void error(String msg) {
                                toast(msg);
                            }

                            @Override
                            public void onCodeError(int codeErrorId, String codeErrorMsg) {
                                ToastUtils.show(codeErrorMsg);
                            }
                        });
                    }
                });
            }

            @Override
            public void onCodeError(int codeErrorId) {
                // The base handling runs first for every code. Code 9 alone additionally shows the
                // picture-verification dialog.
                super.onCodeError(codeErrorId);
                if (codeErrorId == 9) {
                    pictureVerificationDialog dialog = new pictureVerificationDialog(phone);
                    dialog.setVerificationLister(new pictureVerificationDialog.onClickVerificationLister() {
                        @Override
                        public void YesVerification(boolean textNumber) {
                            // The dialog is dismissed before the retried request, so its result is
                            // only reported by toast or by opening the SMS screen.
                            dialog.dismiss();
                            PublicApi.getUserSmsCode(phone, type, area_code, new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    toast(getResources().getString(R.string.register_sms_phone_tost, phone));
                                    LauncherActivity.goToRegisterSmsActivity(getApplicationContext(), phone, type, area_code);
                                    finish();
                                }

                                @Override
                                public void error(String msg) {
                                    toast(msg);
                                }

                                @Override
                                public void onCodeError(int codeErrorId, String codeErrorMsg) {
                                    ToastUtils.show(codeErrorMsg);
                                }
                            });
                        }

                        @Override
                        public void OnVerifivation() {
                            // The other dialog callback only dismisses and sends nothing.
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }
            }

            @Override
            public void onCodeError(int codeErrorId, String codeErrorMsg) {
                // Shows the server's error text as given.
                ToastUtils.show(codeErrorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1500 with RESULT_OK and non-null data is used. Its "areaCode" extra
        // replaces area_code and the cell's display, and any other result leaves both unchanged.
        if (requestCode == 1500 && resultCode == RESULT_OK && data != null) {
            area_code = data.getStringExtra("areaCode");
            cellPhone.setAreaCodeContent(area_code);
        }
    }
}
