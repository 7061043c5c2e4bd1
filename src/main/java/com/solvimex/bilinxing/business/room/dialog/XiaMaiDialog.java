/*
 * Shows a centered dialog with two buttons. tv_no_dt closes it. tv_yes_dt passes the tapped view
 * to the listener set with setClickListener and leaves closing the dialog to that listener.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class XiaMaiDialog extends BaseBottomDialog {

    View.OnClickListener clickListener;



    public XiaMaiDialog() {
        // Gravity is set in the constructor so it applies before the dialog is shown.
        setGravity(Gravity.CENTER);
    }

    /**
     * Must be set before tv_yes_dt is tapped.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_xiaomai;
    }

    @Override
    public void bindView(View v) {

    }

    @OnClick({R.id.tv_no_dt, R.id.tv_yes_dt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_dt:
                dismiss();
                break;
            case R.id.tv_yes_dt:
                // The dialog does not dismiss here; the listener decides.
                clickListener.onClick(view);

                break;
        }
    }


}
