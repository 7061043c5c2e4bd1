/*
 * Shows a screen with a title bar and one jump view. Tapping it opens the advance and withdrawal
 * screen through LauncherActivity. It loads no data and leaves both event callbacks empty.
 */
package com.solvimex.bilinxing.business.my.union.useless;

import android.view.View;

import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

/**
 * @Description 盟主特权界面
 */
public class PresidentPrivilegeActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_presidentprivilege;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.jump})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jump:
                // This activity serves as the context for starting the next screen.
                LauncherActivity.go2AdvanceAndWithdrawalActivity(PresidentPrivilegeActivity.this);
                break;
        }
    }

    @Override
    protected int getTitleBarId() {
        // Title bar view id given to the base class.
        return R.id.title_presidentprivilege;
    }

    @Override
    protected void mainEven(MessageBean von) {

    }

    @Override
    protected void backgroundEven(MessageBean von) {

    }
}
