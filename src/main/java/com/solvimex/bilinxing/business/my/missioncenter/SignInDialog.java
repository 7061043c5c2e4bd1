/*
 * Shows a centered dialog with a line of text made from a string resource followed by "+" and the
 * caller's content. Back presses and outside taps do not close it, so it closes only through its
 * close icon or its outer layout. Either tap first calls the caller's onClickCancleLister and then
 * dismisses, so that listener has to be set before the dialog is shown.
 */
package com.solvimex.bilinxing.business.my.missioncenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;

public class SignInDialog extends Dialog implements View.OnClickListener {

    private Context mcontext;
    private ImageView cancelIv;
    private TextView contentTv;
    private RelativeLayout signindialog_rl;
    private String content;

    public onClickCancleLister lister;
    public void setOnClickCancleLister(onClickCancleLister lister) {
        this.lister = lister;
    }
    public SignInDialog(Context context, String content) {
        super(context);
        this.mcontext = context;
        this.content = content;

    }

    public SignInDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mcontext = context;
        this.content = content;
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.signindialog_item);

        getWindow().setGravity(Gravity.CENTER);
        // A fully transparent window background lets the layout's own shapes show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        initView();
    }

    private void initView(){
        cancelIv = (ImageView) findViewById(R.id.cancel_iv);
        contentTv = (TextView) findViewById(R.id.content_tv);
        signindialog_rl = (RelativeLayout) findViewById(R.id.signindialog_rl);

        cancelIv.setOnClickListener(this);
        signindialog_rl.setOnClickListener( this);

        // For content "5" the text reads the jindu string followed by "+5".
        contentTv.setText(getContext().getResources().getString(R.string.jindu)+ "+" + content);

        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Both ids lead to the same result: the callback runs first, then the dialog is dismissed.
        // A view has one id, so at most one of the two checks matches.
        int id = v.getId();
        if (id == R.id.cancel_iv) {
            lister.canale();
            dismiss();

        }
        if (id ==R.id.signindialog_rl) {
            lister.canale();
            dismiss();
        }
    }

    public interface onClickCancleLister{
        void canale();

    }
}
