/*
 * Centered dialog that shows the text passed to its constructor in tv_content of layout dia_guize;
 * the text waits in a field until bindView sets it on the bound view.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class GuiZeDialog extends BaseBottomDialog {
    private String text;

    public GuiZeDialog(String text) {
        this.text = text;
        setGravity(Gravity.CENTER);
    }

    @BindView(R.id.tv_content)
    TextView tvContent;


    @Override
    public void bindView(View v) {
        tvContent.setText(text);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_guize;
    }
}
