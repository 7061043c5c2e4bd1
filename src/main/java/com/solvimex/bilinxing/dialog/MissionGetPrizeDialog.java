/*
 * Inflates dialog_mission_get_prize with nothing to bind and no click handlers, so it only shows
 * the layout.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

/**
 * 任务领奖弹框
 */
public class MissionGetPrizeDialog extends BaseBottomDialog {
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_mission_get_prize;
    }

    @Override
    public void bindView(View v) {

    }
}
