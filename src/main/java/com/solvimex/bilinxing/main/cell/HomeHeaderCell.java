/*
 * Home header that holds a Banner inside a CardView root. After inflation it looks up both views.
 * setBanner filters the given BannerBean list by the app's audit switch, passes the image urls to
 * the Banner and starts 1500 ms autoplay. A tapped banner is first reported to Firebase Analytics
 * through BuryingPointManager, then opens a web view, the browser, a user page or a voice chat
 * room, chosen by its outside value.
 */
package com.solvimex.bilinxing.main.cell;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.base.language.LanguagePreferencesUtil;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.helper.banner.BannerImageLoader;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderCell extends LinearLayout {
    private Banner bannerContent;
    private CardView bannerRoot;
    private String languageType;

    public HomeHeaderCell(Context context) {
        super(context);
    }

    public HomeHeaderCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHeaderCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageType = LanguagePreferencesUtil.getString(ErBanApp.instance, "language");
        bannerRoot = findViewById(R.id.bannerRoot);
        // Both views are null until this runs, so every other method needs an inflated header.
        bannerContent = findViewById(R.id.bannerContent);

    }

    /**
     * banner是否显示
     *
     * @param visible
     */
    public void setBannerVisible(boolean visible) {
        if (visible) {
            bannerRoot.setVisibility(VISIBLE);
        } else {
            // GONE also frees the banner's layout space, unlike INVISIBLE.
            bannerRoot.setVisibility(GONE);
        }
    }

    /**
     * 设置banner数据
     *
     * @param data
     */
    public void setBanner(List<BannerBean> data) {
        // data must not be null, since both branches read it. With the audit switch at 1,
        // subList(0, min(1, size)) keeps at most the first entry: 3 banners give 1, and 0 banners
        // give an empty list with no index error.
        List<BannerBean> tempBannerList = new ArrayList<>();
        if (ErBanApp.initBean.getAudit_switch() == 1) {
            //审核期间只显示第一条banner
            tempBannerList.addAll(data.subList(0, Math.min(1, data.size())));
        } else {
            //非审核期间加载全部banner
            tempBannerList.addAll(data);

        }

        // imageUrls keeps the order of tempBannerList, so a tap position picks the same BannerBean
        // inside the listener.
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < tempBannerList.size(); i++) {
            imageUrls.add(tempBannerList.get(i).getImg());
        }


        //设置banner图片加载器
        bannerContent.setImageLoader(new BannerImageLoader());
        //设置图片集合
        bannerContent.setImages(imageUrls);
        //设置指示器位置（当banner模式中有指示器时）
        bannerContent.setIndicatorGravity(BannerConfig.CENTER);
        //设置是否自动轮播
        bannerContent.isAutoPlay(true);
        //设置轮播时间
        bannerContent.setDelayTime(1500);

        bannerContent.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerBean bannerBean = tempBannerList.get(position);
                // A banner with an empty url is still shown, but tapping it does nothing, not even
                // the analytics report.
                if (TextUtils.isEmpty(bannerBean.getUrl())) {
                    return;
                }

                // The report is sent before navigation, so every tap on a banner with a url is
                // logged, whatever its outside value.
                Bundle bannerBundle = new Bundle();
                bannerBundle.putString("home_banner_url", "bibo_event_" + bannerBean.getUrl());
                BuryingPointManager.getInstance().firebaseReport(getContext(), FirebaseAnalytics.getInstance(getContext()), "home_banner_url_bundle", "bibo_event_" + bannerBean.getUrl(), bannerBundle);


                // Outside values other than 0 to 3 match no case, so such a tap is only logged.
                switch (bannerBean.getOutside()) {
                    case 0: {
                        //跳转内部
                        Bundle bundle = new Bundle();
                        bundle.putString("is_full", bannerBean.getIs_full());
                        // is_full from the bean travels in the Bundle, so the web view screen
                        // receives it along with the name and url.
                        LauncherActivity.goToWebViewActivity(getContext(), bannerBean.getName(), bannerBean.getUrl(), bundle);
                        break;
                    }
                    case 1: {
                        //浏览器
                        LauncherActivity.goToOpenWebViewActivity(getContext(), bannerBean.getUrl());
                        break;
                    }
                    case 2: {
                        //用户主页
                        LauncherActivity.goToUserHomeActivity(getContext(), bannerBean.getUrl());
                        break;
                    }
                    case 3: {
                        //房间
                        Bundle bundle = new Bundle();
                        bundle.putString("join_type", "2");
                        bundle.putString("target_id", "");
                        LauncherActivity.goToVoiceChatActivity(getContext(), bannerBean.getUrl(), "", bundle);
                        break;
                    }
                }
            }
        });

        //banner设置方法全部调用完毕时最后调用
        bannerContent.start();

    }

    public void start() {
        // Resumes autoplay of whatever setBanner last loaded.
        bannerContent.startAutoPlay();
    }

    public void stop() {
        bannerContent.stopAutoPlay();
    }

}
