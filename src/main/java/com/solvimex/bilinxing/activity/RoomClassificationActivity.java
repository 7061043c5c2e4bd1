/*
 * Shows rooms grouped by room type as swipeable pages, with a scrolling tab strip above them.
 * initView builds an empty pager adapter and a tab navigator, links the strip to the pager, and
 * then asks the server for the room types. When the server answers, it builds one RoomItemFragment
 * and one title per type, refreshes the tab strip and pager, and jumps to the tab whose type id
 * was passed in through the intent. The titles list is shared: the navigator adapter reads it, and
 * the response callback fills it.
 */
package com.solvimex.bilinxing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.frags.RoomItemFragment;
import com.solvimex.bilinxing.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class RoomClassificationActivity extends MyActivity {

    @BindView(R.id.title_bar)
    MagicIndicator titleBar;
    @BindView(R.id.iv_cx)
    ImageView ivCx;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Tab labels, kept in the same order as the fragments in the pager, so that tab i matches page
     * i.
     */
    private List<String> tittles = new ArrayList<>();
    private ArrayList<RoomTypeBean> roomCbdBeans;
    /**
     * type is the room-type id taken from the intent and used to choose the first tab; index is
     * that type's position in the server list.
     */
    private int type, index;
    private String certified;

    @Override
    protected void initView() {
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        // Both adapters start empty; the response callback fills this list and the titles list
        // later.
        ArrayList fras = new ArrayList();
        tittles = new ArrayList<>();
        // Defaults to 0 when no extra is given; then index stays 0 unless some type has id 0.
        type = getIntent().getIntExtra("type",0);
        certified = getIntent().getStringExtra("certified");

        vp.setAdapter(baseFragmentPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.8f);
        // With adjust mode off, the tabs keep their own widths and the strip scrolls, instead of
        // sharing the screen width equally.
        commonNavigator.setAdjustMode(false);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list so that the navigator can count tabs before any data
                // arrives.
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.item_title, null);
                final TextView tv_title = view.findViewById(R.id.title_text);
                // Each title gets a fixed 50dp width, so long type names do not widen their tabs.
                tv_title.setWidth(DisplayUtil.dp2px(50));
                tv_title.setText(tittles.get(i));
                commonPagerTitleView.setContentView(view);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv_title.setTextColor(0xFF333333);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_title.setTextColor(0xFF9B9B9B);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // The scale falls from 1.2 to 0.8 as the tab is left; for example, at
                        // leavePercent 0.5 it is 1.2 - 0.2 = 1.0.
                        tv_title.setScaleX(1.2f - leavePercent * 0.4f);
                        tv_title.setScaleY(1.2f - leavePercent * 0.4f);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // This mirrors onLeave and grows the scale from 0.8 to 1.2; at
                        // enterPercent 0.25 it is 0.8 + 0.1 = 0.9.
                        tv_title.setScaleX(0.8f + enterPercent * 0.4f);
                        tv_title.setScaleY(0.8f + enterPercent * 0.4f);
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title turns the pager, and the helper bound below then moves
                        // the indicator to match.
                        vp.setCurrentItem(i);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 9dp width set below, not at the
                // width of the title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 9));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(getResources().getColor(R.color.black));
                linePagerIndicator.setTop(1000000);
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        titleBar.setNavigator(commonNavigator);
        // Forwards the pager's scroll and select events to the strip, which drives the onEnter and
        // onLeave scaling above.
        ViewPagerHelper.bind(titleBar, vp);

        PublicApi.getRoomType("1", new ResponseListener() {
            @Override
            public void success(Object o) {
                roomCbdBeans = (ArrayList<RoomTypeBean>) o;
                // If several types share the requested id, the last one wins. For ids [3, 5, 7]
                // and type 5, index becomes 1.
                for (int i = 0; roomCbdBeans.size()>i ; i++){
                    if (roomCbdBeans.get(i).getId() == type){
                        index = i;
                    }
                    RoomItemFragment roomItemFragment = new RoomItemFragment("1");
                    // Each fragment is given its type id as a string, so it knows which kind of
                    // room to load.
                    roomItemFragment.setType_id(roomCbdBeans.get(i).getId()+"");
                    tittles.add(roomCbdBeans.get(i).getType_name());
                    fras.add(roomItemFragment);
                }
                // Titles are refreshed first, then the fragments are swapped in, and only then is
                // the page selected, because the pager has no pages to select until updateRes
                // runs.
                commonNavigatorAdapter.notifyDataSetChanged();
                baseFragmentPagerAdapter.updateRes(fras);
                vp.setCurrentItem(index);
            }

            @Override
            public void error(String s) {
                // On failure the message is shown and the tabs and pages stay empty.
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zoom_classification;
    }

    @Override
    protected void initData() {
    }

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

    /**
     * iv_zhuye closes this screen, and iv_cx opens the find page.
     */
    @OnClick({R.id.iv_zhuye, R.id.iv_cx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_zhuye:
                finish();
                break;
            case R.id.iv_cx:
                LauncherActivity.goToFindActivity(getContext());
                break;
            default:
        }
    }
}
