/* Stand-in for the youth banner 1.4.x API (com.youth.banner:banner 1.4.x is not on Maven Central): only the members this project calls. */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

/** Shows one image at a time through the ImageLoader, turning to the next after the delay; a page made or shown while the listener is set sends its taps to it. */
public class Banner extends FrameLayout {
    private final List<Object> mImages = new ArrayList<>();
    private final List<ImageView> mViews = new ArrayList<>();
    private final LinearLayout mIndicator;
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private ViewPager.OnPageChangeListener mPageListener;
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    private int mStyle = BannerConfig.CIRCLE_INDICATOR;
    private int mCurrent;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                select((mCurrent + 1) % mViews.size());
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicator = new LinearLayout(context);
        setIndicatorGravity(BannerConfig.CENTER);
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) mImages.addAll(images);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        int g = type == BannerConfig.LEFT ? Gravity.START : type == BannerConfig.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        removeView(mIndicator);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | g));
        return this;
    }

    /**
     * The isScroll argument is ignored in this stub, which has no pager and so can never be
     * swiped. In the library, this call turns swiping between pages on or off.
     */
    public Banner setViewPagerIsScroll(boolean isScroll) {
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Only onPageSelected ever reaches this listener here. In the library, the pager's
     * onPageScrolled and onPageScrollStateChanged calls are passed on to it as well.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageListener = listener;
    }

    public Banner start() {
        stopAutoPlay();
        for (View v : mViews) removeView(v);
        mViews.clear();
        mIndicator.removeAllViews();
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mImages.size(); i++) {
            ImageView v = mImageLoader.createImageView(getContext());
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);
            takesTaps(v, i);
            addView(v, mViews.size(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mImageLoader.displayImage(getContext(), mImages.get(i), v);
            mViews.add(v);
            View d = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
            lp.setMargins(dot / 2, dot, dot / 2, dot);
            mIndicator.addView(d, lp);
        }
        mIndicator.setVisibility(mStyle == BannerConfig.NOT_INDICATOR || mViews.size() < 2 ? GONE : VISIBLE);
        select(mCurrent < mViews.size() ? mCurrent : 0);
        if (mAutoPlay) startAutoPlay();
        return this;
    }

    private void select(int position) {
        mCurrent = position;
        for (int i = 0; i < mViews.size(); i++) {
            mViews.get(i).setVisibility(i == position ? VISIBLE : GONE);
            mIndicator.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
        if (!mViews.isEmpty()) takesTaps(mViews.get(position), position);
        if (mPageListener != null && !mViews.isEmpty()) mPageListener.onPageSelected(position);
    }

    /** As the pager's pages: a page made or shown while a banner listener is set takes taps for it; else it takes none and a touch goes to the banner's parent. */
    private void takesTaps(View page, int position) {
        if (mListener != null) page.setOnClickListener(view -> mListener.OnBannerClick(position));
    }

    public void startAutoPlay() {
        removeCallbacks(mTurn);
        postDelayed(mTurn, mDelayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(mTurn);
    }
}
