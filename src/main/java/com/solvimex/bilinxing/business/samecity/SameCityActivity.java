/*
 * Intro screen for same-city posting that uses a light status-bar font and its own back icon. The
 * confirm button opens the same-city commit screen through LauncherActivity, and the back icon
 * closes this screen.
 */
package com.solvimex.bilinxing.business.samecity;

import android.view.View;

import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

public class SameCityActivity extends MyActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_same_city;
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getTitleBarId() {
        // Returns 0 instead of a view id; going back is handled by iv_back in onViewClicked.
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    @OnClick({R.id.bt_confirm, R.id.iv_back})
    public void onViewClicked(View view) {
        // Dispatches on the view id because this one method serves both bound clicks.
        switch (view.getId()) {
            case R.id.bt_confirm:
                LauncherActivity.goToSameCityCommitActivity(getActivity());
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
