/*
 * Shows the rule text for the luck draw identified by luck_id in a centred dialog. bindView
 * requests the rule through PublicApi and writes the returned string into tvContent, which is
 * bound by AlphaGuiZeDialog_ViewBinding. A failed request shows its message as a toast instead.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;

/*
    活动规则
 */
public class AlphaGuiZeDialog extends BaseBottomDialog {
    /**
     * Identifies which luck draw's rules are requested; it is set once in the constructor.
     */
    private String luck_id;

    public AlphaGuiZeDialog(String luck_id) {
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void bindView(View view) {
        PublicApi.getRoomLuckDrawRule(luck_id, new ResponseListener() {
            @Override
            public void success(Object o) {
                // The success payload must be a String; any other type makes this cast throw
                // ClassCastException.
                String content = (String) o;
                tvContent.setText(content);
            }
            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });



    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_alpha_rule;
    }

}
