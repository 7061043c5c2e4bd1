/*
 * Shows ranking lists in a ViewPager under three top tabs. The type field selects the tab: "0"
 * shows a single GuardBillboarFragment and hides lin, while "1" and "2" show a RoomGxFragment and
 * a RoomMlFragment built with that type, switched by tv_gxzb and tv_mlzb. Clicking a top tab
 * changes type and calls initView again, which rebuilds the adapter and its pages. colorType keeps
 * the tv_gxzb and tv_mlzb backgrounds and the shown page in step, both for taps and for swipes.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solvimex.bilinxing.frags.GuardBillboarFragment;
import com.solvimex.bilinxing.frags.RoomGxFragment;
import com.solvimex.bilinxing.frags.RoomMlFragment;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;

public class RadinStationBangDanActivity extends MyActivity {

    ArrayList<Fragment> fras;
    @BindView(R.id.tv_gxb)
    TextView tvGxb;
    @BindView(R.id.tv_rb)
    TextView tvRb;
    @BindView(R.id.tv_zb)
    TextView tvZb;
    @BindView(R.id.viewpagers)
    ViewPager viewpagers;
    public static final String IMG_TYPE = "img_type";
    public static final String ROOM_TYPE = "room_type";
    @BindView(R.id.img_bj)
    ImageView imgBj;
    @BindView(R.id.iv_gxb)
    ImageView ivGxb;
    @BindView(R.id.iv_rb)
    ImageView ivRb;
    @BindView(R.id.iv_zb)
    ImageView ivZb;
    private String imgType;

    private boolean roomType;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.tv_gxzb)
    TextView tvGxzb;
    @BindView(R.id.tv_mlzb)
    TextView tvMlzb;
    @BindView(R.id.title)
    TitleBar title;
    /**
     * Current top tab as a string, "0", "1" or "2"; it is passed to the fragments and also parsed
     * into a number for the page ids.
     */
    String type = "0";

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radin_station_bang_dan;
    }

    @Override
    protected void initView() {
        // The intent extras are read again on every rebuild, and the image extra is loaded into
        // the background image view.
        imgType = getIntent().getStringExtra(IMG_TYPE);
        roomType = getIntent().getBooleanExtra(ROOM_TYPE, true);
        GlideUtil.getInstance().loadVideo(this, imgBj, imgType);
        BaseFragmentPagerAdapter fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public long getItemId(int position) {
                // Page ids are type*2+position, so each type has its own ids: type 0 gives 0, type
                // 1 gives 2 and 3, and type 2 gives 4 and 5. An adapter that caches fragments by
                // id therefore won't hand back a page from another type after a rebuild.
                return Long.parseLong(type) * 2 + position;
            }
        };
        // 创建新的页面对象
        fras = new ArrayList<>();
        // Type "0" has only one page, so lin is hidden; the other types show it and get two pages
        // each.
        if (type.equals("0")) {
            fras.add(new GuardBillboarFragment());
            lin.setVisibility(View.GONE);
        } else {
            lin.setVisibility(View.VISIBLE);
            fras.add(RoomGxFragment.newInstance(type));
            fras.add(RoomMlFragment.newInstance(type));
        }


        viewpagers.setAdapter(fragmentPagerAdapter);
        // The adapter is set on the pager before the page list is passed in, and the pager is then
        // moved to the first page.
        fragmentPagerAdapter.updateRes(fras);
        viewpagers.setCurrentItem(0);
        viewpagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping calls colorType, so the tv_gxzb and tv_mlzb highlight follows the shown
                // page.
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

    @OnClick({R.id.tv_gxb, R.id.tv_mlzb, R.id.tv_gxzb, R.id.tv_rb, R.id.tv_zb})
    public void onViewClicked(View view) {
        // A top-tab click first resets the backgrounds and the pager to page 0, before type
        // changes and the pages are rebuilt.
        if (view.getId() == R.id.tv_gxb || view.getId() == R.id.tv_rb || view.getId() == R.id.tv_zb) colorType(0);
        switch (view.getId()) {
            case R.id.tv_gxb:
                type = "0";
                // The chosen tab gets white text and a visible indicator image; the other two get
                // white50 text and an invisible indicator.
                tvGxb.setTextColor(getResources().getColor(R.color.white));
                tvRb.setTextColor(getResources().getColor(R.color.white50));
                tvZb.setTextColor(getResources().getColor(R.color.white50));
                ivGxb.setVisibility(View.VISIBLE);
                ivRb.setVisibility(View.INVISIBLE);
                ivZb.setVisibility(View.INVISIBLE);
                initView();
                break;
            case R.id.tv_gxzb:
                // tv_gxzb and tv_mlzb only move between the two pages of the current type; type
                // itself is unchanged.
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
                tvGxb.setTextColor(getResources().getColor(R.color.white50));
                ivGxb.setVisibility(View.INVISIBLE);
                ivRb.setVisibility(View.VISIBLE);
                ivZb.setVisibility(View.INVISIBLE);
                initView();
                break;
            case R.id.tv_zb:
                type = "2";
                tvRb.setTextColor(getResources().getColor(R.color.white50));
                tvZb.setTextColor(getResources().getColor(R.color.white));
                tvGxb.setTextColor(getResources().getColor(R.color.white50));
                ivGxb.setVisibility(View.INVISIBLE);
                ivRb.setVisibility(View.INVISIBLE);
                ivZb.setVisibility(View.VISIBLE);
                initView();
                break;
        }
    }

    /**
     * Moves the pager to index and swaps the two backgrounds so the chosen side is highlighted: 0
     * selects the tv_gxzb look, 1 the tv_mlzb look. Any other index does nothing.
     */
    public void colorType(int index) {
        switch (index) {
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
