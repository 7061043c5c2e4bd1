/*
 * Bottom dialog that only supplies its layout resource; bindView attaches nothing, so the layout
 * shows with no listeners.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class DaojishiSelectDialog extends BaseBottomDialog {
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_daojishi_select;
    }

    @Override
    public void bindView(View v) {

    }
}
