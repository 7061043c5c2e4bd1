/* Stand-in for the SVGA player (com.opensource.svgaplayer, not on Maven Central): a plain renderer stand-in that
   draws nothing and reports an animation's start and end to the callbacks set; only the members this project calls. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows an SVGADrawable; startAnimation runs for the entity's length times its loops, then reports the end. */
public class SVGAImageView extends ImageView {
    private SVGACallback mCallback;
    private int mLoops;
    private boolean mAnimating;
    private boolean mClearsAfterStop = true;
    private final Runnable mFinish = this::finish;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        mClearsAfterStop = clearsAfterStop;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) startAnimation();
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem, dynamicItem));
    }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) return;
        SVGAVideoEntity item = ((SVGADrawable) getDrawable()).getVideoItem();
        removeCallbacks(mFinish);
        mAnimating = true;
        if (mLoops <= 0) return;
        long ms = 1000L * item.getFrames() / Math.max(1, item.getFPS()) * mLoops;
        postDelayed(mFinish, ms);
    }

    private void finish() {
        stopAnimation(mClearsAfterStop);
        if (mCallback != null) mCallback.onFinished();
    }

    public void pauseAnimation() {
        removeCallbacks(mFinish);
        mAnimating = false;
        if (mCallback != null) mCallback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(mClearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(mFinish);
        mAnimating = false;
        if (clear) setImageDrawable(null);
    }

    public void clear() {
        setImageDrawable(null);
    }
}
