/*
 * Hosts a two-page ViewPager for managing room admins, with two text tabs above it. Page 0 is
 * AdminSzFragment, and page 1 is AdminYcFragment, which gets this activity as its listener. Tab
 * taps and page swipes both go through colorType, which moves the pager and swaps the tab
 * backgrounds and text colours so the chosen tab is highlighted. When the second page reports 1
 * through showMessage, the first page reloads its lists.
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

public class AdminActivity extends MyActivity implements AdminYcFragment.MyListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_sz)
    TextView tvSz;
    @BindView(R.id.tv_yichu)
    TextView tvYichu;
    @BindView(R.id.viewpagers)
    ViewPager viewpagers;

    /**
     * Order matters: indexes 0 and 1 must match the tab positions in colorType and the cast in
     * showMessage.
     */
    ArrayList<Fragment> fras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {

        BaseFragmentPagerAdapter<Fragment> mBaseFragmentPagerAdapter = new BaseFragmentPagerAdapter<>(getSupportFragmentManager());
        fras = new ArrayList<>();
        fras.add(AdminSzFragment.newInstance());
        // Passing this lets the second page call showMessage so the first page can be refreshed.
        fras.add(new AdminYcFragment(this));
        viewpagers.setAdapter(mBaseFragmentPagerAdapter);
        mBaseFragmentPagerAdapter.updateRes(fras);
        viewpagers.setCurrentItem(0);
        // Swipes report only through onPageSelected. This listener keeps the tab highlight
        // following swipes, not just taps.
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

    @OnClick({R.id.tv_sz, R.id.tv_yichu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sz:
                colorType(0);
                viewpagers.setCurrentItem(0);

                break;

            case R.id.tv_yichu:
                colorType(1);
                viewpagers.setCurrentItem(1);
                break;
        }
    }

    /**
     * Any position other than 0 or 1 changes nothing. One tab gets the primary colour and its own
     * selected shape, while the other gets grey text and the unselected shape.
     */
    public void colorType(int posit) {
        switch (posit) {
            case 0:
                viewpagers.setCurrentItem(0);
                tvSz.setBackgroundResource(R.drawable.shape_1d9aff_24_l);
                tvYichu.setBackgroundResource(R.drawable.shape_1d9aff_1_r);
                tvYichu.setTextColor(getResources().getColor(R.color.color_ababab));
                tvSz.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                viewpagers.setCurrentItem(1);
                tvYichu.setBackgroundResource(R.drawable.shape_1d9fcc_24_r);
                tvSz.setBackgroundResource(R.drawable.shape_1d9aff_1_l);
                tvSz.setTextColor(getResources().getColor(R.color.color_ababab));
                tvYichu.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    @Override
    public void showMessage(int pub) {
        // Any other value is ignored. This needs initView to have filled fras, and fras index 0
        // must be the AdminSzFragment added there. Its initData re-requests all three lists.
        if (pub == 1) {
            ((AdminSzFragment) fras.get(0)).initData();
        }
    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }
}
