/*
 * Bottom dialog that fetches a rules text from PublicApi.getCPRules and shows it in a scrollable
 * TextView. bindView finds the view, enables scrolling, then starts the request. On success the
 * payload is cast to PingLunBean and its rule string is displayed. On error the message is
 * toasted.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.PingLunBean;

public class OnetoOneExplainDialog extends BaseBottomDialog {
    private TextView tvContent;

    @Override
    public void bindView(View v) {
        tvContent = v.findViewById(R.id.tvContent);
        // Lets the TextView scroll a rule text that is longer than its visible height.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        setContentData();
    }



    private void setContentData() {
        PublicApi.getCPRules("", new ResponseListener() {
            @Override
            public void success(Object data) {
                // The success payload must be a PingLunBean, or this cast throws
                // ClassCastException.
                String rule = ((PingLunBean) data).getRule();
                tvContent.setText(rule);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_onetoone_explain;
    }
}
