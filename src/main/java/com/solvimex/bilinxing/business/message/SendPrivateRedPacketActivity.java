/*
 * Sends a diamond red packet to the user whose id arrives in the launching intent's bundle. While
 * an amount is typed, the displayed cost is updated with the service charge. The confirm button
 * rejects an empty or "0" amount, then asks the server for the account password status. Status 0
 * shows a dialog leading to password setup pages. Status 1 opens a password entry dialog whose
 * completion calls send, which posts the packet and handles a wrong-password code with retry and
 * forgot-password choices.
 */
package com.solvimex.bilinxing.business.message;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.CheckAccountPwdBean;
import com.solvimex.bilinxing.dialog.PrintAccountPwdDIalog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

/**
 * <pre>
 *     page : 发送私聊红包
 * </pre>
 */
public class SendPrivateRedPacketActivity extends MyActivity {


    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_diamond_num)
    TextView tvDiamondNum;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    /**
     * Recipient id read in initData; send passes it to the server.
     */
    private String user_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_private_red_packet;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void initView() {
        addListener();
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Only the exact text "0" counts as zero here; other input goes on to the password check.
        if (Utlis.isEmp(etNum.getText().toString()) || "0".equals(etNum.getText().toString())) {
            toast(getString(R.string.redpacket_slcw));
            return;
        }
        check();
    }

    @Override
    protected void initData() {
        // The recipient id is taken from the extra named "bundle" under the key user_id.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        user_id = bundle.getString("user_id");
    }
    private void addListener() {

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field shows a cost of 0.
                if (Utlis.isEmp(s.toString())) {
                    tvDiamondNum.setText("0");
                } else {
                    // When no service charge is known, the displayed cost is left as it was.
                    if (!TextUtils.isEmpty(ErBanApp.serviceCharge)) {
                        String scstr = ErBanApp.serviceCharge;
                        double sc = CovertUtil.stringToDouble(scstr);
                        double temp = CovertUtil.stringToDouble(s.toString());
                        // Cost is the amount plus amount times charge, rounded up. For example, 33
                        // with charge "0.05" gives 34.65, shown as 35, and 100 gives exactly 105.
                        int price = Double.valueOf(Math.ceil(temp + sc * temp)).intValue();
                        tvDiamondNum.setText(price + "");
                    }

                }
            }
        });

    }

    /**
     * Only statuses 0 and 1 lead anywhere; any other status or a failed request ends with nothing
     * shown except an error toast.
     */
    private void check() {
        PublicApi.checkAccountPwd(new ResponseListener() {
            @Override
            public void success(Object data) {
                CheckAccountPwdBean checkAccountPwdBean = (CheckAccountPwdBean) data;
                if (checkAccountPwdBean.getAccountPasswordStatus() == 0) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx));
                    baseSystemTitleDialog.setCon(getString(R.string.redpacket_wlndzhaqqnszdhmmhjxcz));
                    // The status is requested again before navigating, so the page opened follows
                    // the server's current value: 0 opens the verify page with mode 0, 1 opens the
                    // account password settings.
                    baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PublicApi.checkAccountPwd(new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    baseSystemTitleDialog.dismiss();
                                    CheckAccountPwdBean checkAccountPwdBean = (CheckAccountPwdBean) data;
                                    if (checkAccountPwdBean.getAccountPasswordStatus() == 0) {

                                        LauncherActivity.goToSetKekePwdVerifyActivity(0, getContext());
                                    } else if (checkAccountPwdBean.getAccountPasswordStatus() == 1) {
                                        LauncherActivity.goToSettingAccountPwd(getContext());
                                    }


                                }

                                @Override
                                public void error(String msg) {
                                    toast(msg);
                                }
                            });
                        }
                    });
                    baseSystemTitleDialog.show(getSupportFragmentManager());
                } else if (checkAccountPwdBean.getAccountPasswordStatus() == 1) {
                    // The entered password is passed on as a String together with the dialog, so
                    // send can dismiss it or clear its input.
                    PrintAccountPwdDIalog printAccountPwdDIalog = new PrintAccountPwdDIalog();
                    printAccountPwdDIalog.setCompleteListener(new CompleteListener() {
                        @Override
                        public void complete(Object pwd) {

                            send((String) pwd, printAccountPwdDIalog);


                        }
                    });
                    // Closes the soft keyboard opened by the amount field before the password
                    // dialog appears.
                    if (etNum != null) {
                        //关闭键盘
                        KeyboardChangeListener.closeKeybord(etNum, Utils.getContext());
                    }
                    printAccountPwdDIalog.show(getSupportFragmentManager());
                }

            }

            @Override
            public void error(String msg) {
                toast(msg);
            }
        });
    }

    private void send(String pwd, PrintAccountPwdDIalog printAccountPwdDIalog) {
        // The amount is sent as the raw field text, and an empty greeting is replaced by a default
        // string resource.
        PublicApi.postPrivateRed(user_id, etNum.getText().toString(), Utlis.isEmp(etContent.getText().toString())?getString(R.string.gongxifacai):etContent.getText().toString(), pwd, new ResponseListener() {
            @Override
            public void success(Object data) {
                toast(getString(R.string.redpacket_hbfscg));
                printAccountPwdDIalog.dismiss();
                // On success the packet screen closes.
                finish();


            }

            @Override
            public void onCodeError(int code) {
                // Code 2005 offers a choice. Retry clears the entered digits and keeps the
                // password dialog open. Forgot password closes it and opens the verify page with
                // mode 1. Any other code only closes the password dialog, with no message.
                if (code == 2005) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setTit(getString(R.string.common_dhmmcw));
                    baseSystemTitleDialog.setCon(getString(R.string.common_dhmmcwqcs));
                    baseSystemTitleDialog.setyClick(getString(R.string.common_chongshi), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (printAccountPwdDIalog.verificationCodeView != null) {
                                printAccountPwdDIalog.verificationCodeView.clear();
                            }
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.setzClick(getString(R.string.logon_title_wjmm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            printAccountPwdDIalog.dismiss();
                            LauncherActivity.goToSetKekePwdVerifyActivity(1, getContext());
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.show(getSupportFragmentManager());
                } else {
                    printAccountPwdDIalog.dismiss();
                }
            }

            @Override
            public void error(String msg) {
                // A request failure shows the message and leaves the password dialog open.
                toast(msg);
            }
        });
    }
}
