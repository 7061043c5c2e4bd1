/*
 * Shows a centered bottom dialog whose text comes from the server: when the view is bound it asks
 * for the rule text of the stored luck_id and puts the returned string in the content view, or
 * shows the error message as a toast.
 */
package com.solvimex.bilinxing.business.room.apollo.gashaponpurple;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;

/**
 *  紫色扭蛋规则
 */
public class GashaponPurpleRuleDialog extends BaseBottomDialog {
    private String luck_id;
    private TextView tvContent;

    public GashaponPurpleRuleDialog(String luck_id) {
        // The id is kept until bindView, which runs later when the dialog view exists.
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        tvContent = v.findViewById(R.id.tv_content);

        PublicApi.getRoomLuckDrawRule(luck_id, new ResponseListener() {
            @Override
            public void success(Object o) {
                // The success payload is cast straight to String, so any other payload type throws
                // a ClassCastException here.
                String data = (String) o;
                tvContent.setText(data);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gashapon_purple_rule;
    }
}
