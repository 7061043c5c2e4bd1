package com.solvimex.bilinxing.main.square;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.helper.badgeview.QBadgeView;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.util.ColorUtils;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquareFragment extends MyLazyFragment {
    private List<String> tittles;
    private List<Fragment> fras;
    private MainActivity mainActivity;
    private CanSetNoScrollViewPager viewPager;
    private MagicIndicator magicIndicator;
    private ConstraintLayout clRelease;
    private RelativeLayout rlNotice;

    private int currentIndex;
    private QBadgeView qBadgeView;

    public static SquareFragment newInstance() {
        return new SquareFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home_square;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.llHead;
    }

    @Override
    protected void initView() {
        magicIndicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.viewPager);
        clRelease = findViewById(R.id.clRelease);
        rlNotice = findViewById(R.id.rlNotice);
        setViewPager();
        initListener();
    }

    @Override
    protected void initData() {
        setRedCircle(mainActivity.getUnreadMessageCountHDXX());
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentIndex = i;
                switch (currentIndex) {
                    case 0://推荐
                        if (getFirebaseAnalytics() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("dynamic_tab_recommend", getString(R.string.analytics_dynamic_tuijian));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "dynamic_tab", getString(R.string.analytics_dynamic_tuijian), bundle);
                        }
                        break;
                    case 1://关注
                        if (getFirebaseAnalytics() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("dynamic_tab_follow", getString(R.string.analytics_dynamic_guanzhu));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "dynamic_tab", getString(R.string.analytics_dynamic_guanzhu), bundle);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        rlNotice.setOnClickListener(v -> {
            if (getFirebaseAnalytics() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("dynamic_message", getString(R.string.analytics_dynamic_dongtaitongzhi));
                BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "dynamic_message_bundle", getString(R.string.analytics_dynamic_dongtaitongzhi), bundle);
            }
            LauncherActivity.goToFriendNotisActivity(getActivity(), "2");
        });
        clRelease.setOnClickListener(v -> {
            if (getFirebaseAnalytics() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("dynamic_publish_enter", getString(R.string.analytics_dynamic_jinrufabudongtai));
                BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "dynamic_publish_enter_bundle", getString(R.string.analytics_dynamic_jinrufabudongtai), bundle);
            }
            LauncherActivity.goToReleaseNewsActivity(getContext(), null, getFragmentManager());
        });
    }

    /**
     * 融云
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(Message message) {
        switch (message.getConversationType()) {
            case PRIVATE:
            case GROUP:
            case SYSTEM:
                initData();
                break;
            case CHATROOM:
                if ("2".equals(message.getTargetId())) {
                    initData();
                }
                break;
        }
    }

    @Override
    protected void mainEven(MessageBean bean) {
        super.mainEven(bean);
        switch (bean.getMes_code()) {
            case 68:
                setRedCircle(mainActivity.getUnreadMessageCountHDXX());
                break;
        }
    }


    private void setViewPager() {
        viewPager.setScroll(true);
        tittles = new ArrayList<>();
        fras = new ArrayList<>();
        tittles.add(getString(R.string.trends_title_tuijian));
        tittles.add(getString(R.string.trends_title_guanzhu));
        fras.add(new HomeDongTaiItemFragment(2));
        fras.add(new HomeDongTaiItemFragment(5));
        // The trends page: its three feeds and quick entries.
        tittles.add(getString(R.string.me_personal_homepage_dongtai));
        fras.add(new HomeDongTaiFragment());
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab_message, null);
                final TextView tvIndicatorName = customLayout.findViewById(R.id.tvIndicatorName);
                final TextView tvIndicator = customLayout.findViewById(R.id.tvIndicator);
                tvIndicatorName.setText(tittles.get(index));
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvIndicatorName.setTypeface(null, Typeface.BOLD);
                        tvIndicatorName.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black));
                        tvIndicatorName.setTextSize(24);
                        tvIndicatorName.setPadding(0, 0, 0, 0);
                        tvIndicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvIndicatorName.setTypeface(null, Typeface.NORMAL);
                        tvIndicatorName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9195A1));
                        tvIndicatorName.setTextSize(20);
                        tvIndicatorName.setPadding(0, 0, 0, 5);
                        tvIndicator.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentIndex = index;
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        adapter.updateRes(fras);
    }

    /**
     * 设置小红点
     */
    private void setRedCircle(int count) {
        if (rlNotice == null) return;
        if (qBadgeView == null) {
            qBadgeView = new QBadgeView(getActivity());
        }
        if (count <= 0) {
            qBadgeView.setVisibility(View.GONE);
        } else {
            qBadgeView.setVisibility(View.VISIBLE);
        }
        qBadgeView.bindTarget(rlNotice);
        qBadgeView.setShowShadow(true);
        qBadgeView.setBadgeBackgroundColor(ColorUtils.string2Int("#FC486C"));
        qBadgeView.setBadgeTextColor(ColorUtils.string2Int("#FFFFFF"));
        qBadgeView.setBadgeTextSize(10, true);
        qBadgeView.setBadgePadding(2, true);
        if (count < 10) {
            qBadgeView.setGravityOffset(14, 5, true);
        } else if (count >= 10 && count <= 99) {
            qBadgeView.setGravityOffset(14, 5, true);
        } else {
            qBadgeView.setGravityOffset(14, 5, true);
        }
        qBadgeView.setBadgeNumber(count);
    }

    public void refresh() {
        // The first two pages are feeds; the third is the trends page, which reloads its own shown feed.
        if (fras.get(currentIndex) instanceof HomeDongTaiFragment) {
            ((HomeDongTaiFragment) fras.get(currentIndex)).refresh();
        } else {
            ((HomeDongTaiItemFragment) fras.get(currentIndex)).initData();
        }
    }

}
