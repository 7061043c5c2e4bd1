/*
 * Collects the details of an account-deletion request from six text fields and two pickers, checks
 * that all are filled, then requests an SMS code for the entered phone number. When a request
 * succeeds, it opens the next screen with a CancelAccountBean built from the form's current values
 * and closes this one. initData installs watchers that hide each field's notice label once the
 * field is edited, and checkEmpOrError shows those labels again for anything still empty. The
 * picker callbacks set modePos, isModeChose and isTimeChose, which the submit check and the bean
 * rely on. The SMS request can branch into a device verification dialog or, on code 9, a picture
 * verification dialog; each retries the request with "1" and then does the same navigation.
 */
package com.solvimex.bilinxing.business.my.setting.deleteaccount;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.CancelAccountBean;
import com.solvimex.bilinxing.dialog.DialogUtils;
import com.solvimex.bilinxing.dialog.pictureVerificationDialog;
import com.solvimex.bilinxing.util.Utlis;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 注销账号审核信息填写界面
 */
public class DeleteAccountInfoActivity extends MyActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_notice_phone)
    TextView tvPhone;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.tv_notice_city)
    TextView tvCity;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.tv_notice_phone_type)
    TextView tvType;
    @BindView(R.id.et_recharge)
    EditText etRecharge;
    @BindView(R.id.tv_notice_recharge)
    TextView tvRecharge;
    @BindView(R.id.et_cash)
    EditText etCash;
    @BindView(R.id.tv_notice_cash)
    TextView tvCash;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_notice_reason)
    TextView tvReason;
    @BindView(R.id.tv_choose_register_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_notice_time)
    TextView tvTime;
    @BindView(R.id.tv_choose_register_mode)
    TextView tvChooseMode;
    @BindView(R.id.tv_notice_register_mode)
    TextView tvMode;

    /**
     * Set only by the picker callbacks; checkEmpOrError uses these flags, not the chooser text, to
     * decide whether time and mode were picked.
     */
    private boolean isTimeChose, isModeChose;
    /**
     * Index into the four registration-mode options, starting at 0, so the first open of the
     * picker highlights the first entry. It is sent as modePos + 1.
     */
    private int modePos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_account_info;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @Override
    protected void initData() {
        // The watchers are installed once here. They only hide notices and never show them.
        addListener();
    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @OnClick({R.id.view_bg4, R.id.bt_confirm, R.id.view_bg2})
    public void onViewClicked(View view) {
        // The three ids are the ones the generated binding class wires to this method.
        switch (view.getId()) {
            case R.id.view_bg4:
                //选择注册方式
                addOptionPicker(modePos, new String[]{getString(R.string.mobilephone), getString(R.string.qq), getString(R.string.wechat), getString(R.string.weibo)});
                break;
            case R.id.bt_confirm:
                //提交申请
                if (checkEmpOrError()) {
                    sendSms();
                }
                break;
            case R.id.view_bg2:
                addTimePicker();
                break;
        }
    }

    /**
     * Each watcher hides its own notice after any edit, clearing included. A notice returns only
     * on the next failed submit check.
     */
    private void addListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvPhone.setVisibility(View.GONE);
            }
        });
        etType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvType.setVisibility(View.GONE);
            }
        });
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvReason.setVisibility(View.GONE);
            }
        });
        etCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvCash.setVisibility(View.GONE);
            }
        });
        etRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvRecharge.setVisibility(View.GONE);
            }
        });
        etCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvCity.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 发送短信认证
     */
    private void sendSms() {
        // The bean is built in the success callback, so it reads the widgets' values when the
        // response arrives, not when the button was pressed.
        PublicApi.getUserSmsCode(etPhone.getText().toString(), "6", "", false, new ResponseListener() {
            @Override
            public void success(Object data) {
                LauncherActivity.goToLogOutCmsActivity(getContext(), new CancelAccountBean()
                        .setPhone(etPhone.getText().toString())
                        .setAddress(etCity.getText().toString())
                        .setReg_time(tvChooseTime.getText().toString())
                        .setReg_type(modePos + 1 + "")
                        .setReg_phone_type(etType.getText().toString())
                        .setPay_log(etRecharge.getText().toString())
                        .setCash_log(etCash.getText().toString())
                        .setMsg(etReason.getText().toString()));
                // Finishing removes the form from the back stack after handing its values to the
                // next screen.
                finish();
            }

            @Override
            protected void onVerificationDevice() {
                DialogUtils.INSTANCE.showVerifyCodeDialog(etPhone.getText().toString(), getSupportFragmentManager(), new DialogUtils.onDialogListener() {
                    @Override
                    public void onConfrim() {
                        //获取短信验证码
                        PublicApi.getUserSmsCode(etPhone.getText().toString(), "1", "", new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                LauncherActivity.goToLogOutCmsActivity(getContext(), new CancelAccountBean()
                                        .setPhone(etPhone.getText().toString())
                                        .setAddress(etCity.getText().toString())
                                        .setReg_time(tvChooseTime.getText().toString())
                                        .setReg_type(modePos + 1 + "")
                                        .setReg_phone_type(etType.getText().toString())
                                        .setPay_log(etRecharge.getText().toString())
                                        .setCash_log(etCash.getText().toString())
                                        .setMsg(etReason.getText().toString()));
                                finish();
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtils.show(msg);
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
            public void error(String msg) {
                toast(msg);
            }
            // Runs the parent handling first. Code 2018 then shows the phone notice under the
            // field, and code 9 opens the picture verification dialog.
            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
                if (code == 2018) {
                    tvPhone.setVisibility(View.VISIBLE);
                }
                if (code == 9) {
                    // A successful picture check dismisses the dialog and retries the request with
                    // "1", navigating as above on success. The other callback only dismisses the
                    // dialog.
                    pictureVerificationDialog dialog = new pictureVerificationDialog(etPhone.getText().toString());
                    dialog.setVerificationLister(new pictureVerificationDialog.onClickVerificationLister() {
                        @Override
                        public void YesVerification(boolean b) {
                            dialog.dismiss();
                            PublicApi.getUserSmsCode(etPhone.getText().toString(), "1", "", new ResponseListener() {

                                @Override
                                public void success(Object data) {
                                    LauncherActivity.goToLogOutCmsActivity(getContext(), new CancelAccountBean()
                                            .setPhone(etPhone.getText().toString())
                                            .setAddress(etCity.getText().toString())
                                            .setReg_time(tvChooseTime.getText().toString())
                                            .setReg_type(modePos + 1 + "")
                                            .setReg_phone_type(etType.getText().toString())
                                            .setPay_log(etRecharge.getText().toString())
                                            .setCash_log(etCash.getText().toString())
                                            .setMsg(etReason.getText().toString()));
                                    finish();
                                }

                                @Override
                                public void error(String msg) {
                                    ToastUtils.show(msg);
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
                }
            }

            // No toast for 2018, because the one-argument overload shows the inline phone notice
            // for that code. Every other code shows its message.
            @Override
            public void onCodeError(int code, String msg) {
                if (code != 2018) {
                    toast(msg);
                }
            }
        });
    }

    /**
     * Returns true only when Utlis.isEmp rejects none of the six fields and both pickers have been
     * used. This method only shows notices; it never hides them.
     */
    private boolean checkEmpOrError() {
        boolean isAllSure = true;
        if (Utlis.isEmp(etPhone.getText().toString())) {
            isAllSure = false;
            tvPhone.setVisibility(View.VISIBLE);
        }
        if (Utlis.isEmp(etCity.getText().toString())) {
            isAllSure = false;
            tvCity.setVisibility(View.VISIBLE);
        }
        if (Utlis.isEmp(etType.getText().toString())) {
            isAllSure = false;
            tvType.setVisibility(View.VISIBLE);
        }
        if (Utlis.isEmp(etRecharge.getText().toString())) {
            isAllSure = false;
            tvRecharge.setVisibility(View.VISIBLE);
        }
        if (Utlis.isEmp(etCash.getText().toString())) {
            isAllSure = false;
            tvCash.setVisibility(View.VISIBLE);
        }
        if (Utlis.isEmp(etReason.getText().toString())) {
            isAllSure = false;
            tvReason.setVisibility(View.VISIBLE);
        }
        if (!isModeChose) {
            isAllSure = false;
            tvMode.setVisibility(View.VISIBLE);
        }
        if (!isTimeChose) {
            isAllSure = false;
            tvTime.setVisibility(View.VISIBLE);
        }
        return isAllSure;
    }

    private void addOptionPicker(int nowPos, String[] mList) {
        // The array is copied into a List because setPicker takes one, and the selection callback
        // looks up the chosen label in it.
        final List<String> arrayList = new ArrayList<String>(mList.length);
        Collections.addAll(arrayList, mList);
        //条件选择器
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                // Storing the index makes the next call pass it as nowPos, so setSelectOptions
                // reopens the picker on the same entry.
                modePos = options1;
                isModeChose = true;
                tvMode.setVisibility(View.GONE);
                tvChooseMode.setText(arrayList.get(options1).toString());
                tvChooseMode.setTextColor(getResources().getColor(R.color.main_black));
            }
        }).setSubmitText(getString(R.string.logon_button_qd))//确定按钮文字
                .setCancelText(getString(R.string.logon_actionbar_qx))//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setSubmitColor(getResources().getColor(R.color.color_d0021b))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_d0021b))//取消按钮文字颜色
                .setBgColor(getResources().getColor(R.color.color_f0))//滚轮背景颜色
                .setContentTextSize(17)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(nowPos, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部不dismiss
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .build();
        pvNoLinkOptions.setPicker(arrayList);
        pvNoLinkOptions.show();
    }

    private void addTimePicker() {
        //时间选择器,设置选择的时间范围
        Calendar nowCalendary=Calendar.getInstance();
        Calendar stareCalendar=Calendar.getInstance();
        stareCalendar.set(2014, 0, 1);
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date day, View v) {
                // The flag is what validation checks. The formatted date text is what is later
                // sent as reg_time.
                isTimeChose = true;
                tvTime.setVisibility(View.GONE);
                tvChooseTime.setTextColor(getResources().getColor(R.color.main_black));
                tvChooseTime.setText(getTime(day));
            }
        }).setSubmitText(getString(R.string.logon_button_qd))//确定按钮文字
                .setCancelText(getString(R.string.logon_actionbar_qx))//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setDate(nowCalendary)
                .setRangDate(stareCalendar,nowCalendary)
                .setSubmitColor(getResources().getColor(R.color.color_d0021b))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_d0021b))//取消按钮文字颜色
                .setBgColor(getResources().getColor(R.color.color_f0))//滚轮背景颜色
                .setContentTextSize(17)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideCancelable(false)//点击外部不dismiss
                .build();
        pickerView.show();
    }

    /**
     * Formats as year-month-day with zero padding, for example 5 March 2020 becomes "2020-03-05".
     * This string fills tvChooseTime and is read back into reg_time.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
