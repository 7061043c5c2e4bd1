/*
 * Dialog for exchanging the user's balance, passed in as a string, into another amount at the rate
 * from InitBean.getKk_to_diamond. While the user types, a watcher shows the converted amount and
 * caps the input at the whole-number part of the balance. The confirm button checks the input
 * again. initShow then asks for confirmation, queries the account password status, and either
 * shows a notice dialog or collects the password with PrintAccountPwdDIalog and submits the
 * exchange. On success the local balance is reduced, the listener receives "1" and the dialogs
 * close; dismiss clears the listener.
 */
package com.solvimex.bilinxing.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.CheckAccountPwdBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import java.math.BigDecimal;

public class KkbDuihuanDialog extends BaseBottomDialog {
    @BindView(R.id.tv_kekeb)
    TextView tvKekeb;
    @BindView(R.id.tv_dhbl)
    TextView tvDhbl;
    @BindView(R.id.edit_duihuan)
    EditText editDuihuan;
    @BindView(R.id.tv_dh)
    TextView tvDh;
    @BindView(R.id.tv_hd)
    TextView tvHd;
    @BindView(R.id.tv_xs)
    TextView tvXs;
    @BindView(R.id.tv_show_number)
    TextView tvShowNumber;
    @BindView(R.id.tv_dh_title)
    TextView tvDhTitle;
    @BindView(R.id.tv_dismiss_kk)
    TextView tvDismiss;
    @BindView(R.id.tv_queding_kk)
    TextView tvQueding;
    /**
     * The balance as text, which may have a fractional part such as "12.50". The watcher and the
     * confirm path both compare the input against its whole-number part.
     */
    private String number;
    /**
     * Cleared in dismiss, so results that arrive after the dialog has closed do not reach the
     * caller.
     */
    private onListener listener;
    /**
     * App-wide configuration that holds the exchange rate. The watcher reads it again on every
     * keystroke.
     */
    private InitBean initBean;

    public KkbDuihuanDialog(String number, onListener listener) {
        this.number = number;
        this.listener = listener;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.kekebi_dialog_layout;
    }

