/*
 * A centered dialog that formats a caller-supplied total into the common_bccxlstj string and
 * closes when confirm is tapped.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class FlowStatisticsResultDialog extends BaseBottomDialog {

    private TextView tvNum,tvConfirm;

    private String total_value;

    public FlowStatisticsResultDialog(String total_value) {
        // Stored as a String and used as-is. No number formatting happens here, so the caller
        // decides how the total looks.
        this.total_value=total_value;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_wallet_flow_statistics_result;
    }

    @Override
    public void bindView(View view) {
        tvNum=view.findViewById(R.id.tvNum);
        tvConfirm=view.findViewById(R.id.tvConfirm);

        // String.format fills the resource's placeholder with total_value. The resource needs a
        // specifier that accepts a String, such as %s, or format throws.
        tvNum.setText(String.format(getString(R.string.common_bccxlstj),total_value));

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

}
