/*
 * Holds two ranking pages under one fromType, built with type 1 and type 2, in a pager tied to a
 * MagicIndicator tab strip. fromType comes from the constructor and the argument bundle and is
 * read back in onCreate. setViewpager builds the titles and pages, sets up a navigator that draws
 * each title and a rounded indicator in code, binds the strip to the pager, and only then gives
 * the pages to the adapter. currentIndex follows the selected tab, whether it was tapped or swiped
 * to.
 */
package com.solvimex.bilinxing.business.room.bangdan;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.base.BaseLazyFragment;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class GongxianAndMeiliFragment extends BaseLazyFragment {
    private CanSetNoScrollViewPager viewPager;
    private MagicIndicator macgicIndicator;
    /**
     * tittles and fras are parallel: title i labels page i, and the tab count is read from
     * tittles.
     */
    private List<String> tittles;
    private List<Fragment> fras;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Set both by a tap on a title and by page selection in the pager.
     */
    private int currentIndex;
    private int fromType;

    public GongxianAndMeiliFragment(int fromType) {
        this.fromType = fromType;
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public GongxianAndMeiliFragment() {
    }

    /**
     * A page recreated without arguments keeps fromType at 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromType = getArguments().getInt("fromType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bangdan_gongxian;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.viewPager);
        macgicIndicator = findViewById(R.id.macgicIndicator);
        setViewpager();
    }

    private void setViewpager() {
        viewPager.setScroll(true);
        tittles = new ArrayList<>();
        fras = new ArrayList<>();
        tittles.add(getString(R.string.homepage_ranking_ribang));
        tittles.add(getString(R.string.homepage_ranking_zhoubang));
        // Both pages share this fragment's fromType. The second argument is the type each page
        // passes to its ranking request.
        BangdanDayAndWeekFragment bangdanDayFragmentri = new BangdanDayAndWeekFragment(fromType, 1);
        BangdanDayAndWeekFragment bangdanDayFragmentzhou = new BangdanDayAndWeekFragment(fromType, 2);
        fras.add(bangdanDayFragmentri);
        fras.add(bangdanDayFragmentzhou);
        // The adapter starts empty and gets the pages only after the indicator is bound, further
        // down. It uses the child fragment manager, so the pages belong to this fragment.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(baseFragmentPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own width and do not split the strip evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 tabs when the titles have not been built yet.
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ClipPagerTitleView genericPagerTitleView = new ClipPagerTitleView(context);
                genericPagerTitleView.setTextColor(Color.parseColor("#2F3137"));
                // The text size is converted from dp to pixels before it is applied.
                int px = DensityUtil.dip2px(genericPagerTitleView.getContext(), 12);
                genericPagerTitleView.setTextSize(px);
                genericPagerTitleView.setText(tittles.get(i));
                genericPagerTitleView.setPadding(DensityUtil.dip2px(genericPagerTitleView.getContext(), 20), DensityUtil.dip2px(genericPagerTitleView.getContext(), 7),
                        DensityUtil.dip2px(genericPagerTitleView.getContext(), 20), DensityUtil.dip2px(genericPagerTitleView.getContext(), 7));
                // The clip color is used for the part of the title that the indicator covers.
                genericPagerTitleView.setClipColor(getResources().getColor(R.color.black_0000));
                genericPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped tab index is captured as final i. Moving the pager also
                        // triggers onPageSelected, which sets the same value.
                        currentIndex = i;
                        viewPager.setCurrentItem(currentIndex);
                    }
                });
                return genericPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.qb_px_26);
                float indicatorHeight = UIUtil.dip2px(context, 0);
                // Because indicatorHeight is 0, the line fills the whole navigator height and has
                // no vertical offset.
                float lineHeight = navigatorHeight - 2 * indicatorHeight;
                linePagerIndicator.setLineHeight(lineHeight);
                // A radius of half the line height gives the indicator fully rounded ends.
                linePagerIndicator.setRoundRadius(lineHeight / 2);
                linePagerIndicator.setYOffset(indicatorHeight);
                linePagerIndicator.setColors(Color.parseColor("#FFFFFF"));
                return linePagerIndicator;
            }
        });

        // The navigator must be set before the bind, so that the strip follows the pager's scroll
        // and selection events.
        macgicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(macgicIndicator, viewPager);
        baseFragmentPagerAdapter.updateRes(fras);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentIndex in step when the user swipes between pages instead of tapping
                // a title.
                currentIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Nothing is loaded here, because each page loads its own ranking.
     */
    @Override
    protected void initData() {
    }
}
