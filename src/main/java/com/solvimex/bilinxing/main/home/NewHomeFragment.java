/*
 * Home screen with a ViewPager of two or three child fragments, a scrolling tab strip of titles
 * and three header buttons. initView builds the title list and the fragment list in the same
 * order. A third title and HomeOrderFragment are added only when ErBanApp.initBean reports
 * peiliao_status 1, so page 2 exists only then. The tab strip and pager are tied together with
 * ViewPagerHelper, and selecting page 2 switches the header background and icons. setCurrentPage
 * lets callers jump to a page and, for page 2, pass filter values into the order fragment before
 * it reloads.
 */
package com.solvimex.bilinxing.main.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class NewHomeFragment extends MyLazyFragment {
    @BindView(R.id.title_bar)
    MagicIndicator titleBar;
    @BindView(R.id.iv_phb)
    ImageView ivPhb;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_wdfj)
    ImageView ivMyRoom;
    @BindView(R.id.iv_find)
    ImageView ivSearch;
    /**
     * Child fragments in pager order; indexes here must line up with tittles.
     */
    private ArrayList<Fragment> fras;
    /**
     * The second page, kept in a field so onRestart can be forwarded to it.
     */
    private NewCbdFragment cbdFragment;
    private List<String> tittles;

    private boolean isNotCbd = true;

    @Override
    protected int getLayoutId() {
        return R.layout.new_home_fragment;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.view;
    }

    @Override
    protected void initView() {
        tittles = new ArrayList<>();
        tittles.add(getString(R.string.fxs));
        tittles.add(getString(R.string.yule));
        // The same check guards adding HomeOrderFragment below, which keeps the title count equal
        // to the page count.
        if (ErBanApp.initBean.getPeiliao_status() == 1) {
            tittles.add("星遇");
        }
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        fras = new ArrayList<>();
        NewCbdFragment cbdCFra;
        cbdCFra = new NewCbdFragment();
        cbdFragment = new NewCbdFragment();
        cbdFragment.setCertified("1");
        cbdCFra.setCertified("0");
        fras.add(new NewNestListFragment());
        fras.add(cbdFragment);
        if (ErBanApp.initBean.getPeiliao_status() == 1) {
            fras.add(new HomeOrderFragment());
        }
        // The adapter is attached empty here; its pages are supplied by updateRes after the
        // navigator is set up.
        vp.setAdapter(adapter);


        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while tittles is unset, so no title views are requested.
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.item_title, null);
                final TextView titleText = view.findViewById(R.id.title_text);
                titleText.setText(tittles.get(index));
                titleText.setTextSize(20);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
                layoutParams.gravity = Gravity.BOTTOM;
                commonTitleView.setContentView(view);
                commonTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title on page 2 turns white; on any other page it is dark.
                        // Every selected title is bold.
                        if (index == 2) {
                            titleText.setTextColor(Color.WHITE);
                        } else {
                            titleText.setTextColor(0xff272729);
                        }
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(0xff737475);
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Shrinks the title as the page is left, for example 1.2 at leavePercent 0
                        // to 1.1 at 0.5 to 1.0 at 1. onEnter below grows it back over the same
                        // range.
                        titleText.setScaleX(1.2f + (1.0f - 1.2f) * leavePercent);
                        titleText.setScaleY(1.2f + (1.0f - 1.2f) * leavePercent);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setScaleX(1.0f + (1.2f - 1.0f) * enterPercent);
                        titleText.setScaleY(1.0f + (1.2f - 1.0f) * enterPercent);
                    }
                });

                commonTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; the tab strip then updates through the
                        // ViewPagerHelper binding.
                        vp.setCurrentItem(index);
                    }
                });

                return commonTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the indicator line the fixed 9dp width set below.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 9));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_00000000));
                indicator.setTop(1000 * 1000);
                return indicator;
            }
        });
        titleBar.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the tab strip, which drives the
        // onSelected, onEnter and onLeave callbacks above.
        ViewPagerHelper.bind(titleBar, vp);

        adapter.updateRes(fras);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 is HomeOrderFragment when it is present; every other page restores the
                // default header and icons.
                if (position == 2) {
                    ll.setBackgroundResource(R.drawable.order_bg);
                    ivMyRoom.setImageResource(R.drawable.icon_order_my_room);
                    ivSearch.setImageResource(R.drawable.icon_order_search);
                } else {
                    ll.setBackground(null);
                    ivMyRoom.setImageResource(R.drawable.home_wdfj);
                    ivSearch.setImageResource(R.drawable.home_ss);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // When the first entry of ERBanConstant.homePages is 0, its second entry picks the start
        // page; otherwise the pager opens on page 1.
        if (ERBanConstant.homePages[0] == 0) {
            vp.setCurrentItem(ERBanConstant.homePages[1]);
        } else {
            vp.setCurrentItem(1);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_wdfj, R.id.iv_find, R.id.iv_phb})
    public void onViewClicked(View view) {
        // Handles the three header images; the click listeners are attached by the generated
        // binding class.
        switch (view.getId()) {
            case R.id.iv_wdfj:
                LauncherActivity.goToMyRoomActivity(getContext());
                break;
            case R.id.iv_find:
                LauncherActivity.goToFindActivity(getContext());
                break;
            case R.id.iv_phb:
                LauncherActivity.goToNewFhBangActivity(getContext(), false);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the second-page fragment receives the restart call.
        cbdFragment.onRestart();
    }

    /**
     * For page 2, fras must hold HomeOrderFragment at index 2, which requires peiliao_status 1,
     * and bundle must be non-null with String values. The filter fields are set before confrim so
     * that it sees them.
     */
    public void setCurrentPage(int currentItem, Bundle bundle) {
        vp.setCurrentItem(currentItem);
        if (currentItem == 2) {
            HomeOrderFragment orderFragment = (HomeOrderFragment) fras.get(2);
            orderFragment.tagId = (String) bundle.get("tagId");
            orderFragment.genderId = (String) bundle.get("genderId");
            orderFragment.spendType = (String) bundle.get("spendType");
            orderFragment.confrim();
        }
    }
}
