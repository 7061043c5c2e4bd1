/*
 * Centered dialog that shows a caller-supplied message and a button that opens the recharge
 * screen. The message is stored at construction and copied into the text view once bindView runs;
 * tapping the button starts the screen from the application context, then closes the dialog.
 */
package com.solvimex.bilinxing.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;

public class ToastDialog extends BaseBottomDialog {

    private String content;

    @BindView(R.id.text)
    TextView contentTv;

    public ToastDialog(String s) {
        content = s;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.toast_goto_recharge;
    }

    @OnClick({R.id.tv_goto_recharge})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_goto_recharge:
                LauncherActivity.goToChongZhiActivity(ErBanApp.instance.getApplicationContext());
                dismiss();
                break;
        }
    }

    @Override
    public void bindView(View view) {
        contentTv.setText(content);
    }
}
