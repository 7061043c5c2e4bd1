/*
 * Plain confirmation dialog with a message and yes/no labels, used before a conversation is
 * deleted. It handles no clicks itself; the caller finds tv_yes_hh and tv_no_hh after show() and
 * attaches listeners. onCreate sets the layout, binds the three text views and fills them from
 * string resources.
 */
package com.solvimex.bilinxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.bilinxing.R;

public class ImScdhDialog extends Dialog {


    @BindView(R.id.tv_content_hh)
    TextView tvContentHh;
    @BindView(R.id.tv_yes_hh)
    TextView tvYesHh;
    @BindView(R.id.tv_no_hh)
    TextView tvNoHh;

    public ImScdhDialog(Context context) {
        super(context, R.style.CustomDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_schh);
        // Binding must follow setContentView, because the views are looked up in the dialog
        // window's content. initview then relies on the fields being set.
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        tvContentHh.setText(getContext().getString(R.string.dt_schh));
        tvYesHh.setText(getContext().getString(R.string.logon_button_qd));
        tvNoHh.setText(getContext().getString(R.string.logon_actionbar_qx));
    }

}
