/*
 * Pager of three MeiliDailyFragment pages under three tab labels. Swiping fires onPageSelected,
 * and tapping a tab calls colorType directly. Either way, colorType moves the pager and restyles
 * the tabs so the chosen one is highlighted. The tab, title bar and pager fields are filled by
 * MeiliBdFragment_ViewBinding.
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

public class MeiliBdFragment extends MyLazyFragment {
    public static MeiliBdFragment newInstance() {
        return new MeiliBdFragment();
    }
    @BindView(R.id.tv_mlbd_rb)
    TextView tvMlbdRb;
    @BindView(R.id.tv_mlbd_zb)
    TextView tvMlbdZb;
    @BindView(R.id.tv_mlbd_zbs)
    TextView tvMlbdZbs;
    @BindView(R.id.tit_bar)
    RelativeLayout titBar;
    @BindView(R.id.viewpager)
    ViewPager viewpagers;
    ArrayList<Fragment> fras;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meili_bd;
    }

    @Override
    protected void initView() {
        BaseFragmentPagerAdapter vpAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        fras = new ArrayList<>();
        // The page at index i-1 gets type i, so pager positions 0, 1 and 2 hold types 1, 2 and 3.
        for (int i = 1; i < 4; i++) {
            MeiliDailyFragment mdf = MeiliDailyFragment.newInstance();
            mdf.setType(i);
            fras.add(mdf);
        }
        viewpagers.setAdapter(vpAdapter);
        vpAdapter.updateRes(fras);
        // The page listener is added only after this call, so setting the start position does not
        // run colorType.
        viewpagers.setCurrentItem(0);
        viewpagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab styling in step when the user swipes instead of tapping a tab.
                colorType(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * An index of 0..2 picks the tab to highlight, giving it the white rounded background and
     * color_1d79ff text. The other two tabs get shape_no_15_n and colorPrimaryDark. Any other
     * index changes nothing. When this is called from onPageSelected, its setCurrentItem targets
     * the page already shown, which ViewPager ignores, so the listener does not recurse.
     */
    public void colorType(int i) {
        switch (i) {
            case 0:
                viewpagers.setCurrentItem(0);
                tvMlbdRb.setBackgroundResource(R.drawable.shape_ffffff_15_n);
                tvMlbdZb.setBackgroundResource(R.drawable.shape_no_15_n);
                tvMlbdZbs.setBackgroundResource(R.drawable.shape_no_15_n);
                tvMlbdRb.setTextColor(getResources().getColor(R.color.color_1d79ff));
                tvMlbdZb.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvMlbdZbs.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
            case 1:
                viewpagers.setCurrentItem(1);
                tvMlbdRb.setBackgroundResource(R.drawable.shape_no_15_n);
                tvMlbdZb.setBackgroundResource(R.drawable.shape_ffffff_15_n);
                tvMlbdZbs.setBackgroundResource(R.drawable.shape_no_15_n);
                tvMlbdRb.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvMlbdZb.setTextColor(getResources().getColor(R.color.color_1d79ff));
                tvMlbdZbs.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
            case 2:
                viewpagers.setCurrentItem(2);
                tvMlbdRb.setBackgroundResource(R.drawable.shape_no_15_n);
                tvMlbdZb.setBackgroundResource(R.drawable.shape_no_15_n);
                tvMlbdZbs.setBackgroundResource(R.drawable.shape_ffffff_15_n);
                tvMlbdRb.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvMlbdZb.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvMlbdZbs.setTextColor(getResources().getColor(R.color.color_1d79ff));
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * colorType already moves the pager, which fires onPageSelected and restyles again with the
     * same index. The second setCurrentItem then asks for the page already shown.
     */
    @OnClick({R.id.tv_mlbd_rb, R.id.tv_mlbd_zb, R.id.tv_mlbd_zbs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mlbd_rb:
                colorType(0);
                viewpagers.setCurrentItem(0);
                break;
            case R.id.tv_mlbd_zb:
                colorType(1);
                viewpagers.setCurrentItem(1);
                break;
            case R.id.tv_mlbd_zbs:
                colorType(2);
                viewpagers.setCurrentItem(2);
                break;
        }
    }
}
