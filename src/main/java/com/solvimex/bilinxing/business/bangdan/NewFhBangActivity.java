/*
 * Builds a ranking screen with swipeable pages and a matching tab strip. The boolean Intent extra
 * under TYPE_BD picks the pages: true gives a single NewCpBdFragment page, and false or absent
 * gives six NewBDFragment pages, each paired with the title at the same position. A MagicIndicator
 * CommonNavigator draws one custom title for each entry in tittles and is bound to the ViewPager,
 * so swipes and taps move page and tab together. currentIndex is written whenever a tab is
 * selected or tapped, and the help icon reads it to pick which explanation tab to open.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.frags.NewCpBdFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class NewFhBangActivity extends MyActivity {
    /**
     * Intent extra key read in initView. A missing extra counts as false, which gives the six-tab
     * layout.
     */
    public static   final String TYPE_BD="TYPE_BD";
    private TitleBar title;
    private ViewPager vp;
    private MagicIndicator titleBar;
    private List<String> tittles;
    private ImageView ivWenhao;
    /**
     * Position of the last tab that was selected or tapped, starting at 0. It indexes
     * EXPLAIN_TABS, which has one entry per tab of the six-tab layout; in the single-tab layout it
     * can only be 0.
     */
    private int currentIndex;
    // The explanation screen's tab for each ranking tab: charm, wealth, miyou and guard have their own;
    // the room and shouqi rankings have none and open the first.
    private static final int[] EXPLAIN_TABS = {0, 1, 0, 0, 2, 3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_fh_bang;
    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        // Asks the status bar for non-dark text and icons before the views are looked up.
        getStatusBarConfig().statusBarDarkFont(false).init();
        titleBar = findViewById(R.id.title_bar);
        title = findViewById(R.id.title);
        vp = findViewById(R.id.vp);
        ivWenhao = findViewById(R.id.ivWenhao);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());

        // The fragment list and the title list must be filled in the same order. The pager and the
        // tab strip both work by position, so page i belongs to title i, and adding to only one
        // list would misalign tabs and pages.
        List<Fragment>list=new ArrayList<>();
        tittles=new ArrayList<>();
        if(getIntent().getBooleanExtra(TYPE_BD,false)){
            tittles.add(getString(R.string.room_open_hut_chat_cp));
            list.add(new NewCpBdFragment());
        }else {
            tittles.add(getString(R.string.homepage_ranking_meili));

            tittles.add(getString(R.string.homepage_ranking_fuhao));
            tittles.add(getString(R.string.me_publish_room));
            tittles.add(getString(R.string.common_shouqibang));
            tittles.add(getString(R.string.common_miyoubang));
            tittles.add(getString(R.string.guard_billboard));

            // These six pages differ only in the second argument, and their order matches the
            // titles above: charm, wealth, room, shouqi, miyou, guard.
            list.add(new NewBDFragment(true, 3));
            list.add(new NewBDFragment(true, 2));
            list.add(new NewBDFragment(true, 4));
            list.add(new NewBDFragment(true, 6));
            list.add(new NewBDFragment(true, 7));
            list.add(new NewBDFragment(true, 5));
        }


        vp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // tittles is already filled above, so this returns the number of tabs. The null
                // check only matters if the adapter is asked before that.
                return tittles == null ? 0 : tittles.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab inflates its own copy of the tab layout, so the tvIndicator and ivBg
                // captured by the listeners below belong to this tab only.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab_bangdan_home, null);
                TextView tvIndicator = inflate.findViewById(R.id.tvIndicator);
                ImageView ivBg = inflate.findViewById(R.id.ivBg);
                tvIndicator.setText(tittles.get(index));

                // Only under the en-US language setting do the titles at index 1 and at 3, 4 and 5
                // get padding. setPadding replaces all four sides, so those titles end with 40 or
                // 60 pixels on the right and zero on the other sides. Other indexes and languages
                // keep the layout's padding.
                if ( "en-US".equals(ErBanApp.instance.getLanguageType())) {
                    if (index == 1) {
                        tvIndicator.setPadding(0, 0, 40, 0);
                    } else if (index == 3 || index == 4 || index == 5) {
                        tvIndicator.setPadding(0, 0, 60, 0);
                    }
                }
                commonPagerTitleView.setContentView(inflate);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int selectedIndex, int totalCount) {
                        tvIndicator.setTypeface(null, Typeface.BOLD);
                        tvIndicator.setTextColor( ContextCompat.getColor(getContext(), R.color.white));
                        // Both states use size 16, so only weight, colour and the background image
                        // tell the selected tab apart.
                        tvIndicator.setTextSize(16);
                        ivBg.setVisibility(View.VISIBLE);
                        currentIndex=index;
                    }
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvIndicator.setTypeface(null, Typeface.NORMAL);
                        tvIndicator.setTextColor( ContextCompat.getColor(getContext(), R.color.color_80FFFFFF));
                        tvIndicator.setTextSize(16);
                        ivBg.setVisibility(View.INVISIBLE);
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
                        // currentIndex is set before the page moves. The page change then also
                        // reaches onSelected through the pager binding below.
                        currentIndex=index;
                        vp.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line indicator gets one colour resource; the selected tab is marked by the
                // title styling in onSelected instead.
                indicator.setColors(getResources().getColor(R.color.color_00000000));
                return indicator;
            }
        });
        titleBar.setNavigator(commonNavigator);


        adapter.updateRes(list);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator.
        // That is what calls onSelected and onDeselected when the user swipes.
        ViewPagerHelper.bind(titleBar, vp);
        ivWenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the explanation screen on the tab of the last selected or tapped ranking.
                LauncherActivity.goToBangdanExplainActivity(NewFhBangActivity.this,EXPLAIN_TABS[currentIndex]);
            }
        });
    }

    @Override
    protected void initData() {

    }


}
