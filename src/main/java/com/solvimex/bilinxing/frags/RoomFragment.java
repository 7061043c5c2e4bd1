/*
 * Hosts three lists in a ViewPager, with three tab labels above it. initView builds three
 * RoomDeilyFragment pages with types 1, 2 and 3 at positions 0, 1 and 2, so a page's type is its
 * position plus one. Tapping a label and swiping both end in colorType. colorType moves the pager
 * to that position, highlights the matching label and resets the other two.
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

/**
 * 房间列表
 */
public class RoomFragment extends MyLazyFragment {
    @BindView(R.id.tv_fjbd_rb)
    TextView tvFjbdRb;
    @BindView(R.id.tv_fjbd_zb)
    TextView tvFjbdZb;
    @BindView(R.id.tv_fjbd_zbs)
    TextView tvFjbdZbs;
    @BindView(R.id.tit_bar)
    RelativeLayout titBar;
    @BindView(R.id.viewpager)
    ViewPager viewpagers;
    /**
     * The page order here fixes the position-to-label mapping that colorType and onViewClicked
     * use.
     */
    ArrayList<Fragment> fras;

    public static RoomFragment newInstance() {
        return new RoomFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room;
    }

    @Override
    protected void initView() {
        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // activity.
        final BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        fras = new ArrayList<>();
        // i runs from 1 to 3; for example, the second page, at position 1, gets type 2.
        for (int i = 1; i < 4; i++) {
            RoomDeilyFragment fra = RoomDeilyFragment.newInstance();
            fra.setType(i);
            fras.add(fra);
        }
        viewpagers.setAdapter(adapter);
        adapter.updateRes(fras);
        // Position 0 is selected at start, but colorType is not called here, so the labels keep
        // their layout look until a tap or swipe.
        viewpagers.setCurrentItem(0);
        viewpagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                colorType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @OnClick({R.id.tv_fjbd_rb, R.id.tv_fjbd_zb, R.id.tv_fjbd_zbs})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_fjbd_rb:
                // colorType already moves the pager, so the setCurrentItem call that follows asks
                // for the same position again.
                colorType(0);
                viewpagers.setCurrentItem(0);
                break;
            case R.id.tv_fjbd_zb:
                colorType(1);
                viewpagers.setCurrentItem(1);
                break;
            case R.id.tv_fjbd_zbs:
                colorType(2);
                viewpagers.setCurrentItem(2);
                break;
        }
    }

    /**
     * Accepts 0, 1 or 2; any other value does nothing. The chosen label gets the shape_ffffff_15_n
     * background and color_1d79ff text, and the others get shape_no_15_n and colorPrimaryDark. For
     * example, colorType(1) highlights tvFjbdZb and resets tvFjbdRb and tvFjbdZbs.
     */
    public void colorType(int type) {
        switch (type) {
            case 0:
                viewpagers.setCurrentItem(0);
                tvFjbdRb.setBackgroundResource(R.drawable.shape_ffffff_15_n);
                tvFjbdZb.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFjbdZbs.setBackgroundResource(R.drawable.shape_no_15_n);

                tvFjbdRb.setTextColor(getResources().getColor(R.color.color_1d79ff));
                tvFjbdZb.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFjbdZbs.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
            case 1:
                viewpagers.setCurrentItem(1);
                tvFjbdRb.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFjbdZb.setBackgroundResource(R.drawable.shape_ffffff_15_n);
                tvFjbdZbs.setBackgroundResource(R.drawable.shape_no_15_n);

                tvFjbdRb.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFjbdZb.setTextColor(getResources().getColor(R.color.color_1d79ff));
                tvFjbdZbs.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
            case 2:
                viewpagers.setCurrentItem(2);
                tvFjbdRb.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFjbdZb.setBackgroundResource(R.drawable.shape_no_15_n);
                tvFjbdZbs.setBackgroundResource(R.drawable.shape_ffffff_15_n);

                tvFjbdRb.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFjbdZb.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvFjbdZbs.setTextColor(getResources().getColor(R.color.color_1d79ff));
                break;
        }
    }
}
