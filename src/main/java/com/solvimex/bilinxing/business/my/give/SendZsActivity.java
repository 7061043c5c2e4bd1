/*
 * Sends an amount to another user, chosen by UID, after checking it against limits fetched from
 * the server. initView loads the finance data into inanceBean and shows the balance, the locked
 * amount and the allowed range, and sending is refused until that data arrives. A send checks the
 * input locally, looks up the recipient by UID, then hands off to SendZsDialog in mode 1. After
 * the dialog reports success, the activity opens the history list, reloads the finance data and
 * clears both inputs.
 */
package com.solvimex.bilinxing.business.my.give;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.FInanceBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.dialog.SendZsDialog;
import com.solvimex.bilinxing.util.Utlis;

public class SendZsActivity extends MyActivity {

    @BindView(R.id.tv_num_kc)
    TextView tvNumKc;
    @BindView(R.id.tv_num_sd)
    TextView tvNumSd;
    @BindView(R.id.ed_id)
    EditText edId;
    @BindView(R.id.ed_num_zs)
    EditText edNumZs;
    @BindView(R.id.tv_zs)
    TextView tvZs;

    /**
     * Null until the first getFInanceBean call succeeds; every send-time limit is read from it,
     * and it is replaced after each successful send.
     */
    private FInanceBean inanceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_zs;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        PublicApi.getFInanceBean(new ResponseListener<FInanceBean>() {
            @Override
            public void success(FInanceBean fInanceBean) {
                inanceBean = fInanceBean;
                tvNumKc.setText(inanceBean.getBalance());
                tvNumSd.setText(inanceBean.getLock_amount());
                // The hint shows the allowed range taken from min and max, for example (10~1000).
                edNumZs.setHint(getString(R.string.main_my_qsrzsdslt) + "(" + inanceBean.getMin() + "~" + inanceBean.getMax() + ")");
            }

            // On failure inanceBean stays null, so every tv_zs click returns at once.
            @Override
            public void error(String errorCode) {

            }
        });
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    public void onRightClick(View mRight) {
        super.onRightClick(mRight);
        // Opens the same history list that a successful send leads to.
        LauncherActivity.goToMyHistrListActivity(getContext());
    }

    @OnClick({R.id.tv_zs, R.id.ed_num_zs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zs:
                // The checks below need the limits and balance from the server, so nothing happens
                // before they have loaded.
                if (inanceBean == null) {
                    return;
                }
                String uid = edId.getText().toString();
                String nun = edNumZs.getText().toString();
                if (Utlis.isEmp(uid)) {
                    toast(getString(R.string.main_my_qtxyhid));
                    return;
                }
                if (Utlis.isEmp(nun)) {
                    toast(getString(R.string.main_my_qtxxzje));
                    return;
                }

                long num1;
                try {
                    // Text that is not a whole number, or that does not fit in a long, gets the
                    // same out-of-range message as the limit check below.
                    num1 = new Long(nun);
                } catch (NumberFormatException e) {
                    toast(getString(R.string.main_my_xzccxe));
                    return;
                }
                // Both bounds are inclusive: with min 10 and max 1000, the values 10 and 1000 pass
                // while 9 and 1001 are rejected.
                if (new Long(inanceBean.getMax()) < num1 || new Long(inanceBean.getMin()) > num1) {
                    toast(getString(R.string.main_my_xzccxe));
                    return;
                }
                // Only the unlocked part of the balance may be sent: with a balance of 500 and a
                // lock amount of 200, up to 300 passes and 301 is refused.
                if ((new Long(inanceBean.getBalance()) - new Long(inanceBean.getLock_amount())) < num1) {
                    toast(getString(R.string.main_my_xzkcbz));
                    return;
                }
                // A null user and a server error code both produce the same user-not-found
                // message.
                PublicApi.getUserInfoUID(uid, new ResponseListener<UserBean>() {
                    @Override
                    public void success(UserBean userBean) {
                        if (userBean == null) {
                            toast(getString(R.string.main_my_yhbcz));
                            return;
                        }
                        // Mode 1 takes the recipient and the amount but no order id, unlike the
                        // mode-2 call in MyHistrListActivity.
                        new SendZsDialog(1, userBean, num1 + "", new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                // After success the history list is opened and the limits are
                                // reloaded, so a return to this screen shows fresh figures and
                                // empty inputs.
                                LauncherActivity.goToMyHistrListActivity(getContext());
                                PublicApi.getFInanceBean(new ResponseListener<FInanceBean>() {
                                    @Override
                                    public void success(FInanceBean fInanceBean) {
                                        inanceBean = fInanceBean;
                                        tvNumKc.setText(inanceBean.getBalance());
                                        tvNumSd.setText(inanceBean.getLock_amount());
                                        edNumZs.setHint(getString(R.string.main_my_qsrzsdslt) + "(" +
                                                inanceBean.getMin() + "~" + inanceBean.getMax() + ")");
                                        edNumZs.setText("");
                                        edId.setText("");
                                    }

                                    @Override
                                    public void error(String errorCode) {

                                    }
                                });
                            }

                            @Override
                            public void error(String errorCode) {

                            }
                        }).show(getSupportFragmentManager());
                    }

                    @Override
                    public void onCodeError(int code) {
                        super.onCodeError(code);
                        toast(getString(R.string.main_my_yhbcz));
                    }

                    @Override
                    public void error(String errorCode) {

                    }
                });
                break;
        }
    }

}
