/*
 * Wires four image views from an inflated layout to one callback that receives a string code for
 * whichever view was tapped. The views are looked up in onFinishInflate. The listener set through
 * the setter is read at click time, so it may be registered before or after inflation, and taps
 * with no listener are ignored.
 */
package com.solvimex.bilinxing.business.login.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvimex.bilinxing.R;

@SuppressLint("NonConstantResourceId")
public class ThirdLoginCell extends LinearLayout {

    /**
     * 第三方
     */
    private ImageView ivGoogle;
    private ImageView ivFacebook;
    private ImageView ivLine;
    private ImageView ivWechat;

    private OnClickThirdLoginListener onClickThirdLoginListener;

    public interface OnClickThirdLoginListener {
        void callback(String type);
    }

    public ThirdLoginCell(Context context) {
        super(context);
    }

    public ThirdLoginCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThirdLoginCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivGoogle = findViewById(R.id.ivGoogle);
        ivFacebook = findViewById(R.id.ivFacebook);
        ivLine = findViewById(R.id.ivLine);
        ivWechat = findViewById(R.id.ivWechat);

        // Each view sends a fixed code: ivGoogle "1", ivFacebook "2", ivWechat "3", ivLine "4".
        // These codes are the only thing the listener gets to tell the views apart, so they must
        // stay distinct.
        ivGoogle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickThirdLoginListener != null) {
                    onClickThirdLoginListener.callback("1");
                }
            }
        });

        ivFacebook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickThirdLoginListener != null) {
                    onClickThirdLoginListener.callback("2");
                }
            }
        });

        ivWechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickThirdLoginListener != null) {
                    onClickThirdLoginListener.callback("3");
                }
            }
        });

        ivLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickThirdLoginListener != null) {
                    onClickThirdLoginListener.callback("4");
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null turns the taps into no-ops.
     */
    public void setOnClickThirdLoginListener(OnClickThirdLoginListener onClickThirdLoginListener) {
        this.onClickThirdLoginListener = onClickThirdLoginListener;
    }

}
