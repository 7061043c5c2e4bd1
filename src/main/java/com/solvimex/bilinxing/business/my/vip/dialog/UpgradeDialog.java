/*
 * A centered dialog on BaseBottomDialog using the dialog_vip_upgrade layout. bindView looks up a
 * level image, a level text and a close icon. Only the close icon gets a listener, and that
 * listener dismisses the dialog.
 */
package com.solvimex.bilinxing.business.my.vip.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class UpgradeDialog extends BaseBottomDialog {

    private Context context;
    private ImageView ivLevel, ivClose;
    private TextView tvLevel;

    public UpgradeDialog(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        // These views keep whatever their layout declares, because nothing in this class sets
        // their content.
        ivLevel = v.findViewById(R.id.ivLevel);
        tvLevel = v.findViewById(R.id.tvLevel);
        ivClose = v.findViewById(R.id.ivClose);


        // Without this listener the dialog has no close control of its own in this class.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_vip_upgrade;
    }
}
