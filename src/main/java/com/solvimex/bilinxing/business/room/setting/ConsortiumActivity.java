/*
 * Shows SetConsortiumFragment and RemoveConsortiumFragment as two pager pages under a two-tab
 * MagicIndicator strip. The tab titles come from the tianjia and room_yichu string resources.
 * initView builds the tab strip first and then the pages. ViewPagerHelper.bind links the strip to
 * the pager so that a swipe moves the tab highlight, and a tap on a tab sets the pager's current
 * item. The title order and the fragment order in fras must stay in step, because a tab's index is
 * used directly as the page index.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 设置管理界面
 */
public class ConsortiumActivity extends MyActivity {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;


    @BindView(R.id.viewpager)
    ViewPager viewpager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_consortium;
    }

    @Override
    protected void initView() {
        initMagicIndicator();
        initFras();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }


    /**
     * Pages in tab order: index 0 is SetConsortiumFragment and index 1 is
     * RemoveConsortiumFragment, matching the title order built in initMagicIndicator.
     */
    private List<Fragment> fras = new ArrayList<>();

    private void initFras() {
        fras.add(new SetConsortiumFragment());
        fras.add(new RemoveConsortiumFragment());
        // The adapter is attached to the pager before updateRes hands it the fragment list. The
        // fragments are created once here and kept in fras.
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(baseFragmentPagerAdapter);
        baseFragmentPagerAdapter.updateRes(fras);
    }


    /**
     * 初始化TAB
     */
    private void initMagicIndicator() {
        List<String> mTitles = new ArrayList<>();
        mTitles.add(getString(R.string.tianjia));
        mTitles.add(getString(R.string.room_yichu));
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.color_00000000));
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of scrolling them, so with
        // two titles each gets half.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 2, the size of the local title list built above, and the navigator
                // creates one title view per entry.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_light));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_black));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured index is used as the page index, so tapping tab 1 opens
                        // RemoveConsortiumFragment.
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed lineWidth set below, rather than
                // at the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(getResources().getDimensionPixelSize(R.dimen.qb_px_13));
                indicator.setLineHeight(getResources().getDimensionPixelSize(R.dimen.qb_px_2));
                indicator.setRoundRadius(100);
                indicator.setColors(getResources().getColor(R.color.main_black));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Registers the indicator as a page-change listener of the pager, so swipes and tab taps
        // keep both in step.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

}
