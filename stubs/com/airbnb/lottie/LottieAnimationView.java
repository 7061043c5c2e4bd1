/* Stand-in for Lottie's LottieAnimationView (com.airbnb.android:lottie needs androidx): a plain renderer stand-in
   that draws nothing; playing runs a one-second animator whose start and end go to the listeners added. */
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The asset name of the animation; nothing is drawn from it. */
    public void setAnimation(String assetName) {
    }

    public void playAnimation() {
        mAnimator.start();
    }

    public void pauseAnimation() {
        mAnimator.pause();
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        mAnimator.addListener(listener);
    }

    public void removeAllAnimatorListeners() {
        mAnimator.removeAllListeners();
    }
}
