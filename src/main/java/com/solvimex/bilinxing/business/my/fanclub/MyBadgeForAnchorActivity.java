/*
 * Screen that shows guard and badge lists as fragment pages under a MagicIndicator tab strip.
 * initView reads a fromType code from the intent's nested bundle, and for codes 3 and 4 also reads
 * the anchor's profile fields. It then sets tab visibility, paging and the title before
 * setViewpager builds matching title and fragment lists. Code 1 gives two swipeable tabs
 * (MyGuardFragment, then MyBadgeFragment); codes 2, 3 and 4 give a single page with the tab strip
 * hidden. The profile fields are exposed through public getters.
 */
package com.solvimex.bilinxing.business.my.fanclub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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

public class MyBadgeForAnchorActivity extends MyActivity {

    private MagicIndicator macgicIndicator;
    private CanSetNoScrollViewPager viewPager;
    private List<Fragment> fras;
    private List<String> tittles;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Index of the shown page, updated both by tab taps and by the pager's page selection.
     */
    private int currentIndex;
    /**
     * Nested bundle taken from the intent extras under the key bundle.
     */
    private Bundle bundle;
    /**
     * Anchor profile values read from the bundle only when fromType is 3 or 4; otherwise they stay
     * null.
     */
    private String room_user_id,avatar,nickName,count,badgeName,badgeImage;
    private String fromType;
    /**
     * Read with Bundle.getInt, so it is 0 when the key is absent or fromType is not 3 or 4.
     */
    private int gender;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_badge_for_anchor;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    /**
     * Requires intent extras that hold the nested bundle with a non-null fromType. getExtras() is
     * dereferenced directly, and a null fromType makes the switch throw NullPointerException. The
     * views are found before the switch uses them, and setViewpager runs last because it switches
     * on the same code.
     */
    @Override
    protected void initView() {
        bundle = getIntent().getExtras().getBundle("bundle");
        if (bundle!=null){
            fromType = bundle.getString("fromType");
        }
        macgicIndicator = (MagicIndicator) findViewById(R.id.macgicIndicator);
        viewPager = (CanSetNoScrollViewPager) findViewById(R.id.viewPager);

        switch (fromType) {
            // Code 1 shows the tabs, enables swiping and sets an empty title; the two tabs carry
            // the page labels.
            case "1":
                macgicIndicator.setVisibility(View.VISIBLE);
                viewPager.setScroll(true);
                getTitleBar().setTitle("");
                break;
            // Code 2 has a single badge page, so the tab strip is hidden and setScroll gets false.
            // The title is R.string.wodehuizhang.
            case "2":
                macgicIndicator.setVisibility(View.GONE);
                viewPager.setScroll(false);
                getTitleBar().setTitle(getString(R.string.wodehuizhang));
                break;
            // Codes 3 and 4 run the same steps: they copy the anchor's profile fields from the
            // bundle and title the screen with the nickname followed by R.string.shouhu.
            case "3":
                macgicIndicator.setVisibility(View.GONE);
                viewPager.setScroll(false);
                if (bundle!=null){
                    room_user_id = bundle.getString("room_user_id");
                    avatar = bundle.getString("avatar");
                    nickName = bundle.getString("nickName");
                    count = bundle.getString("count");
                    badgeName = bundle.getString("badgeName");
                    gender = bundle.getInt("gender");

                }
                getTitleBar().setTitle(nickName+getString(R.string.shouhu));
                break;
            case "4":
                macgicIndicator.setVisibility(View.GONE);
                viewPager.setScroll(false);
                if (bundle!=null){
                    room_user_id = bundle.getString("room_user_id");
                    avatar = bundle.getString("avatar");
                    nickName = bundle.getString("nickName");
                    count = bundle.getString("count");
                    badgeName = bundle.getString("badgeName");
                    gender = bundle.getInt("gender");

                }
                getTitleBar().setTitle(nickName+getString(R.string.shouhu));
                break;
            // Other codes change none of these views, and setViewpager then builds no pages.
            default:
                break;
        }
        setViewpager();
    }

    @Override
    protected void initData() {

    }

