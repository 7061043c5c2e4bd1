/* Stand-in for the gavin BannerView (com.gavin.bannerview, not on Maven Central): only the members this project calls. */
package com.gavin.bannerview;

/** Kotlin callers set canAutoSlide and listener as properties. */
public class BannerSetting {
    private boolean canAutoSlide = true;
    private OnScrollStateChangeListener listener;

    public boolean getCanAutoSlide() {
        return canAutoSlide;
    }

    public void setCanAutoSlide(boolean canAutoSlide) {
        this.canAutoSlide = canAutoSlide;
    }

    public OnScrollStateChangeListener getListener() {
        return listener;
    }

    public void setListener(OnScrollStateChangeListener listener) {
        this.listener = listener;
    }
}
