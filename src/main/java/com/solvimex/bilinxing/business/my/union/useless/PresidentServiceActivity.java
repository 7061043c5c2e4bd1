/*
 * Shows a screen with three clickable views, all sent to a single onClick.
 * certification_presidentservice opens the certification screen and privilege_presidentservice
 * opens PresidentPrivilegeActivity. Both go through LauncherActivity helpers with this activity as
 * the context.
 */
package com.solvimex.bilinxing.business.my.union.useless;

import android.view.View;

import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

/**
 * @Description 成为盟主界面
 */
public class PresidentServiceActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_presidentservice;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        // Title bar view id given to the base class.
        return R.id.title_presidentservice;
    }

    @OnClick({R.id.applycooperation_presidentservice, R.id.certification_presidentservice, R.id.privilege_presidentservice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.applycooperation_presidentservice:
                break;
            case R.id.certification_presidentservice:
                // This screen stays on the back stack under the opened one.
                LauncherActivity.go2UnionCertificationActivity(this);
                break;
            case R.id.privilege_presidentservice:
                LauncherActivity.go2PresidentPrivilegeActivity(this);
                break;
        }
    }

    @Override
    protected void mainEven(MessageBean von) {

    }

    @Override
    protected void backgroundEven(MessageBean von) {

    }
}
