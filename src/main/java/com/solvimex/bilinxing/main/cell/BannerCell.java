/*
 * Card-styled home banner. After inflation it looks up its Banner child, and setBanner sets the
 * images, a centered indicator and 1500 ms autoplay before starting it. Taps are passed on by
 * position to an optional callback, and start and stop let the host resume or pause autoplay.
 */
package com.solvimex.bilinxing.main.cell;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.helper.banner.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * @Describe: 主页banner
 */

public class BannerCell extends CardView {
    private Banner banner;
    private OnBannerCellClickListener onBannerCellClickListener;

    public BannerCell(Context context) {
        super(context);
    }

    public BannerCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // banner is null until this runs, so setBanner, start and stop may only be called on an
        // inflated cell.
        banner = findViewById(R.id.banner);
    }

    public void setBanner(List<String> imageUrls) {
        //设置banner图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        banner.setImages(imageUrls);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(1500);
        //banner设置方法全部调用完毕时最后调用
        banner.start();


        // The click listener is set after start(). It reads onBannerCellClickListener when a tap
        // happens, so the callback may be registered before or after setBanner.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (onBannerCellClickListener != null) {
                    onBannerCellClickListener.callback(position);
                }
            }
        });
    }

    public void start() {
        // Resumes autoplay with the images and 1500 ms delay from the last setBanner call.
        banner.startAutoPlay();
    }

    public void stop() {
        banner.stopAutoPlay();
    }

    public void setOnBannerCellClickListener(OnBannerCellClickListener onBannerCellClickListener) {
        this.onBannerCellClickListener = onBannerCellClickListener;
    }


    public interface OnBannerCellClickListener {
        void callback(int position);
    }
}
