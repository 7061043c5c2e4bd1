/*
 * Shows a two-page screen whose tab strip switches between an advance fragment and a withdrawal
 * fragment. initView first builds the fragment list. It then links the TabLayout to the ViewPager,
 * gives the pager its adapter, passes the list to that adapter and adds one tab per title. Tapping
 * the back view closes the activity.
 */
package com.solvimex.bilinxing.business.my.union.useless;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 预支和提现界面
 */
public class AdvanceAndWithdrawalActivity extends MyActivity {

    @BindView(R.id.tablayout_advancewithdrawal)
    TabLayout tabLayout;
    @BindView(R.id.vp_advancewithdrawal)
    ViewPager vp;
    /**
     * Pages in pager order: index 0 is UnionAdvanceFragment and index 1 is
     * UnionWithdrawalFragment. They pair by position with tablTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels, one per entry in fragments and in the same order.
     */
    private String[] tablTitles = {"预支", "提现"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advanceandwithdrawal;
    }

    @Override
    protected void initView() {

        fragments.add(new UnionAdvanceFragment());
        fragments.add(new UnionWithdrawalFragment());

        // The pager has no adapter yet at this point. The false flag turns off the TabLayout's
        // automatic refresh when the adapter's data changes, so the labels come from the addTab
        // loop below.
        tabLayout.setupWithViewPager(vp, false);
        BaseFragmentPagerAdapter baseFragmentPa = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(baseFragmentPa);
        // The fragments reach the adapter only after the pager holds it.
        baseFragmentPa.updateRes(fragments);
        for (String str : tablTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(str));
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back_advancewithdrawal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_advancewithdrawal:
                finish();
                break;
        }
    }

    @Override
    protected int getTitleBarId() {
        // Returns 0 instead of a title bar view id; leaving the screen goes through
        // back_advancewithdrawal instead.
        return 0;
    }

    @Override
    protected void mainEven(MessageBean von) {

    }

    @Override
    protected void backgroundEven(MessageBean von) {

    }
}
