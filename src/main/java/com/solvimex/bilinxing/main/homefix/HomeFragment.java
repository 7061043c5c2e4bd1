/*
 * Builds the home screen: a sideways-scrolling strip of seven text tabs over a pager of seven
 * child pages, where a tab and its page share the same index. Tab taps and swipes both write the
 * shown page into currentIndexFragment, and setViewPager reads it back when it builds the pager.
 * Three header icons send an analytics event when analytics are available and then open another
 * screen. The hosting MainActivity is captured in onAttach, and setOrderPage lets it jump to an
 * order page, preferring the one nested inside the page at index 5.
 */
package com.solvimex.bilinxing.main.homefix;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.frags.HomeFaXianFragment;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.main.home.NewHomeFragment;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Home tab page. A custom tab strip sits above a pager of seven child pages. The page index is
 * remembered so the pager can be restored to it.
 */
public class HomeFragment extends MyLazyFragment {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    CanSetNoScrollViewPager viewPager;

    /**
     * Set in onAttach; the host must be a MainActivity, or the cast there throws
     * ClassCastException.
     */
    private MainActivity mainActivity;
    /**
     * Tab labels, one per pager page and in the same order; the strip's count comes from this list
     * and the pager's from fragments, so the two lists must stay the same length.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();//四个fragment
    private FragmentManager fragmentManager;
    @BindView(R.id.llHead)
    LinearLayout llHead;

    /**
     * Index of the page last shown; tab taps and onPageSelected write it and setViewPager applies
     * it, so the first build starts on page 0.
     */
    private int currentIndexFragment = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected int getTitleBarId() {
        // Hands the header row llHead to MyLazyFragment as this page's title bar.
        return R.id.llHead;
    }

    @Override
    protected void initView() {
        setViewPager();
    }

    @Override
    protected void initData() {

    }

    public int getCurrentIndexFragment() {
        return currentIndexFragment;
    }

    public int getCurrentIndexActivity() {
        // Reads the MainActivity's own index, so this needs onAttach to have run first, because
        // mainActivity is null until then.
        return mainActivity.getCurrentIndex();
    }

    @OnClick({R.id.ivRanking, R.id.ivSearch, R.id.ivMyRoom})
    public void onViewClicked(View view) {
        // Every case follows the same steps: an analytics event only when getFirebaseAnalytics()
        // is non-null, then the navigation, which runs either way.
        switch (view.getId()) {
            case R.id.ivRanking:
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("home_ranking", getString(R.string.analytics_shouyepaihangbang));
                    // The bundle key, the event name and the event value are separate strings; the
                    // localized label goes into both the bundle and the event value.
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "home_ranking_bundle"
                            , getString(R.string.analytics_shouyepaihangbang), bundle);
                }