    @Override
    public void bindView(View v) {
        // Starts from the cached configuration and fetches it again only when the rate is missing.
        // Until that fetch succeeds, the watcher shows an empty result.
        initBean = ErBanApp.initBean;
        if (TextUtils.isEmpty(initBean.getKk_to_diamond())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object data) {
                    // The fetched value is stored both globally and in this field, so the next
                    // keystroke already uses the new rate.
                    ErBanApp.initBean = (InitBean) data;
                    initBean = ErBanApp.initBean;
                }

                @Override
                public void error(String msg) {

                }
            });
        }
        if (number != null) {
            tvKekeb.setText(number);
        }

        // Shows the converted amount and caps the input at the whole-number part of the balance
        editDuihuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end, including after the clamping setText calls below
                // have replaced the text.
                editDuihuan.setSelection(s.length());
                // Empty input, zero (including "00") or a missing rate all clear the result
                // instead of showing 0.
                if (s == null || s.toString().length() == 0 || Long.valueOf(s.toString()) == 0
                        || TextUtils.isEmpty(initBean.getKk_to_diamond())) {
                    tvShowNumber.setText("");
                } else {
                    // For a fractional balance only whole units can be exchanged. With number
                    // "12.50", num becomes "12"; typing 15 exceeds it, so the text is replaced by
                    // "12".
                    if (number.contains(".")) {
                        String num = number.substring(0,
                                        number.indexOf("."));
                        if (Long.valueOf(s.toString()) <=
                                Long.valueOf(num)) {
                            // This branch multiplies in float. The whole-number branch below uses
                            // BigDecimal instead.
                            String  d = "" + (Long.valueOf(s.toString()) * (Float.parseFloat(initBean.getKk_to_diamond())));
                            tvShowNumber.setText(d);
                        } else {
                            String  d= "" + (Long.valueOf(num) * (Float.parseFloat(initBean.getKk_to_diamond())));
                            tvShowNumber.setText(d);
                            // setText runs this watcher again with the capped value. That call
                            // takes the in-range branch and recomputes the shown amount.
                            editDuihuan.setText(num.toString());
                        }
                    } else {
                        if (Long.valueOf(s.toString()) <=
                                Long.valueOf(number)) {
                             // BigDecimal keeps the product exact, and toPlainString avoids
                             // exponent notation. For example, 3 times a rate of "0.5" shows
                             // "1.5".
                             BigDecimal decimal = new BigDecimal(Long.valueOf(s.toString())).multiply(new BigDecimal(initBean.getKk_to_diamond()));
                             String d = "" + decimal.toPlainString();
                            tvShowNumber.setText(d);
                        } else {
                            String  d= "" + (Long.valueOf(number) * 100 *
                                    (Float.parseFloat(initBean.getKk_to_diamond())));
                            tvShowNumber.setText(d);
                            // Replacing the text runs the watcher again with the full balance.
                            // That call takes the in-range branch, so its BigDecimal result
                            // replaces the figure set just above.
                            editDuihuan.setText(number);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_dismiss_kk, R.id.tv_queding_kk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dismiss_kk:
                dismiss();
                break;
            case R.id.tv_queding_kk:
                // An empty input only clears the result line; no request is made.
                if (!Utlis.isEmp(editDuihuan.getText().toString())) {
                    // Repeats the watcher's limit rule: a fractional balance is compared against
                    // its whole part, so with "12.50" at most 12 passes.
                    if (number.contains(".")) {
                        String num = number.substring(0,
                                        number.indexOf("."));
                        if (Long.valueOf(editDuihuan.getText().toString()) <=
                                Long.valueOf(num)) {

                            // Zero passes the limit check, so it is rejected here with its own
                            // message.
                            if (Long.valueOf(editDuihuan.getText().toString()) != 0) {
                                initShow(editDuihuan.getText().toString());
                            } else {
                                ToastUtils.show(getString(R.string.diamond_cont_equals_zero));
                            }

                        } else {
                            ToastUtils.show(getString(R.string.nishurudekekebichaochuniyongyoude));
                        }
                    } else {
                        if (Long.valueOf(editDuihuan.getText().toString()) <=
                                Long.valueOf(number)) {
                            if (Long.valueOf(editDuihuan.getText().toString()) != 0) {
                                initShow(editDuihuan.getText().toString());
                            } else {
                                ToastUtils.show(getString(R.string.diamond_cont_equals_zero));
                            }
                        } else {
                            ToastUtils.show(getString(R.string.nishurudekekebichaochuniyongyoude));
                        }
                    }
                } else {
                    tvShowNumber.setText("");
                }
                break;
        }
    }

    /**
     * moneys is the validated input, made of digits only. The confirmation's labels are crossed
     * over: the "yes" listener carries the cancel text and only closes the dialog, while the "no"
     * listener carries the confirm text and starts the exchange.
     */
    private void initShow(String moneys) {
        BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
        baisTitleDialog.setTvContent(String.format(getString(R.string.shifouduihuankekebi), moneys
        ));
        baisTitleDialog.show(getFragmentManager());
        baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true,
                new BaisTitleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        baisTitleDialog.dismiss();
                    }
                });
        baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true,
                new BaisTitleDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {

                        // Passing the input through Long drops leading zeros, so "007" is sent as
                        // "7".
                        String name = "" + Long.valueOf(moneys.toString());
                        // Status 0 shows a notice dialog, and status 1 opens password entry; any
                        // other value does nothing.
                        PublicApi.checkAccountPwd(new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                CheckAccountPwdBean accountPwdBean = (CheckAccountPwdBean) data;
                                if (accountPwdBean.getAccountPasswordStatus() == 0) {
                                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                                    baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx));
                                    baseSystemTitleDialog.setCon(getString(R.string.common_wlndaqqnszdhmmhzjxcz));
                                    baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    baisTitleDialog.dismiss();
                                                    // Checks the status again at click time instead of
                                                    // reusing the earlier result, then opens the
                                                    // matching settings screen for the fresh value.
                                                    PublicApi.checkAccountPwd(new ResponseListener
                                                            () {
                                                        @Override
                                                        public void success(Object data) {
                                                            baseSystemTitleDialog.dismiss();
                                                            CheckAccountPwdBean accountPwdBean =
                                                                    (CheckAccountPwdBean) data;
                                                            if (accountPwdBean.getAccountPasswordStatus() == 0) {
                                                                LauncherActivity.goToSetKekePwdVerifyActivity(0, Utils.getContext());
                                                            } else if (accountPwdBean.getAccountPasswordStatus() == 1) {
                                                                LauncherActivity.goToSettingAccountPwd(Utils.getContext());
                                                            }
                                                        }

                                                        @Override
                                                        public void error(String msg) {

                                                        }
                                                    });
                                                }
                                            });
                                    baseSystemTitleDialog.show(getFragmentManager());
                                } else if (accountPwdBean.getAccountPasswordStatus() == 1) {
                                    PrintAccountPwdDIalog printAccountPwdDIalog = new PrintAccountPwdDIalog();
                                    printAccountPwdDIalog.setCompleteListener(new CompleteListener() {
                                        @Override
                                        public void complete(Object data) {
                                            // PrintAccountPwdDIalog delivers the entered password
                                            // as a String.
                                            String pwd = (String) data;
                                            PublicApi.getUserFinance(name.toString(), pwd, new ResponseListener() {
                                                @Override
                                                public void success(Object data) {
                                                    ToastUtils.show(getString(R.string.duihuangchenggong));
                                                    // Updates the locally cached balance without a
                                                    // refetch. For example, a balance of "100" minus
                                                    // moneys "30" is stored as "70".
                                                    long i = Long.valueOf(UserManager.getInstance().getUserBean().getKk_balance());
                                                    long t = Long.valueOf(moneys);
                                                    long v = i - t;
                                                    UserManager.getInstance().getUserBean().setKk_balance("" + v);
                                                    if (listener != null) {
                                                        listener.OnListener("1");
                                                        baisTitleDialog.dismiss();
                                                    }
                                                    // Closes the password entry and this dialog. dismiss
                                                    // also drops the listener, so it is notified at most
                                                    // once here.
                                                    printAccountPwdDIalog.dismiss();
                                                    dismiss();
                                                }

                                                @Override
                                                public void error(String msg) {

                                                }

                                                @Override
                                                public void onCodeError(int code) {
                                                    // Only code 2005 opens a follow-up dialog; every
                                                    // other error code is ignored.
                                                    if (code == 2005) {
                                                        BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                                                        dialog.setTit(getString(R.string.common_dhmmcw));
                                                        dialog.setCon(getString(R.string.common_dhmmcwqcs));
                                                        dialog.setyClick(getString(R.string.common_chongshi),
                                                                new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        // Clearing the typed digits lets the same password
                                                                        // dialog be used for another attempt without
                                                                        // reopening it.
                                                                        if (printAccountPwdDIalog.verificationCodeView != null)
                                                                            printAccountPwdDIalog.verificationCodeView.clear();
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                        // This button closes the password entry, opens the
                                                        // verify screen in mode 1 and notifies the listener
                                                        // as if the flow had finished, before closing the
                                                        // remaining dialogs.
                                                        dialog.setzClick(getString(R.string.logon_title_wjmm), new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                printAccountPwdDIalog.dismiss();
                                                                LauncherActivity.goToSetKekePwdVerifyActivity(1, Utils.getContext());
                                                                if (listener != null) {
                                                                    listener.OnListener("1");
                                                                    baisTitleDialog.dismiss();
                                                                }
                                                                dismiss();
                                                                dialog.dismiss();
                                                                dismiss();
                                                            }
                                                        });
                                                        dialog.show(getFragmentManager());
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    printAccountPwdDIalog.show(getFragmentManager());
                                }
                            }

                            @Override
                            public void error(String msg) {

                            }
                        });


                    }
                });
    }





    /**
     * Dropping the listener here means any late network callback finds null and skips the
     * notification.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        listener=null;
    }

    /**
     * Only the flag "1" is sent, after a successful exchange or when the user leaves for the
     * verify screen.
     */
    public interface onListener {
        void OnListener(String str);

    }
}
