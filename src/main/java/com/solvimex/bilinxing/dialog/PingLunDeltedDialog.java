/*
 * Shows a centered confirmation dialog over a transparent window, with a cancel button, a confirm
 * button and a tappable image that toggles a boolean choice. The views are looked up in onCreate,
 * which the platform runs when the dialog is first shown. The click handler then reports either
 * cancel, or confirm together with the current toggle value, to the pinglunlistener set by the
 * caller.
 */
package com.solvimex.bilinxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvimex.bilinxing.R;

public class PingLunDeltedDialog extends Dialog implements View.OnClickListener {
    private TextView cancel,determine,deltedTitle,pinglunContent;
    private ImageView deltedImage;
    private Context context;
    private String title,content;
    /**
     * Toggle state reported on confirm; it starts false and flips on each tap of the image, so two
     * taps bring it back to false.
     */
    private boolean flag = false;
    /**
     * Receives the cancel and confirm callbacks; it must be set before either button is tapped,
     * since onClick calls it without a check.
     */
    private PingLunDeltedDialog.pinglunlistener listtener;

    public PingLunDeltedDialog(@NonNull Context context) {
        super(context);
    }

    public PingLunDeltedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Stores the context and returns this dialog, so the call can be chained after the
     * constructor.
     */
    public PingLunDeltedDialog with(Context context) {
        this.context = context;
        return this;
    }

    public void setPinglunlistener(PingLunDeltedDialog.pinglunlistener listtener) {
        this.listtener = listtener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pinglun_delted_item);
        // 居中显示，透明背景
        getWindow().setGravity(Gravity.CENTER);
        // Removes the window's default background so that only the layout's own drawing is
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deltedTitle = (TextView) findViewById(R.id.delted_title);
        pinglunContent = (TextView) findViewById(R.id.pinglun_content);
        cancel = (TextView) findViewById(R.id.cancel_tv);
        determine = (TextView) findViewById(R.id.determine_tv);
        deltedImage = (ImageView) findViewById(R.id.delted_image);
        // Listeners are attached only after every view has been found, so initData must stay after
        // the findViewById calls.
        initData();
    }


    private void initData(){
        cancel.setOnClickListener(this);
        deltedImage.setOnClickListener(this);
        determine.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_tv:

                listtener.cancel();

                break;
            case R.id.delted_image:
                // The image and the flag change together, which keeps the shown drawable in step
                // with the value that confirm will report.
                if (flag){

                    deltedImage.setImageResource(R.drawable.nopinglun);
                    flag = false;
                }else {

                    deltedImage.setImageResource(R.drawable.checkpinglun);
                    flag = true;
                }
                break;
            case R.id.determine_tv:
                listtener.determikne(flag);
                break;
        }
    }

    public interface pinglunlistener{
        void determikne(boolean flag);
        void cancel();
    }
}
