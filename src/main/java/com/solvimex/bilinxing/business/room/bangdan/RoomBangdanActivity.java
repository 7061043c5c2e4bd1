/*
 * Builds a room ranking screen: a pager of ranking fragments with a MagicIndicator tab strip above
 * it. initView reads the "fromType" intent extra and then calls setViewpager. That method fills
 * parallel lists of titles and fragments, builds a CommonNavigator whose tab views restyle
 * themselves as pages change, and binds the navigator to the pager. Only after that does it give
 * the fragments to the adapter. currentIndex follows the selected page, updated both by tab clicks
 * and by page-change callbacks.
 */
package com.solvimex.bilinxing.business.room.bangdan;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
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
 *  房间-用户榜单
 */
public class RoomBangdanActivity extends MyActivity {
    private TitleBar titleBar;
    private MagicIndicator macgicIndicator;
    private CanSetNoScrollViewPager viewPager;
    private List<String> tittles;
    private List<Fragment> fras;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Index of the selected page. Both the tab click handler and onPageSelected write it, so it
     * stays current whether the user taps a tab or swipes.
     */
    private int currentIndex;
    // "2" adds the guard tab in front of the contribution and charm tabs
    private String fromType = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_bangdan;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        // Replaces the "1" default with the extra. A missing extra gives null, and setViewpager
        // treats that like any value other than "2", so it builds the two-tab layout.
        fromType = getIntent().getStringExtra("fromType");
        macgicIndicator = findViewById(R.id.macgicIndicator);
        viewPager = findViewById(R.id.viewPager);

        // Makes the title bar background transparent so the layout behind it shows through.
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));

        setViewpager();


    }

    @Override
    protected void initData() {

    }
    /**
     * The title and fragment lists are built in the same order, so title i always labels page i.
     * Adding a tab means adding to both lists at the same position.
     */
    private void setViewpager(){
        viewPager.setScroll(true);
        tittles = new ArrayList<>();
        fras = new ArrayList<>();
        if ("2".equals(fromType)){
            tittles.add(getString(R.string.guard_billboard));
            tittles.add(getString(R.string.gongxianbang));
            tittles.add(getString(R.string.mlb));
            GuardFragment guardFragment = new GuardFragment();
            // The constructor arguments 0 and 1 tell apart the two list fragments. They are placed
            // under the contribution and charm titles added at the same positions.
            GongxianAndMeiliFragment gongxianFragment = new GongxianAndMeiliFragment(0);
            GongxianAndMeiliFragment meilizhiFragment = new GongxianAndMeiliFragment(1);
            fras.add(guardFragment);
            fras.add(gongxianFragment);
            fras.add(meilizhiFragment);
        }else {
            tittles.add(getString(R.string.gongxianbang));
            tittles.add(getString(R.string.mlb));
            GongxianAndMeiliFragment gongxianFragment1 = new GongxianAndMeiliFragment(0);
            GongxianAndMeiliFragment meilizhiFragment1 = new GongxianAndMeiliFragment(1);
            fras.add(gongxianFragment1);
            fras.add(meilizhiFragment1);
        }
        // The adapter is attached before it has any fragments. The fragment list is handed to it
        // near the end of this method.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(baseFragmentPagerAdapter);
        CommonNavigator mCommonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, each tab keeps its own width and the strip can scroll, instead of
        // splitting the width evenly.
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null title list. Here it is always set before the navigator
                // asks for a count.
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own custom layout with no parent. CommonPagerTitleView
                // then hosts it as content.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab_room_bangdan, null);
                TextView tvIndicatorName = customLayout.findViewById(R.id.tvIndicatorName);
                TextView tvIndicator = customLayout.findViewById(R.id.tvIndicator);

                tvIndicatorName.setText(tittles.get(index));
                pagerTitleView.setContentView(customLayout);
                // Selected tabs get 16sp bold text, 14dp top padding and a visible tvIndicator
                // mark. Deselected tabs get 12sp normal text, 16dp top padding and a hidden mark.
                // Both states use the same text colour.
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvIndicatorName.setTypeface(null,Typeface.BOLD);
                        tvIndicatorName.setTextColor(ContextCompat.getColor(getContext(),R.color.main_black));
                        tvIndicatorName.setTextSize(16f);
                        tvIndicator.setVisibility(View.VISIBLE);
                        tvIndicatorName.setPadding(DensityUtil.dip2px(tvIndicatorName.getContext(),10),DensityUtil.dip2px(tvIndicatorName.getContext(),14),DensityUtil.dip2px(tvIndicatorName.getContext(),10),DensityUtil.dip2px(tvIndicatorName.getContext(),0));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvIndicatorName.setTypeface(null,Typeface.NORMAL);
                        tvIndicatorName.setTextColor(ContextCompat.getColor(getContext(),R.color.main_black));
                        tvIndicatorName.setTextSize(12f);
                        tvIndicatorName.setPadding(DensityUtil.dip2px(tvIndicatorName.getContext(),10),DensityUtil.dip2px(tvIndicatorName.getContext(),16),DensityUtil.dip2px(tvIndicatorName.getContext(),10),DensityUtil.dip2px(tvIndicatorName.getContext(),0));
                        tvIndicator.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // During a swipe the leaving tab shrinks from 1.1x to 1.0x. For example,
                        // leavePercent 0.5 gives 1.1 - 0.1 * 0.5 = 1.05.
                        tvIndicatorName.setScaleX(1.1f + (1.0f - 1.1f) * leavePercent);
                        tvIndicatorName.setScaleY(1.1f + (1.0f - 1.1f) * leavePercent);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // The entering tab grows from 1.0x to 1.1x in the reverse way;
                        // enterPercent 0.5 gives 1.05.
                        tvIndicatorName.setScaleX(1.0f + (1.1f - 1.0f) * enterPercent);
                        tvIndicatorName.setScaleY(1.0f + (1.1f - 1.0f) * enterPercent);
                    }
                });
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting the page here also fires onPageSelected below, so currentIndex
                        // is written twice with the same value.
                        currentIndex = index;
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No shared indicator line is drawn. Each tab's own tvIndicator view marks the
                // selected tab instead.
                return null;
            }
        });
        macgicIndicator.setNavigator(mCommonNavigator);
        // Binding forwards the pager's scroll and selection events to the navigator. Those events
        // drive the onEnter, onLeave, onSelected and onDeselected calls above.
        ViewPagerHelper.bind(macgicIndicator, viewPager);
        // The fragments reach the adapter only here, after the navigator and pager are wired
        // together.
        baseFragmentPagerAdapter.updateRes(fras);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentIndex in step when the page changes by swiping, not only by
                // tapping.
                currentIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }
    /**
     * No event-bus messages are handled on the main thread for this screen.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    /**
     * No event-bus messages are handled in the background for this screen.
     */
    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }
}
