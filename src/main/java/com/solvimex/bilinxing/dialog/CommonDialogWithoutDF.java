/*
 * A plain Android Dialog with a title, content text and up to two buttons, configured through
 * chainable setters before it is shown. onCreate inflates the layout, makes the window background
 * transparent and blocks dismissal by a touch outside. It then looks up the views and applies the
 * stored values once. Because the values are read only in onCreate, a setter called after the
 * dialog has first been shown does not change what is displayed.
 */
package com.solvimex.bilinxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.Utlis;

/**
 * 类描述：带两个按钮的通用对话框
 */

public class CommonDialogWithoutDF extends Dialog{

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvZ;
    private TextView tvY;
    private String title;
    private String content;
    private String textLeft;
    private String textRight;
    private View.OnClickListener rightListener;
    private View.OnClickListener leftListener;

    public CommonDialogWithoutDF(Context context) {
        super(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout draw its own shape in place of the
        // default window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dia_base_title_system);
        setCanceledOnTouchOutside(false);
        // init must run before initView, because initView uses the four views that init finds.
        init();
        initView();
    }

    private void init() {
        tvTitle = (TextView) findViewById(R.id.title);
        tvContent = (TextView) findViewById(R.id.content);
        tvZ = (TextView) findViewById(R.id.tv_z);
        tvY = (TextView) findViewById(R.id.tv_y);
    }
    private void  initView() {
        // If Utlis.isEmp reports the right label as empty, the right button is hidden and its
        // listener is never attached.
        if (Utlis.isEmp(textRight)){
            tvY.setVisibility(View.GONE);
        }else {
            tvY.setText(textRight);
            tvY.setVisibility(View.VISIBLE);
            tvY.setOnClickListener(rightListener);
        }

        if (Utlis.isEmp(textLeft)){
            tvZ.setVisibility(View.GONE);
        }else {
            tvZ.setVisibility(View.VISIBLE);
            tvZ.setText(textLeft);
            // Without a left listener, the left button falls back to only closing the dialog.
            if (leftListener!=null){
                tvZ.setOnClickListener(leftListener);
            }else {
                tvZ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }
        // Content is set even when it is null, while the title keeps the layout's own text unless
        // a title was given.
        tvContent.setText(content);
        if (!Utlis.isEmp(title)){
            tvTitle.setText(title);
        }
    }

    public String getTitle() {
        return title;
    }

    public CommonDialogWithoutDF setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public CommonDialogWithoutDF setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTextLeft() {
        return textLeft;
    }

    public CommonDialogWithoutDF setTextLeft(String textLeft) {
        this.textLeft = textLeft;
        return this;
    }
    /**
     * This overload also sets the left handler; the one-argument form leaves any handler set
     * earlier in place.
     */
    public CommonDialogWithoutDF setTextLeft(String textLeft,View.OnClickListener leftListener) {
        this.textLeft = textLeft;
        this.leftListener=leftListener;
        return this;
    }
    public String getTextRight() {
        return textRight;
    }

    /**
     * The right label and its handler can only be set together.
     */
    public CommonDialogWithoutDF setTextRight(String textRight, View.OnClickListener rightListener) {
        this.textRight = textRight;
        this.rightListener=rightListener;
        return this;
    }
}
