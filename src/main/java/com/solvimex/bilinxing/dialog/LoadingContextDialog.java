/*
 * Plain loading dialog that spins its image endlessly, one full turn per second around the image's
 * centre, and does not close when the user touches outside it. bindView runs from onCreate after
 * setContentView, because findViewById needs the layout in place.
 */
package com.solvimex.bilinxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.solvimex.bilinxing.R;

/**
 * 自定义加载弹框
 */
public class LoadingContextDialog extends Dialog {

    public LoadingContextDialog(Context context) {
        super(context, R.style.BottomDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dia_loading);
        bindView();
    }

    public void bindView() {
        setCanceledOnTouchOutside(false);

        ImageView ivLoading=(ImageView)findViewById(R.id.iv);
        Animation  mRotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotate.setDuration(1000);
        mRotate.setRepeatMode(Animation.RESTART);
        mRotate.setRepeatCount(Animation.INFINITE);
        ivLoading.startAnimation(mRotate);
    }
}
