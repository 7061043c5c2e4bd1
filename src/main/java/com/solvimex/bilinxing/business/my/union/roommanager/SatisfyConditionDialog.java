/*
 * Shows a bottom dialog with a scrollable block of text and one button that dismisses it.
 */
package com.solvimex.bilinxing.business.my.union.roommanager;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class SatisfyConditionDialog extends BaseBottomDialog {

    private TextView tvContent, tvIKnow;

    private String content;

    /**
     * Read only in bindView, so set it before the dialog's view is bound; null leaves the text
     * view empty.
     */
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_union_roomtime_satisfy_condition;
    }

    @Override
    public void bindView(View v) {
        tvContent = v.findViewById(R.id.tvContent);
        tvIKnow = v.findViewById(R.id.tvIKnow);

        tvContent.setText(content);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        tvIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
