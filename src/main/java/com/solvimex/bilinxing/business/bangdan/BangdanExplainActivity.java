/*
 * Shows four ranking explanation pages in a swipeable pager with a tab strip above it. initView
 * reads the starting tab from the intent and the shared help URL, then setViewpager builds titles
 * and pages in matching order, wires a MagicIndicator navigator to the pager and jumps to the
 * starting tab. Tab selection callbacks keep currentIndex in step and call setBg, which swaps the
 * activity's full-page background for the chosen tab.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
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

public class BangdanExplainActivity extends MyActivity {
    private TitleBar titleBar;
    private CanSetNoScrollViewPager viewPager;
    private MagicIndicator magicIndicator;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private List<String> tittles;
    private List<Fragment> fragmentList;
    /**
     * Tab to open first, from the intent extra "index"; 0 when the extra is absent.
     */
    private int fromIndex;
    /**
     * Index of the tab last selected or clicked; setBg reads it to pick the background.
     */
    private int currentIndex;
    /**
     * One help URL shared by all four pages; each page adds its own type to the query.
     */
    private String finance_help_url;
    /**
     * Full-page background behind the pager, changed by setBg; not the per-tab highlight image of
     * the same name inside getTitleView.
     */
    private ImageView ivBg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bangdan_explain;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        fromIndex=getIntent().getIntExtra("index",0);
        currentIndex=fromIndex;
        viewPager = findViewById(R.id.viewPager);
        titleBar=findViewById(R.id.titleBar);
        magicIndicator=findViewById(R.id.magicIndicator);
        ivBg=findViewById(R.id.ivBg);
        // Read before setViewpager, because every page fragment is built with this URL.
        finance_help_url=ErBanApp.initBean.getFinance_help_url();
        setViewpager();
    }

    private void setViewpager() {
        viewPager.setScroll(true);
        // Titles and fragments must stay in the same order: title i labels page i, and the
        // navigator's tab count comes from the title list.
        tittles = new ArrayList<>();
        fragmentList = new ArrayList<>();
        tittles.add(getString(R.string.homepage_ranking_meili));
        tittles.add(getString(R.string.homepage_ranking_fuhao));
        tittles.add(getString(R.string.common_miyoubang));
        tittles.add(getString(R.string.guard_billboard));
        // Pages 0 to 3 get types "1", "2", "4" and "3" in that order, so the third tab loads type
        // 4 and the fourth tab loads type 3.
        BangdanExplainFragment bangdanFragment1=new BangdanExplainFragment("1",finance_help_url);
        BangdanExplainFragment bangdanFragment2=new BangdanExplainFragment("2",finance_help_url);
        BangdanExplainFragment bangdanFragment4=new BangdanExplainFragment("4",finance_help_url);
        BangdanExplainFragment bangdanFragment3=new BangdanExplainFragment("3",finance_help_url);
        fragmentList.add(bangdanFragment1);
        fragmentList.add(bangdanFragment2);
        fragmentList.add(bangdanFragment4);
        fragmentList.add(bangdanFragment3);
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(baseFragmentPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, tabs keep their own width and the strip can scroll instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab_bangdan, null);
                TextView tvIndicator = customLayout.findViewById(R.id.tvIndicator);
                // This ivBg is the tab's own highlight image, shown only while the tab is
                // selected.
                ImageView ivBg = customLayout.findViewById(R.id.ivBg);
                tvIndicator.setText(tittles.get(index));
                titleView.setContentView(customLayout);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int selectedIndex, int totalCount) {
                        // Selected tab gets bold white text and a visible highlight; currentIndex
                        // is set before setBg so the page background follows the same tab.
                        tvIndicator.setTypeface(null, Typeface.BOLD);
                        tvIndicator.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        tvIndicator.setTextSize(16f);
                        ivBg.setVisibility(View.VISIBLE);
                        currentIndex=index;
                        setBg();
                    }
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Size stays 16 in both states, so only weight, colour and highlight mark
                        // the selection.
                        tvIndicator.setTypeface(null, Typeface.NORMAL);
                        tvIndicator.setTextColor(ContextCompat.getColor(getContext(), R.color.color_80FFFFFF));
                        tvIndicator.setTextSize(16f);
                        ivBg.setVisibility(View.INVISIBLE);
                    }
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking moves the pager with animation; the indicator binding then
                        // reports the new page so onSelected restyles the tabs.
                        currentIndex=index;
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline indicator is drawn; selection shows only through the tab styling
                // above.
                return null;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection events to the indicator, which drives the
        // title views' selection callbacks.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        baseFragmentPagerAdapter.updateRes(fragmentList);
        // The jump comes after the pages are handed to the adapter and is not animated; ViewPager
        // clamps the index into 0..count-1, so an extra of 7 opens the last tab, index 3.
        viewPager.setCurrentItem(fromIndex, false);
        // This listener does nothing; tab styling and currentIndex are updated through the
        // indicator callbacks instead.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }
    private void setBg(){
        // Maps the tab index to a background: 0 charm, 1 wealth and 3 guard images; any other
        // value leaves ivBg unchanged.
        switch (currentIndex){
            case 0:
                ivBg.setImageDrawable(getResources().getDrawable(R.drawable.bangdan_explain_bg_charm));
                break;
            case 1:
                ivBg.setImageDrawable(getResources().getDrawable(R.drawable.bangdan_explain_bg_wealth));
                break;
            case 2:
                // Index 2 uses a gradient shape as the view background rather than an image, so
                // the image is cleared first to let the shape show.
                ivBg.setImageDrawable(null);
                ivBg.setBackground(getResources().getDrawable(R.drawable.shape_jianbian_bangdan_miyou));
                break;
            case 3:
                ivBg.setImageDrawable(getResources().getDrawable(R.drawable.bangdan_explain_bg_guard));
                break;
        }
    }
    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

}
