/*
 * Bottom dialog that shows a block of caller-supplied text, scrollable inside its TextView.
 */
package com.solvimex.bilinxing.business.my.union.dialog;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

/**
 * 描述: 福袋说明
 */

public class GiftBagExplainDialog extends BaseBottomDialog {

    private TextView tvContent;

    private String content;
    /**
     * Only stores the text. bindView reads it once, so it must be called before the view is bound.
     */
    public void setContent(String title) {
        this.content = title;
    }

    @Override
    public void bindView(View view) {
        tvContent = view.findViewById(R.id.tvContent);
        tvContent.setText(content);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_union_gift_bag_explain;
    }
}
