/*
 * Bottom dialog with one action: tapping tv_jd calls LauncherActivity.goToMyVoiceActivity and then
 * closes the dialog, while bindView sets nothing up.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;

import butterknife.OnClick;
import butterknife.Unbinder;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;

public class SLBigPkDialog extends BaseBottomDialog {

    Unbinder unbinder;

    @Override
    public int getLayoutRes() {
        return R.layout.sl_bigpk_dialog;
    }

    @Override
    public void bindView(View v) {
    }

    @OnClick(R.id.tv_jd)
    public void onViewClicked() {
        LauncherActivity.goToMyVoiceActivity(getContext());
        dismiss();
    }
}
