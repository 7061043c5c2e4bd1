/*
 * Centred dialog that shows a help text in tvContent and closes when either bt_confirm or iv_close
 * is tapped. The text is kept both in a field and in the arguments bundle under the key "content",
 * so it is available again after the dialog is recreated.
 */
package com.solvimex.bilinxing.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class MeetHelpDialog extends BaseBottomDialog {
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String content;

    public MeetHelpDialog(String content) {
        this.content = content;
        setGravity(Gravity.CENTER);
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the dialog with its saved arguments; onCreate reads them back.
     */
    public MeetHelpDialog() {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance built with the no-argument constructor and given no arguments leaves content
        // null, and setText then shows an empty text.
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
    }


    @Override
    public void bindView(View v) {
        tvContent.setText(content);
    }

    /**
     * Both ids share one branch, so tapping either one just dismisses the dialog.
     */
    @OnClick({R.id.bt_confirm, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_meet_help;
    }
}
