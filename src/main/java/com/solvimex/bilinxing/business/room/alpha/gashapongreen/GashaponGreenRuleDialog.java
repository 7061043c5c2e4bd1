/*
 * Shows a centered bottom dialog holding the draw rule for luck_id: the constructor stores the id,
 * and bindView finds the text view and then asks PublicApi for the rule, putting the returned
 * string into the view or toasting the error message.
 */
package com.solvimex.bilinxing.business.room.alpha.gashapongreen;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class GashaponGreenRuleDialog extends BaseBottomDialog {

    private TextView tvContent;
    private String luck_id;

    public GashaponGreenRuleDialog(String luck_id) {
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gashapon_green_rule;
    }

    @Override
    public void bindView(View v) {
        tvContent = v.findViewById(R.id.tv_content);

        // tvContent is assigned just above, before the request is sent, so the callback has a view
        // to write the text into.
        PublicApi.getRoomLuckDrawRule(luck_id, new ResponseListener() {
            @Override
            public void success(Object data) {
                String content=(String) data;
                tvContent.setText(content);
            }

            @Override
            public void error(String message) {
             ToastUtils.show(message);
            }
        });
    }

}
