/*
 * A centered dialog built on BaseBottomDialog that shows caller-supplied text in a scrollable
 * TextView and closes when its confirm view is tapped.
 */
package com.solvimex.bilinxing.business.my.vip.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class RelegationDialog extends BaseBottomDialog {

    private Context context;
    private String content;
    private TextView tvContent, tvConfirm;

    public RelegationDialog(Context context, String content) {
        this.context = context;
        this.content = content;
        // Asks the base dialog to place the window in the middle of the screen.
        setGravity(Gravity.CENTER);
    }


    @Override
    public void bindView(View v) {
        tvContent = v.findViewById(R.id.tvContent);
        tvConfirm = v.findViewById(R.id.tvConfirm);

        // The text is applied in bindView, so content must be passed in the constructor; changing
        // the field after the view is bound has no effect.
        tvContent.setText(content);
        // Lets text longer than the TextView's laid-out height scroll inside it instead of being
        // cut off.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_vip_relegation;
    }
}
