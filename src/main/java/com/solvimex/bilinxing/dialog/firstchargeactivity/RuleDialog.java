/*
 * Centered dialog that shows rule text, passed to its constructor, in a scrollable TextView and
 * closes when its close image is tapped.
 */
package com.solvimex.bilinxing.dialog.firstchargeactivity;

import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class RuleDialog extends BaseBottomDialog {
    @BindView(R.id.tvRuleContent)
    TextView tvRuleContent;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    private String content;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_charge_benefits_rule;
    }

    /**
     * 这里接受活动的规则
     */
    public RuleDialog(String content) {
        // Kept until bindView, because the views do not exist yet at construction time.
        this.content = content;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        tvRuleContent.setText(content);
        // Lets the TextView scroll through text that is longer than its height.
        tvRuleContent.setMovementMethod( ScrollingMovementMethod.getInstance());
        // The close click is wired here by hand, since the binding class only looks up the views.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
