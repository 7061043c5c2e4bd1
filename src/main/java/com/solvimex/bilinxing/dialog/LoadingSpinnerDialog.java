/*
 * Loading dialog built on BaseBottomDialog. It centres its layout and spins the image one full
 * turn per second, restarting without end. While it is shown, it consumes every key except back.
 */
package com.solvimex.bilinxing.dialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

/**
 * 加载页
 */
public class LoadingSpinnerDialog extends BaseBottomDialog {
    @Override
    public int getLayoutRes() {
        setGravity(Gravity.CENTER);
        return R.layout.dia_loading;
    }

    @Override
    public void bindView(View v) {

        ImageView ivLoading = v.findViewById(R.id.iv);
        Animation mRotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotate.setDuration(1000);
        mRotate.setRepeatMode(Animation.RESTART);
        mRotate.setRepeatCount(Animation.INFINITE);
        ivLoading.startAnimation(mRotate);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the key; back returns false, so it falls through to the
                // dialog's default back handling.
                return keyCode != KeyEvent.KEYCODE_BACK;
            }
        });
    }
}
