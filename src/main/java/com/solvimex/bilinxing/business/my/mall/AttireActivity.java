/*
 * Shows a tabbed screen. A tab strip of titles drives a ViewPager, and the tab indicator and the
 * pager are bound together. The "DIY_TYPE" intent extra chooses the layout: "user" gives a single
 * page and hides the strip, and any other value adds a second page. initView must read that extra
 * before it builds the titles and the pages, since both depend on it. The back button closes the
 * activity.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AttireActivity extends MyActivity {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Tab titles. Index i must match page i in fras, so both lists are built under the same
     * condition on fromType.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fras = new ArrayList<>();

    /**
     * Read from the intent in initView. Both builders call equals on it.
     */
    String fromType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attire;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        //来源标识，为 "user" 时只显示装扮页
        fromType = getIntent().getStringExtra("DIY_TYPE");
        // Titles are built before pages. The two must end up the same length for ViewPagerHelper
        // to keep the tabs and pages in step.
        initMagicIndicator();
        initFras();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean msg) {

    }

    @Override
    protected void backgroundEven(MessageBean msg) {

    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    private void initFras() {
        fras.add(new MallFragment(fromType));
        // Any value other than "user" adds a second page, giving two pages to match the two
        // titles.
        if (!fromType.equals("user")) {
            fras.add(new PropFragment());
        }
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.updateRes(fras);
    }

    private void initMagicIndicator() {
        titleList.add(getString(R.string.zhuangban));
        if (!fromType.equals("user")) {
            titleList.add(getString(R.string.prop));
        } else {
            // With a single page the tab strip is hidden, although it is still bound to the pager
            // below.
            magicIndicator.setVisibility(View.GONE);
        }
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows titleList, so the number of tabs always equals the number of
                // titles built above.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setGravity(Gravity.TOP);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Unselected titles use white at about 60% opacity (alpha 0x99), and the selected
                // title uses opaque white.
                simplePagerTitleView.setNormalColor(0x99FFFFFF);
                simplePagerTitleView.setSelectedColor(0xFFFFFFFF);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab switches the pager to that tab's page. The binding to the
                        // indicator then moves the selection.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
                indicator.setLineColor(0xFFFFFFFF);
                // Line height 0 leaves only the small triangle visible under the selected tab.
                indicator.setLineHeight(0);
                indicator.setTriangleHeight(DisplayUtil.dp2px(5));
                indicator.setTriangleWidth(DisplayUtil.dp2px(12));
                indicator.setReverse(false);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes and page changes in the ViewPager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
