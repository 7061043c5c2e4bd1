/*
 * Bottom dialog that supplies the R.layout.dia_rong_im_chat layout and binds nothing to it.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class RongImChatDailog extends BaseBottomDialog {

    @Override
    public int getLayoutRes() {
        return R.layout.dia_rong_im_chat;
    }

    @Override
    public void bindView(View v) {

    }
}
