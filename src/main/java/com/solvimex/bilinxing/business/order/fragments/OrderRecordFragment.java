/*
 * Shows an order history page split into four tabs, each a child list page built for the same user
 * type and a status code from "0" to "3". newInstance keeps the user type in both a field and the
 * arguments, and onCreate falls back to the arguments when the field is empty. initView finds the
 * tab strip and the pager, then calls setViewPager. setViewPager fills the titles and pages in
 * matching order, binds the tab strip to the pager and reopens the page whose index is kept in
 * currentIndex.
 */
package com.solvimex.bilinxing.business.order.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.util.CommonUtils;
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
 * Description: 订单记录
 */
public class OrderRecordFragment extends MyLazyFragment {
    /**
     * User type handed to every tab page; null until newInstance sets it or onCreate reads it from
     * the arguments.
     */
    private String user_type;
    private MagicIndicator magicIndicator;
    private CanSetNoScrollViewPager viewPager;
    /**
     * Tab titles; position i labels fragments.get(i), so the two lists must keep the same length
     * and order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * Index of the last selected page, updated by the page listener and used to reopen that page
     * when setViewPager runs again on this instance; it starts at zero, the first tab.
     */
    private int currentIndex = 0;

    /**
     * Builds the fragment with user_type in a field and in the arguments bundle, from which
     * onCreate reads it back when the system recreates the fragment.
     */
    public static OrderRecordFragment newInstance(String user_type) {
        OrderRecordFragment fragment = new OrderRecordFragment();
        fragment.setFromType(user_type);
        Bundle bundle = new Bundle();
        bundle.putString("user_type", user_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setFromType(String user_type) {
        this.user_type = user_type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is set only when the fragment came from newInstance; after the system
        // recreates it through the no-argument constructor it is null, and the saved argument is
        // used instead.
        if (user_type == null && getArguments() != null) {
            user_type = getArguments().getString("user_type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_record;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magicIndicator);
        viewPager = (CanSetNoScrollViewPager) findViewById(R.id.viewPager);
        setViewPager();
    }

    @Override
    protected void initData() {

    }

    /**
     * Both lists are rebuilt on each call, so a repeated call replaces the earlier pages rather
     * than appending to them.
     */
    private void setViewPager() {
        viewPager.setScroll(true);
        titles = new ArrayList<>();
        titles.add(getString(R.string.quanbu));
        titles.add(getString(R.string.daijiedan));
        titles.add(getString(R.string.jinxingzhong));
        titles.add(getString(R.string.yiwancheng));

        fragments = new ArrayList<>();
        // The second argument is the tab's status: "0" under the first title, then "1", "2" and
        // "3" in the same order as the titles.
        fragments.add(OrderRecordItemFragment.newInstance(user_type, "0"));
        fragments.add(OrderRecordItemFragment.newInstance(user_type, "1"));
        fragments.add(OrderRecordItemFragment.newInstance(user_type, "2"));
        fragments.add(OrderRecordItemFragment.newInstance(user_type, "3"));

        // The child manager ties the tab pages to this fragment's lifecycle rather than the
        // activity's.
        fragmentManager = getChildFragmentManager();
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(fragmentManager);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs across the full width of the strip instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Sets how many tab views the navigator asks for; with four titles, getTitleView
                // is called for i from 0 to 3.
                return CommonUtils.hasList(titles) ? titles.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own copy of the tab layout, so its text and line views
                // belong to that tab only and are captured by the listeners below.
                View inflate = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab_order_record_item, null);
                View vLine = inflate.findViewById(R.id.vLine);
                TextView tvTitle = inflate.findViewById(R.id.tvTitle);
                tvTitle.setText(titles.get(i));
                simplePagerTitleView.setContentView(inflate);
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // A selected tab is bold at size 16 with its line shown; onDeselected
                        // switches back to normal weight at 14 and hides the line, keeping the
                        // same colour.
                        tvTitle.setTypeface(null, Typeface.BOLD);
                        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black_0000));
                        tvTitle.setTextSize(16);
                        vLine.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTitle.setTypeface(null, Typeface.NORMAL);
                        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black_0000));
                        tvTitle.setTextSize(14);
                        vLine.setVisibility(View.INVISIBLE);
                    }

                    // Partial swipes change nothing; the style switches only on a full select or
                    // deselect.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tab i and page i share an index, so tapping a tab opens its matching
                        // page.
                        viewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No sliding indicator is drawn; the per-tab line shown in onSelected marks the
                // current tab instead.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the strip, which is what
        // triggers onSelected and onDeselected.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The adapter starts with no pages; they are supplied here, before setCurrentItem, so that
        // the requested index exists.
        adapter.updateRes(fragments);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records the page whether it was reached by a swipe or by a tab tap.
                currentIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
