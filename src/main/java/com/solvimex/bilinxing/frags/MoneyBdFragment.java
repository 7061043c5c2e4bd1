/*
 * Hosts three ranking pages in a ViewPager under three tab texts. initView builds
 * MoneyDailyFragment pages with types 1, 2 and 3, so each page index is its type minus one. Tab
 * clicks and swipes both go through colorType, which moves the pager and restyles the tabs,
 * keeping the highlighted tab and the visible page in step. The fragment loads no data itself; its
 * pages are separate fragments.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MyLazyFragment;

import java.util.ArrayList;

public class MoneyBdFragment extends MyLazyFragment {

    @BindView(R.id.tit_bar)
    RelativeLayout titBar;
    @BindView(R.id.tv_fhbd_rb)
    TextView tvFhbdRb;
    @BindView(R.id.tv_fhbd_zb)
    TextView tvFhbdZb;
    @BindView(R.id.tv_fhbd_zbs)
    TextView tvFhbdZbs;
    @BindView(R.id.viewpager)
    ViewPager viewpagers;
    ArrayList<Fragment> fras;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_money_bd;
    }

    @Override
    protected void initView() {
        // Uses the child fragment manager because the pages live inside this fragment.
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        fras = new ArrayList<>();
        // i runs 1 to 3 and becomes each page's type, so tab 0 shows type 1, tab 1 type 2 and tab
        // 2 type 3.
        for (int i=1;i<4;i++){
            MoneyDailyFragment fra = new MoneyDailyFragment();
            fra.setType(i);
            fras.add(fra);
        }
        viewpagers.setAdapter(baseFragmentPagerAdapter);
        baseFragmentPagerAdapter.updateRes(fras);
        viewpagers.setCurrentItem(0);
        // Swiping to a page restyles the tabs through colorType; scroll progress and state changes
        // are ignored.
        viewpagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                colorType(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Nothing to load here; each page fetches its own data.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Each tab maps to the page at its position: rb to 0, zb to 1, zbs to 2.
     */
    @OnClick({R.id.tv_fhbd_rb, R.id.tv_fhbd_zb, R.id.tv_fhbd_zbs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fhbd_rb:
                colorType(0);
                viewpagers.setCurrentItem(0);
                break;
            case R.id.tv_fhbd_zb:
                colorType(1);
                viewpagers.setCurrentItem(1);
                break;
            case R.id.tv_fhbd_zbs:
                colorType(2);
                viewpagers.setCurrentItem(2);
                break;
        }
    }

    /**
     * Gives tab i the shape_ffffff_15_n background and color_1d79ff text, resets the other two to
     * shape_no_15_n and colorPrimaryDark, and moves the pager to page i. Values other than 0, 1
     * and 2 change nothing.
     */
    public void colorType(int i){
        if(i==0){
            viewpagers.setCurrentItem(0);
            tvFhbdRb.setBackgroundResource(R.drawable.shape_ffffff_15_n);
            tvFhbdZb.setBackgroundResource(R.drawable.shape_no_15_n);
            tvFhbdZbs.setBackgroundResource(R.drawable.shape_no_15_n);
            tvFhbdRb.setTextColor(getResources().getColor(R.color.color_1d79ff));
            tvFhbdZb.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            tvFhbdZbs.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }else if(i==1){
            viewpagers.setCurrentItem(1);
            tvFhbdRb.setBackgroundResource(R.drawable.shape_no_15_n);
            tvFhbdZb.setBackgroundResource(R.drawable.shape_ffffff_15_n);
            tvFhbdZbs.setBackgroundResource(R.drawable.shape_no_15_n);
            tvFhbdRb.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            tvFhbdZb.setTextColor(getResources().getColor(R.color.color_1d79ff));
            tvFhbdZbs.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }else if(i==2){
            viewpagers.setCurrentItem(2);
            tvFhbdRb.setBackgroundResource(R.drawable.shape_no_15_n);
            tvFhbdZb.setBackgroundResource(R.drawable.shape_no_15_n);
            tvFhbdZbs.setBackgroundResource(R.drawable.shape_ffffff_15_n);
            tvFhbdRb.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            tvFhbdZb.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            tvFhbdZbs.setTextColor(getResources().getColor(R.color.color_1d79ff));
        }

    }
}
