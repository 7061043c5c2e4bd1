/*
 * One shared instance from with() slides views in from below and starts frame animations.
 */
package com.solvimex.bilinxing.util;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class AnimationUtil {

    private static final AnimationUtil INSTANCE = new AnimationUtil();

    public static AnimationUtil with() {
        return INSTANCE;
    }

    /** 从底部滑到所在位置 */
    public void bottomMoveToViewLocation(View view, long duration) {
        // Starts one view height below its place; before layout the height is 0, so 1000 px is
        // used instead.
        TranslateAnimation animation = new TranslateAnimation(0, 0, view.getHeight() > 0 ? view.getHeight() : 1000, 0);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /** 播放图片的帧动画 */
    public void setAnimation(ImageView view) {
        // Any other drawable is left alone.
        if (view.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) view.getDrawable()).start();
        }
    }
}
