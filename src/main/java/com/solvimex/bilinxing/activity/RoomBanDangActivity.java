/*
 * Shows two ranking pages in a ViewPager, one RoomGxFragment and one RoomMlFragment, over a
 * background loaded from the image string passed in the intent. Two tab labels switch the page and
 * restyle their backgrounds through colorType, and swiping restyles them the same way. Two further
 * labels set type to "1" or "2", highlight themselves and rerun initView, so both fragments are
 * rebuilt for the new type.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;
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
import com.solvimex.bilinxing.frags.RoomGxFragment;
import com.solvimex.bilinxing.frags.RoomMlFragment;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;

public class RoomBanDangActivity extends MyActivity {

    public static final String IMG_TYPE = "img_type";
    public static final String ROOM_TYPE = "room_type";
    private String imgType;
    private boolean roomType;
    @BindView(R.id.img_bj)
    ImageView imgBj;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_gxzb)
    TextView tvGxzb;
    @BindView(R.id.tv_mlzb)
    TextView tvMlzb;
    @BindView(R.id.tv_rb)
    TextView tvRb;
    @BindView(R.id.iv_rb)
    ImageView ivRb;
    @BindView(R.id.tv_zb)
    TextView tvZb;
    @BindView(R.id.iv_zb)
    ImageView ivZb;
    @BindView(R.id.viewpagers)
    ViewPager viewpagers;

    ArrayList<Fragment> fras;
    /**
     * Key passed to both fragments; it must parse as a long because getItemId derives item ids
     * from it.
     */
    String type = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_ban_dang;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {

        imgType = getIntent().getStringExtra(IMG_TYPE);
        roomType = getIntent().getBooleanExtra(ROOM_TYPE, true);
        GlideUtil.getInstance().loadVideo(this, imgBj, imgType);
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public long getItemId(int position) {
                // Ids are distinct per type, e.g. type "1" gives 2 and 3 and type "2" gives 4 and
                // 5, so fragments stored under one type's ids are not picked up for the other.
                return Long.parseLong(type) * 2 + position;
            }
        };
        fras = new ArrayList<>();
        fras.add(RoomGxFragment.newInstance(type));
        fras.add(RoomMlFragment.newInstance(type));
        viewpagers.setAdapter(baseFragmentPagerAdapter);
        baseFragmentPagerAdapter.updateRes(fras);
        // Every run, including a rerun after a type switch, starts on the first page.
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
    protected void mainEven(MessageBean obj) {

    }

    @Override
    protected void backgroundEven(MessageBean obj) {

    }

    @OnClick({R.id.tv_gxzb, R.id.tv_mlzb,R.id.tv_rb, R.id.tv_zb})
    public void onViewClicked(View view) {
        // A type switch returns to the first page, so the first tab's style is applied before
        // initView rebuilds the pager.
        if (view.getId() == R.id.tv_rb || view.getId() == R.id.tv_zb) colorType(0);
        switch (view.getId()) {
            case R.id.tv_gxzb:
                colorType(0);
                viewpagers.setCurrentItem(0);
                break;
            case R.id.tv_mlzb:
                colorType(1);
                viewpagers.setCurrentItem(1);
                break;
            case R.id.tv_rb:
                type = "1";
                tvRb.setTextColor(getResources().getColor(R.color.white));
                tvZb.setTextColor(getResources().getColor(R.color.white50));
                ivRb.setVisibility(View.VISIBLE);
                ivZb.setVisibility(View.INVISIBLE);
                // initView rereads the intent, reloads the background and installs a new adapter
                // with fresh fragments for the new type.
                initView();

                break;
            case R.id.tv_zb:
                type = "2";
                tvRb.setTextColor(getResources().getColor(R.color.white50));
                tvZb.setTextColor(getResources().getColor(R.color.white));
                ivRb.setVisibility(View.INVISIBLE);
                ivZb.setVisibility(View.VISIBLE);
                initView();
                break;
        }
    }

    /**
     * Also moves the pager, so clicks and swipes share one path; positions other than 0 and 1
     * change nothing.
     */
    public void colorType(int position) {
        switch (position) {
            case 0:
                viewpagers.setCurrentItem(0);
                tvGxzb.setBackgroundResource(R.drawable.shape_ffffff_18_l);
                tvMlzb.setBackgroundResource(R.drawable.shape_ffffff_18_r_2_ffff);
                break;
            case 1:
                viewpagers.setCurrentItem(1);
                tvGxzb.setBackgroundResource(R.drawable.shape_ffffff_18_l_2_ffff);
                tvMlzb.setBackgroundResource(R.drawable.shape_ffffff_18_r);
                break;
        }
    }
}
