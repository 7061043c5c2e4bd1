/*
 * Centred dialog with two tap targets. Tapping the close icon dismisses it. Tapping the background
 * panel opens the one-to-one finding screen and then dismisses. bindView fills nothing, because
 * the layout has no data to set.
 */
package com.solvimex.bilinxing.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;

/**
 * 速配开启弹框
 */
public class MeetStartDialog extends BaseBottomDialog {
    @BindView(R.id.cl_bg)
    ConstraintLayout constraintLayout;
    @BindView(R.id.iv_close)
    ImageView closeIv;

    public MeetStartDialog() {
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_meet_start;
    }

    @Override
    public void bindView(View v) {

    }

    @OnClick({R.id.iv_close, R.id.cl_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.cl_bg:
                LauncherActivity.goToFindOneToOneActivity(getContext());
                dismiss();
                break;
            default:

                break;
        }
    }
}
