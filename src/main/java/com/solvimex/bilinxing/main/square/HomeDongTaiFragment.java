/*
 * Hosts three HomeDongTaiItemFragment tabs in a ViewPager, with a MagicIndicator title bar built
 * from the first three strings of R.array.title_dontai, plus a row of buttons that open other
 * screens. Titles and pages are added in matching pairs, so the same index selects both.
 * ViewPagerHelper ties the title bar to the pager. currentIndex follows title clicks and page
 * changes and tells refresh which page to reload, and the pager opens on the second tab.
 */
package com.solvimex.bilinxing.main.square;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.PhonographtActivity;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeDongTaiFragment extends MyLazyFragment {
    @BindView(R.id.title_bar)
    MagicIndicator titleBar;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.title_ts)
    View titleTs;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_fb2)
    ImageView ivFb2;
    @BindView(R.id.iv_fb)
    ImageView ivFb;
    /**
     * Index into fras of the page being shown; refresh reads it.
     */
    int currentIndex;
    private List<String> tittles;
    private ArrayList<Fragment> fras;
    private SwiRcyAdapter swiRcyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dongtai;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tittles = new ArrayList<>();
        fras = new ArrayList<>();
        List<String> titleArray = Arrays.asList(getResources().getStringArray(R.array.title_dontai));
        this.tittles = new ArrayList<>();
        BaseFragmentPagerAdapter ba = new BaseFragmentPagerAdapter(getChildFragmentManager());
        fras = new ArrayList<>();
        this.tittles.add(titleArray.get(0));
        // Title i labels page i, because each title is added together with its page.
        fras.add(new HomeDongTaiItemFragment(9));
        this.tittles.add(titleArray.get(1));
        fras.add(new HomeDongTaiItemFragment(2));
        this.tittles.add(titleArray.get(2));
        fras.add(new HomeDongTaiItemFragment(5));

        vp.setAdapter(ba);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while tittles is null; here it already holds three titles by the time
                // the navigator gets this adapter.
                return tittles == null ? 0
                        : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                // Each tab inflates item_title and uses its title_text, set to 20sp with qb_px_10
                // margins on both sides.
                View view = LayoutInflater.from(context).inflate(R.layout.item_title, null);
                TextView titleText = view.findViewById(R.id.title_text);
                titleText.setText(tittles.get(index));
                titleText.setTextSize(20);
                // The cast relies on title_text sitting inside a LinearLayout in item_title; the
                // margins are changed on the existing params object.
                LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) titleText.getLayoutParams();
                l.leftMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
                l.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
                titleView.setContentView(view);

                // Selected and deselected titles differ only in their opaque text color. Both stay
                // bold, and the size change comes from the scale callbacks below.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(0xff272729);
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(0xff737475);
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Shrinks the leaving title from 1.1 to 1.0 as leavePercent goes from 0 to
                        // 1; halfway it is 1.1 + 0.5 × -0.1 = 1.05.
                        titleText.setScaleX(1.1f + leavePercent * (1.0f - 1.1f));
                        titleText.setScaleY(1.1f + leavePercent * (1.0f - 1.1f));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // Grows the entering title from 1.0 to 1.1, the mirror of onLeave, so
                        // halfway through a swipe both titles are at 1.05.
                        titleText.setScaleX(1.0f + enterPercent * (1.1f - 1.0f));
                        titleText.setScaleY(1.0f + enterPercent * (1.1f - 1.0f));
                    }
                });

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets currentIndex right away on a click as well as through
                        // onPageSelected.
                        currentIndex = index;
                        vp.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Fixed-size rounded line, 9dp wide and 3dp high, colored with color_00000000.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 9));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_00000000));
                indicator.setTop(1000000);
                return indicator;
            }
        });

        titleBar.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the title bar, which drives the
        // selection colors and the scaling above.
        ViewPagerHelper.bind(titleBar, vp);
        // Gives the three pages to the adapter that was already set on vp.
        ba.updateRes(fras);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex in step with swipes, so refresh reloads the page on screen.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts on the second tab, the page created with 2.
        vp.setCurrentItem(1);
    }

    @OnClick(R.id.liushangji)
    public void onClick() {
        startActivity(new Intent(getContext(), PhonographtActivity.class));
    }

    @OnClick({R.id.phb, R.id.cpb, R.id.lwq, R.id.flzq})
    public void onClick(View view) {
        // One handler serves four buttons; each id opens a different screen through
        // LauncherActivity, and any other id does nothing.
        switch (view.getId()) {
            case R.id.phb:
                LauncherActivity.goToFindOneToOneActivity(getContext());
                break;
            case R.id.cpb:
                LauncherActivity.goToWishWallActivity(getContext());
                break;
            case R.id.lwq:
                LauncherActivity.goToSameCityActivity(getContext());
                break;
            case R.id.flzq:
                LauncherActivity.goToRoomClassificationActivity(getContext());
                break;
        }
    }

    @Override
    protected void mainEven(MessageBean mb) {
        super.mainEven(mb);

    }

    /**
     * Every entry in fras is a HomeDongTaiItemFragment, so the cast holds; currentIndex stays
     * within 0–2 because it only comes from title clicks and page selection.
     */
    public void refresh() {
        ((HomeDongTaiItemFragment) fras.get(currentIndex)).initData();
    }

    @OnClick(R.id.iv_fb2)
    public void onViewClicked() {
    }

}
