/*
 * Shows five ranking pages in a ViewPager, with a row of five tappable TextViews acting as tabs,
 * and keeps the highlighted tab in step with the visible page. Callers set type and childtype
 * before initView runs. initView builds the five child pages, gives each the same type, hands them
 * to the pager adapter in a fixed order, then opens page childtype. Swipes reach colorType through
 * the page-change listener and taps reach it through onViewClicked, so both paths leave the pager
 * and the tab styling on the same index from 0 to 4.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MyLazyFragment;

import java.util.ArrayList;

public class NewRankListFragment extends MyLazyFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_fhbd_fh)
    TextView tvFhbdFh;
    @BindView(R.id.tv_fhbd_ml)
    TextView tvFhbdMl;
    @BindView(R.id.tv_fhbd_fj)
    TextView tvFhbdFj;
    @BindView(R.id.tv_fhbd_sw)
    TextView tvFhbdSw;
    @BindView(R.id.tv_fhbd_mr)
    TextView tvFhbdMr;
    @BindView(R.id.tit_bar)
    LinearLayout titBar;
    @BindView(R.id.viewpager)
    ViewPager viewpagers;
    /**
     * Passed unchanged to every child page, and read only in initView, so a setType call after
     * initView does not reach pages already created.
     */
    private int type;
    /**
     * Index of the page shown first; for a value outside 0 to 4, colorType matches no case, so no
     * tab is restyled.
     */
    private int childtype;
    /**
     * Must be called before initView, because the value is copied into the children there.
     */
    public void setType(int type){
        this.type=type;
    }

    /**
     * Like setType, this only has an effect if called before initView.
     */
    public void setChildtype(int childtype) {
        this.childtype = childtype;
    }


    @Override
    protected int getTitleBarId(){
        return 0;
    }
    @Override
    protected int getLayoutId(){
        return R.layout.fragment_new_rank_list;
    }
    /**
     * Child pages in tab order: a list index equals the pager position and the case number used in
     * colorType and onViewClicked.
     */
    ArrayList<Fragment> fras;

    @Override
    protected void initData(){


    }
    @Override
    protected void initView(){
        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        BaseFragmentPagerAdapter fragmentPagerAdapter=new BaseFragmentPagerAdapter(getChildFragmentManager());
        fras=new ArrayList<Fragment>();
        MoneyDailyFragment moneyDailyFragment=new MoneyDailyFragment();
        moneyDailyFragment.setType(type);
        fras.add(moneyDailyFragment);
        MeiliDailyFragment meiliDailyFragment=new MeiliDailyFragment();
        meiliDailyFragment.setType(type);
        fras.add(meiliDailyFragment);
        RoomDeilyFragment roomDeilyFragment=new RoomDeilyFragment();
        roomDeilyFragment.setType(type);
        fras.add(roomDeilyFragment);

        // Index 3 pairs with tvFhbdMr and index 4 with tvFhbdSw in colorType, so these two adds
        // must keep this order even though the fields are declared Sw before Mr.
        MrDailyFragment mrDailyFragment=new MrDailyFragment();
        mrDailyFragment.setType(type);
        fras.add(mrDailyFragment);
        SwDailyFragment swDailyFragment=new SwDailyFragment();
        swDailyFragment.setType(type);
        fras.add(swDailyFragment);


        viewpagers.setAdapter(fragmentPagerAdapter);

        fragmentPagerAdapter.updateRes(fras);
        // The listener is not registered yet, so onPageSelected is not called for this initial
        // jump; colorType is called directly to style the starting tab. For example, childtype 3
        // opens the fourth page and highlights tvFhbdMr.
        viewpagers.setCurrentItem(childtype);
        colorType(childtype);
        viewpagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Restyles the tabs after a swipe; colorType also calls setCurrentItem with the
                // position already shown.
                colorType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    // Highlights the tab of the given page and switches the pager to it
    public void colorType( int postion){
        // Each case gives the chosen tab the shape_ffffff_15_n background and color_1d79ff text,
        // and the other four shape_no_15_n and colorPrimaryDark, so exactly one tab looks
        // selected. Any other position changes nothing. getResources needs the fragment to be
        // attached, and the bound views must be set.
        switch (postion) {
            case 0:
                viewpagers.setCurrentItem(0);
                tvFhbdFh.setBackgroundResource(R.drawable.shape_ffffff_15_n);
                tvFhbdMl.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdFj.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdFh.setTextColor(getResources().getColor(R.color.color_1d79ff));
                tvFhbdMl.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFhbdFj.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                tvFhbdMr.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdSw.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdMr.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFhbdSw.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
            case 1:
                viewpagers.setCurrentItem(1);

                tvFhbdFh.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdMl.setBackgroundResource(R.drawable.shape_ffffff_15_n);
                tvFhbdFj.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdFh.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFhbdMl.setTextColor(getResources().getColor(R.color.color_1d79ff));
                tvFhbdFj.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                tvFhbdMr.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdSw.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdMr.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFhbdSw.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
            case 2:
                viewpagers.setCurrentItem(2);
                tvFhbdFh.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdMl.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdFj.setBackgroundResource(R.drawable.shape_ffffff_15_n);
                tvFhbdFh.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFhbdMl.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFhbdFj.setTextColor(getResources().getColor(R.color.color_1d79ff));

                tvFhbdMr.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdSw.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdMr.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFhbdSw.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
            case 3:
                viewpagers.setCurrentItem(3);
                tvFhbdFh.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdMl.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdFj.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdFh.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFhbdMl.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFhbdFj.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                tvFhbdMr.setBackgroundResource(R.drawable.shape_ffffff_15_n);
                tvFhbdSw.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdMr.setTextColor(getResources().getColor(R.color.color_1d79ff));
                tvFhbdSw.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;

            // Index 4 highlights tvFhbdSw, the last page added in initView.
            case 4:
                viewpagers.setCurrentItem(4);
                tvFhbdFh.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdMl.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdFj.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdFh.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFhbdMl.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFhbdFj.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                tvFhbdMr.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFhbdSw.setBackgroundResource(R.drawable.shape_ffffff_15_n);
                tvFhbdMr.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFhbdSw.setTextColor(getResources().getColor(R.color.color_1d79ff));
                break;
        }
    }


    /**
     * Bound for all five tab ids through the generated binding class, which forwards each tap
     * here.
     */
    @OnClick({R.id.tv_fhbd_fh, R.id.tv_fhbd_fj, R.id.tv_fhbd_ml, R.id.tv_fhbd_mr, R.id.tv_fhbd_sw})
    public void onViewClicked(View view) {
        // Maps each tab id to its page index. colorType already moves the pager, so the
        // setCurrentItem that follows targets the same index again.
        switch (view.getId()) {
            case R.id.tv_fhbd_fh:
                colorType(0);
                viewpagers.setCurrentItem(0);
                break;
            case R.id.tv_fhbd_ml://魅力日榜
                colorType(1);
                viewpagers.setCurrentItem(1);
                break;
            case R.id.tv_fhbd_fj://房间日榜
                colorType(2);
                viewpagers.setCurrentItem(2);
                break;
            case R.id.tv_fhbd_mr://新人日榜
                colorType(3);
                viewpagers.setCurrentItem(3);
                break;
            case R.id.tv_fhbd_sw://守望榜
                colorType(4);
                viewpagers.setCurrentItem(4);
                break;
        }
    }
}
