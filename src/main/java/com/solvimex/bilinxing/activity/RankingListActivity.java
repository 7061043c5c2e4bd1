/*
 * Shows a three-page ranking screen: a ViewPager of ranking list fragments under a MagicIndicator
 * tab strip. initView reads the type and childtype extras, builds one title and one fragment per
 * page in matching order, installs the pager adapter, wires the tab strip, and then opens the page
 * chosen by type. The tabs and the pager stay in step both ways. Tapping a title sets the pager's
 * page, and ViewPagerHelper forwards pager scrolling back to the indicator.
 */
package com.solvimex.bilinxing.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.frags.NewRankListFragment;
import com.solvimex.bilinxing.util.DisplayUtil;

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

public class RankingListActivity extends MyActivity {

    /**
     * Intent extra keys. TYPE carries a string holding the page number, starting at 1. CHILDTYPE
     * carries an int that is handed to every page's fragment.
     */
    public static final String TYPE = "type";
    public static final String CHILDTYPE = "childtype";
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager viewpagers;
    //magicIndicator滑动的title
    private List<String> mTitles;
    //viewpager的页面集合
    ArrayList<Fragment> fras;
    private String type;

    private int childType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void mainEven(MessageBean message) {

    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }

    @Override
    protected void initView() {
        // type is read as a string and parsed further down. childType falls back to 0 when the
        // extra is absent.
        type = getIntent().getStringExtra(TYPE);
        childType=getIntent().getIntExtra(CHILDTYPE,0);

        getTitleBar().setLeftIcon(R.mipmap.bar_icon_back_white);
        mTitles = new ArrayList<>();
        mTitles.add(getString(R.string.homepage_ranking_ribang));
        mTitles.add(getString(R.string.homepage_ranking_zhoubang));
        mTitles.add(getString(R.string.homepage_ranking_yuebang));
        BaseFragmentPagerAdapter navigator = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        fras = new ArrayList<>();
        // Creates fragments for types 1, 2 and 3 in the same order as the titles, so page index i
        // shows type i + 1. All three share the same childType.
        for (int i = 1; i <4 ; i++) {
            NewRankListFragment newRankListFragment = new NewRankListFragment();
            newRankListFragment.setType(i);
            newRankListFragment.setChildtype(childType);
            fras.add(newRankListFragment);
        }
        viewpagers.setAdapter(navigator);
        navigator.updateRes(fras);
        // The indicator is bound before the jump below, so a page change made by setCurrentItem
        // reaches it through the pager's listeners.
        initMagicIndicator();
        // Converts the one-based type to a page index, so "3" opens index 2. A missing or
        // non-numeric extra makes the Integer constructor throw NumberFormatException. ViewPager
        // clamps a number outside 1 to 3 to the first or last page.
        viewpagers.setCurrentItem(new Integer(type)-1);
        viewpagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewpagers.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.color_00000000));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the strip's full width instead of letting
        // the strip scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // If the navigator asks for a count before mTitles is built, it reports no titles.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setTextSize(16);
                // Normal and selected colours are the same, so a title looks unchanged when
                // selected and only the line indicator marks the current page.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title's listener keeps its own page.
                        viewpagers.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line is sized in dp and converted to pixels through DisplayUtil.dp2px,
                // making it 30 by 3 dp.
                indicator.setLineWidth(DisplayUtil.dp2px(30));
                indicator.setLineHeight(DisplayUtil.dp2px(3));
                indicator.setRoundRadius(100);
                indicator.setColors(Color.parseColor("#ffffffff"));
                return indicator;
            }


        });
        magicIndicator.setNavigator(commonNavigator);
        // Registers the indicator as a page-change listener of the pager, so its line and
        // selection follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewpagers);
    }
}
