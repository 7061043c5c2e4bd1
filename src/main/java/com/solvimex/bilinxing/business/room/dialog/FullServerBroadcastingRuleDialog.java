/*
 * Centered dialog that shows the full-server broadcast rules. FullServerBroadcastingDialog opens
 * it from its title. The close icon is its only control and just dismisses it.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

//全服广播规则弹出框
public class FullServerBroadcastingRuleDialog extends BaseBottomDialog {
    private ImageView ivClose;//关闭按钮

    /**
     * Centering is set in the constructor so it is in place before show is called.
     */
    public FullServerBroadcastingRuleDialog() {
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_full_server_broadcasting_rule;
    }

    @Override
    public void bindView(View v) {
        ivClose = v.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
