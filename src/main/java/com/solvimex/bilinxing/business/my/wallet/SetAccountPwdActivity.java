/*
 * A settings screen with two rows that both open the same verification flow through
 * LauncherActivity.goToSetKekePwdVerifyActivity, differing only in the mode number they pass. It
 * makes no network calls and keeps no state.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

public class SetAccountPwdActivity extends MyActivity {

    @BindView(R.id.forget_pwd)
    RelativeLayout rlForget;
    @BindView(R.id.change_pwd)
    RelativeLayout rlChange;


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_account_pwd;
    }

    @Override
    protected int getTitleBarId() {
        // This screen's title bar id is title_bar, unlike the R.id.title returned by the other
        // screens.
        return R.id.title_bar;
    }

    @OnClick({R.id.forget_pwd, R.id.change_pwd})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd:
                // Mode 1 is passed for the forget_pwd row and mode 2 for the change_pwd row; the
                // handler switches on the clicked view's id.
                LauncherActivity.goToSetKekePwdVerifyActivity(1,SetAccountPwdActivity.this);
                break;
            case R.id.change_pwd:
                LauncherActivity.goToSetKekePwdVerifyActivity(2,SetAccountPwdActivity.this);
                break;
        }
    }
}
