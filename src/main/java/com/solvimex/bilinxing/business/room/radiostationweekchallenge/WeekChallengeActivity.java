/*
 * Week challenge screen. A header shows the logged-in user's avatar, nickname and ID, and two tabs
 * sit above a pager holding WeekTaskFragment at index 0 and WeekRewardFragment at index 1.
 * currentIndex is the shared state: a tab click sets it and then moves the pager, while a swipe
 * sets it in onPageSelected. Both paths call setBtnStatus to toggle each tab's selected and
 * unselected views. All setup happens in initView; initData and the two message handlers are
 * empty.
 */
package com.solvimex.bilinxing.business.room.radiostationweekchallenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 周任务
 */
public class WeekChallengeActivity extends MyActivity {

    private ImageView ivHeaderBg;
    private NiceImageView ivHead;
    private TextView tvNickName;
    private TextView tvID;
    private ImageView ivSelectedYes1;
    private TextView tvSelectedYes1;
    private TextView tvSelectedNo1;
    private ImageView ivSelectedYes2;
    private TextView tvSelectedYes2;
    private TextView tvSelectedNo2;
    /**
     * TAB
     */
    private RelativeLayout rbTab1, rbTab2;
    private CanSetNoScrollViewPager viewPager;

    /**
     * Index of the selected page: 0 for tasks, 1 for rewards. It starts at 0.
     */
    private int currentIndex;
    private List<Fragment> fragments;
    private LinearLayout llTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_radiostationweektask;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        getTitleBar().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        ivHeaderBg = findViewById(R.id.ivHeaderBg);
        ivHead = findViewById(R.id.ivHead);
        tvNickName = findViewById(R.id.tvNickName);
        tvID = findViewById(R.id.tvID);
        llTab = findViewById(R.id.llTab);
        rbTab1 = findViewById(R.id.rbTab1);
        ivSelectedYes1 = findViewById(R.id.ivSelectedYes1);
        tvSelectedYes1 = findViewById(R.id.tvSelectedYes1);
        tvSelectedNo1 = findViewById(R.id.tvSelectedNo1);
        rbTab2 = findViewById(R.id.rbTab2);
        ivSelectedYes2 = findViewById(R.id.ivSelectedYes2);
        tvSelectedYes2 = findViewById(R.id.tvSelectedYes2);
        tvSelectedNo2 = findViewById(R.id.tvSelectedNo2);
        viewPager = findViewById(R.id.viewPager);

        GlideUtil.getInstance().loadLocalImage(ivHeaderBg.getContext(), R.drawable.radiostation_weektask_header_bg, 0, ivHeaderBg);

        // The adapter must be attached before the tab listeners can call setCurrentItem, so
        // setViewPager runs first.
        setViewPager();

        rbTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click updates the tab visuals immediately. When the page actually changes,
                // setCurrentItem also fires onPageSelected, which sets the same index again with
                // no further effect.
                currentIndex = 0;
                setBtnStatus();
                viewPager.setCurrentItem(currentIndex);
            }
        });

        rbTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 1;
                setBtnStatus();
                viewPager.setCurrentItem(currentIndex);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This keeps currentIndex and the tab visuals in step when the user swipes instead
                // of tapping a tab.
                currentIndex = position;
                setBtnStatus();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // If no user is stored, the header keeps the layout's default avatar and text. Otherwise
        // the ID line reads "ID: " followed by user_uid.
        UserBean userBean= UserManager.getInstance().getUserBean();
        if(userBean!=null){
            GlideUtil.getInstance().loadCircleImage(ivHead.getContext(), ivHead, userBean.gethead());
            tvNickName.setText(userBean.getNick_name());
            tvID.setText("ID: "+userBean.getUser_uid());
        }
    }

    @Override
    protected void initData() {

    }

    private void setViewPager() {
        viewPager.setScroll(true);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        fragments = new ArrayList<>();
        fragments.add(new WeekTaskFragment());
        fragments.add(new WeekRewardFragment());

        // The fragment instances are created once and held in the list, and getItem hands back
        // those same instances.
        PagerAdapter mAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
    }

    /**
     * Uses the single-argument FragmentPagerAdapter constructor. Its size and order come entirely
     * from the list passed in.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * setBtnStatus is not called during initView, so the first tab's look before any tab change
     * comes from the layout itself. Any index other than 0 or 1 changes nothing.
     */
    private void setBtnStatus() {
        switch (currentIndex) {
            case 0:
                ivSelectedYes1.setVisibility(View.VISIBLE);
                tvSelectedYes1.setVisibility(View.VISIBLE);
                tvSelectedNo1.setVisibility(View.INVISIBLE);
                ivSelectedYes2.setVisibility(View.INVISIBLE);
                tvSelectedYes2.setVisibility(View.INVISIBLE);
                tvSelectedNo2.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivSelectedYes1.setVisibility(View.INVISIBLE);
                tvSelectedYes1.setVisibility(View.INVISIBLE);
                tvSelectedNo1.setVisibility(View.VISIBLE);
                ivSelectedYes2.setVisibility(View.VISIBLE);
                tvSelectedYes2.setVisibility(View.VISIBLE);
                tvSelectedNo2.setVisibility(View.INVISIBLE);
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