                LauncherActivity.goToNewFhBangActivity(getContext(), false);
                break;
            case R.id.ivSearch:
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("home_search", getString(R.string.analytics_shouyesousuo));
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "home_search_bundle"
                            , getString(R.string.analytics_shouyesousuo), bundle);
                }

                LauncherActivity.goToFindActivity(getContext());
                break;
            case R.id.ivMyRoom:
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("home_myroom", getString(R.string.analytics_shouyefangjianliebiao));
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "home_myroom_bundle"
                            , getString(R.string.analytics_shouyefangjianliebiao), bundle);
                }

                LauncherActivity.goToMyRoomActivity(getContext());
                break;
        }
    }

    /**
     * MainActivity's "order" entry: the nest home's order page with the bundle's choices. The nest home has
     * that page only when peiliao_status was 1 as it was built; without it, this home's own order page.
     */
    public void setOrderPage(Bundle bundle) {
        // Shows the page at index 5, the NewHomeFragment, before looking inside it.
        viewPager.setCurrentItem(5);
        NewHomeFragment nest = (NewHomeFragment) fragments.get(5);
        // Reads the page count of the nested page's own pager (id vp): more than two pages means
        // index 2 exists to receive the bundle; otherwise this falls back to index 1 here, the
        // HomeOrderNewFragment. The nested page's view must already exist.
        if (((ViewPager) nest.getView().findViewById(R.id.vp)).getAdapter().getCount() > 2) {
            nest.setCurrentPage(2, bundle);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 设置ViewPager
     */
    private void setViewPager() {
        // Turns on swiping between pages.
        viewPager.setScroll(true);
        // Titles and fragments are rebuilt on each call in the same order, so index i in one list
        // matches index i in the other.
        titles = new ArrayList<>();
        titles.add(getString(R.string.trends_title_tuijian));
        titles.add(getString(R.string.diandan));
        titles.add(getString(R.string.homepage_recreation_game));
        titles.add(getString(R.string.common_huodong));
        titles.add(getString(R.string.fxs));
        titles.add(getString(R.string.yule));
        titles.add(getString(R.string.common_zongbang));

        //添加显示内容
        fragments = new ArrayList<>();
        fragments.add(HomeRecommendFragment.newInstance());
        fragments.add(HomeOrderNewFragment.Companion.newInstance());
        fragments.add(HomeEntertainmentFragment.newInstance());
        fragments.add(HomeHuodongFragment.newInstance());
        // Further home pages: the find page, the nest home (its discovery grid and the order page)
        // and the discover page.
        fragments.add(HomeFindFragment.newInstance());
        fragments.add(new NewHomeFragment());
        fragments.add(new HomeFaXianFragment());

        // The child fragment manager ties the pages to this fragment rather than to the activity.
        fragmentManager = getChildFragmentManager();
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(fragmentManager);
        // The adapter is attached while still empty; updateRes hands it the pages later, after the
        // tab strip is bound.
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, each tab keeps its own width and the strip scrolls sideways
        // instead of splitting the screen width among seven tabs.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CommonUtils.hasList(titles) ? titles.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // A fresh tab view is inflated for each index without a parent; once
                // setContentView places it in the FrameLayout-based title view, its params are
                // FrameLayout.LayoutParams, which the callbacks below cast to.
                View tabView = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab_home, null);
                TextView tvIndicator = tabView.findViewById(R.id.tvIndicator);
                ImageView ivBg = tabView.findViewById(R.id.ivBg);
                tvIndicator.setText(titles.get(index));
                commonPagerTitleView.setContentView(tabView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected and deselected tabs share the bold 20sp text; only the color
                        // and the visibility of ivBg differ, so ivBg serves as the selection
                        // marker.
                        tvIndicator.setTypeface(null, Typeface.BOLD);
                        tvIndicator.setTextColor(ContextCompat.getColor(getContext(), R.color.black_0000));
                        tvIndicator.setTextSize(20);
                        ivBg.setVisibility(View.VISIBLE);

                        // Every tab after the first gets a left margin of -4 passed through
                        // DensityUtil.dip2px, pulling it toward its left neighbour; index 0 keeps
                        // its layout margin.
                        if (index != 0) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabView.getLayoutParams();
                            layoutParams.setMargins(DensityUtil.dip2px(tabView.getContext(), -4), 0, 0, 0);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvIndicator.setTypeface(null, Typeface.BOLD);
                        tvIndicator.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9195A1));
                        tvIndicator.setTextSize(20);
                        ivBg.setVisibility(View.INVISIBLE);

                        // Same margin as in onSelected, so the offset holds whichever state the
                        // tab is in.
                        if (index != 0) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabView.getLayoutParams();
                            layoutParams.setMargins(DensityUtil.dip2px(tabView.getContext(), -4), 0, 0, 0);
                        }
                    }

                    // No animation during a swipe; tabs change only on the select and deselect
                    // calls.
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before setCurrentItem because onPageSelected also stores it, but
                        // only when the page actually changes.
                        currentIndexFragment = index;
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No separate indicator line is drawn.
                return null;
            }
        });

        //将ViewPager和CommonNavigator联动
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the strip, which then fires
        // onSelected and onDeselected on the tabs.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        //把四个fragment放到Adapter中
        adapter.updateRes(fragments);
        // Restores the last page shown; on the first run this is page 0.
        viewPager.setCurrentItem(currentIndexFragment);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the stored index in step with swipes and with code-driven page changes
                // such as those in setOrderPage.
                currentIndexFragment = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
