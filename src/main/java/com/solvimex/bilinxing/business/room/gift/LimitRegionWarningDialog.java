/*
 * Centred dialog that only shows the fixed layout dialog_gift_limit_region_warning; bindView is
 * empty, so nothing on it is filled in or wired in code.
 */
package com.solvimex.bilinxing.business.room.gift;

import android.view.Gravity;
import android.view.View;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class LimitRegionWarningDialog extends BaseBottomDialog {

    @Override
    public void bindView(View view) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gift_limit_region_warning;
    }
    public LimitRegionWarningDialog() {
        super();
        setGravity(Gravity.CENTER);
    }
}