    /**
     * Rebuilds tittles and fras from fromType, adding one title per fragment in the same order so
     * that tab i selects page i. Code 1 gives guard then badge, code 2 gives only badge, and codes
     * 3 and 4 give only guard, with the code passed on to MyGuardFragment. Any other code gives
     * zero tabs and zero pages.
     */
    private void setViewpager() {
        tittles = new ArrayList<>();
        fras = new ArrayList<>();

        switch (fromType) {
            case "1":
                tittles.add(getString(R.string.wodeshouhu));
                tittles.add(getString(R.string.wodehuizhang));
                MyGuardFragment myGuardFragment = new MyGuardFragment(fromType);
                MyBadgeFragment myBadgeFragment = new MyBadgeFragment();
                fras.add(myGuardFragment);
                fras.add(myBadgeFragment);
                break;
            case "2":
                tittles.add(getString(R.string.wodehuizhang));
                MyBadgeFragment myBadgeFragment2 = new MyBadgeFragment();
                fras.add(myBadgeFragment2);
                break;
            case "3":
                tittles.add(getString(R.string.wodeshouhu));
                MyGuardFragment myGuardFragment3 = new MyGuardFragment(fromType);
                fras.add(myGuardFragment3);
                break;
            case "4":
                tittles.add(getString(R.string.wodeshouhu));
                MyGuardFragment myGuardFragment4 = new MyGuardFragment(fromType);
                fras.add(myGuardFragment4);
                break;
            default:
                break;
        }

        // The adapter is attached empty and receives the fragment list through updateRes after the
        // navigator is bound.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(baseFragmentPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows tittles: 2 for code 1 and 1 for codes 2 to 4.
                return tittles == null ? 0 : tittles.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, @SuppressLint("RecyclerView") final int index) {
                CommonPagerTitleView simplePenderTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own layout holding a name label and a marker view.
                // getIndicator returns null, so this marker is the only selection mark.
                View inflate = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab_my_fanclub, null);
                TextView tvIndicatorName = (TextView) inflate.findViewById(R.id.tvIndicatorName);
                TextView tvIndicator = (TextView) inflate.findViewById(R.id.tvIndicator);
                tvIndicatorName.setText(tittles.get(index));
                simplePenderTitleView.setContentView(inflate);

                simplePenderTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvIndicator.setVisibility(View.VISIBLE);
                        tvIndicatorName.setTypeface(null, Typeface.BOLD);
                        tvIndicatorName.setTextColor(ContextCompat.getColor(getContext(),R.color.main_black));
                        tvIndicatorName.setTextSize(16);
                        tvIndicatorName.setPadding(0, DensityUtil.dip2px(tvIndicatorName.getContext(),14), 0, 0);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvIndicator.setVisibility(View.INVISIBLE);
                        tvIndicatorName.setTypeface(null, Typeface.NORMAL);
                        tvIndicatorName.setTextColor(ContextCompat.getColor(getContext(),R.color.main_black));
                        tvIndicatorName.setTextSize(12);
                        tvIndicatorName.setPadding(0, DensityUtil.dip2px(tvIndicatorName.getContext(),16), 0, 0);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Scale falls from 1.1 to 1.0 as the tab is left; at leavePercent 0.5 it
                        // is 1.1 - 0.05 = 1.05.
                        tvIndicatorName.setScaleX(1.1f + (-0.1f * leavePercent));
                        tvIndicatorName.setScaleY(1.1f + (-0.1f * leavePercent));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // Mirror of onLeave: scale rises from 1.0 to 1.1 (1.05 at enterPercent
                        // 0.5), so a fully entered tab matches the starting scale in onLeave.
                        tvIndicatorName.setScaleX(1.0f + (0.1f * enterPercent));
                        tvIndicatorName.setScaleY(1.0f + (0.1f * enterPercent));
                    }
                });
                simplePenderTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab's own final parameter, captured when this title view
                        // was built.
                        currentIndex = index;
                        viewPager.setCurrentItem(index);
                    }
                });


                return simplePenderTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        macgicIndicator.setNavigator(commonNavigator);
        // Links the tab strip to pager scrolling so the title callbacks above receive selection
        // changes and scroll progress.
        ViewPagerHelper.bind(macgicIndicator, viewPager);
        baseFragmentPagerAdapter.updateRes(fras);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex in line with swipes as well as tab taps.
                currentIndex=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    /**
     * These getters expose the profile fields set in initView. They return null, or 0 for gender,
     * when those fields were not read.
     */
    public String getRoom_user_id(){
        return room_user_id;
    }
    public String getAvatar(){
        return avatar;
    }
    public String getNickName(){
        return nickName;
    }
    public String getCount(){
        return count;
    }
    public String getBadgeName(){
        return badgeName;
    }

    public int getGender() {
        return gender;
    }

    public String getBadgeImage() {
        return badgeImage;
    }
}
