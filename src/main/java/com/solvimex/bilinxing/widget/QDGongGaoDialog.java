/*
 * Centered dialog built on BaseBottomDialog; it shows the dia_qd_gonggao layout and dismisses
 * itself when iv_close is tapped.
 */
package com.solvimex.bilinxing.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class QDGongGaoDialog extends BaseBottomDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @Override
    public int getLayoutRes() {
        // Gravity is set as a side effect each time the layout id is requested.
        setGravity(Gravity.CENTER);
        return R.layout.dia_qd_gonggao;
    }

    @Override
    public void bindView(View v) {

    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
