/*
 * A styled Dialog that inflates dialog_dtst and fills its message, confirm and cancel text views
 * from string resources. Views are bound by ButterKnife in onCreate, so the bound fields are null
 * until the dialog has been created; no click handling is set up here.
 */
package com.solvimex.bilinxing.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvimex.bilinxing.R;

public class DongTaiDialog extends Dialog {
    @BindView(R.id.tv_content_dt)
    TextView tvContentDt;
    @BindView(R.id.tv_yes_dt)
    TextView tvYesDt;
    @BindView(R.id.tv_no_dt)
    TextView tvNoDt;
    Unbinder unbinder;

    public DongTaiDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dtst);
        // Binding must follow setContentView, because the views are found in the inflated layout.
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        // Runs after binding, so the three fields are set at this point.
        tvContentDt.setText(getContext().getString(R.string.dt_dialog));
        tvYesDt.setText(getContext().getString(R.string.logon_button_qd));
        tvNoDt.setText(getContext().getString(R.string.logon_actionbar_qx));
    }
}
