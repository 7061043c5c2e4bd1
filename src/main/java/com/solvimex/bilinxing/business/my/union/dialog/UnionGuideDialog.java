/*
 * Bottom dialog that shows a fixed guide layout and holds no data of its own. Only the back image
 * is wired, and tapping it closes the dialog.
 */
package com.solvimex.bilinxing.business.my.union.dialog;

import android.view.View;
import android.widget.ImageView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

/**
 * 描述:公会指引
 */

public class UnionGuideDialog extends BaseBottomDialog {

    private ImageView ivBack;

    @Override
    public void bindView(View view) {
        ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> dismiss());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_union_guide;
    }
}
