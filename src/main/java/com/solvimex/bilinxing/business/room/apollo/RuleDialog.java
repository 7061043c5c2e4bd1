/*
 * Shows a centered dialog whose text view is filled with rule text fetched from the server for the
 * given luck_id; if the request fails, the server message is shown as a toast instead.
 */
package com.solvimex.bilinxing.business.room.apollo;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class RuleDialog extends BaseBottomDialog {

    @BindView(R.id.tv_content)
    TextView tvContent;

    private String luck_id;

    public RuleDialog(String luck_id) {
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_apollo_plan_rule;
    }

    @Override
    public void bindView(View view) {
        // The request runs on every bind, so the text is fetched again each time the dialog's view
        // is built.
        PublicApi.getRoomLuckDrawRule(luck_id, new ResponseListener(){
            @Override
            public void success(Object data) {
                // The success payload must be a String; any other type makes this cast throw
                // ClassCastException.
                String str=(String)data;
                tvContent.setText(str);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
