/*
 * Hosts two fragment pages in a `ViewPager`: `BlackListTjFragment` at index 0 and
 * `BlackListFragment` at index 1. Two tab `TextView`s switch pages, and `colorType` restyles the
 * tabs on tab clicks and on swipes. As `BlackListFragment`'s listener, it reloads page 0 when told
 * `showMessage(1)`.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

import java.util.ArrayList;

public class BlackListActivity extends MyActivity implements BlackListFragment.MyListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_lahei)
    TextView tvLahei;
    @BindView(R.id.tv_yichu)
    TextView tvYichu;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Page order is relied on: index 0 is cast to `BlackListTjFragment` in `showMessage`, so
     * reordering this list breaks that cast.
     */
    ArrayList<Fragment> fras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showMessage(int what) {
        // Only code 1 is handled; any other value is ignored. `fras` must already be filled by
        // `initView`.
        if (what == 1) {
            BlackListTjFragment fragment = (BlackListTjFragment) fras.get(0);
            fragment.initData();
        }
    }

    @Override
    protected void backgroundEven(MessageBean event) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        fras = new ArrayList<>();
        fras.add(new BlackListTjFragment());
        fras.add(new BlackListFragment(BlackListActivity.this));
        viewpager.setAdapter(pagerAdapter);
        // The fragments are handed to the adapter after it is attached to the pager; page 0 is
        // then selected explicitly.
        pagerAdapter.updateRes(fras);
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping restyles the tabs; `colorType` also selects the page that is already
                // current.
                colorType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.tv_lahei, R.id.tv_yichu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lahei:
                viewpager.setCurrentItem(0);
                // The page is selected here and again inside `colorType`; the second call is to
                // the page already shown.
                colorType(0);
                break;
            case R.id.tv_yichu:
                viewpager.setCurrentItem(1);
                colorType(1);
                break;
        }
    }

    /**
     * Position 0 highlights the `tvLahei` tab and dims `tvYichu`; position 1 does the reverse. Any
     * other value changes nothing.
     */
    public void colorType(int position) {
        switch (position) {
            case 0:
                viewpager.setCurrentItem(0);
                tvLahei.setBackgroundResource(R.drawable.shape_1d9aff_24_l);
                tvYichu.setBackgroundResource(R.drawable.shape_1d9aff_1_r);
                tvYichu.setTextColor(getResources().getColor(R.color.color_ababab));
                tvLahei.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                viewpager.setCurrentItem(1);
                tvYichu.setBackgroundResource(R.drawable.shape_1d9fcc_24_r);
                tvLahei.setBackgroundResource(R.drawable.shape_1d9aff_1_l);
                tvLahei.setTextColor(getResources().getColor(R.color.color_ababab));
                tvYichu.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    @Override
    protected void mainEven(MessageBean event) {

    }
}
