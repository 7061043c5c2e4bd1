/*
 * Shows a row of scrollable tab titles over a ViewPager whose tabs come from the server. initView
 * sets up an empty pager and indicator. PublicApi.getRoomType then fills the shared tittles and
 * fras lists and refreshes both adapters. When certified is "1", a recommend tab backed by
 * NewMainItemFragment comes first, followed by one NewCbdRoomItemFragment per room type; otherwise
 * every tab is a NewXiaoWuFragmnet for its room type. setCertified has to be called before
 * initView.
 */
package com.solvimex.bilinxing.main.home;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.frags.NewXiaoWuFragmnet;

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

public class NewCbdFragment extends MyLazyFragment{

    /**
     * 1 认证
     */
    private String certified;
    /**
     * Room types from the successful response, cast from the listener's untyped data.
     */
    private ArrayList<RoomTypeBean> roomCbdBeans;
    /**
     * Tab titles, index-aligned with fras so title i labels page i; created in initView before the
     * request is sent.
     */
    private List<String> tittles;

    public void setCertified(String certified) {
        this.certified = certified;
    }


    @BindView(R.id.title_bar)
    MagicIndicator titleBar;
    @BindView(R.id.vp)
    ViewPager vp;
    Unbinder unbinder;
    /**
     * Pages for the ViewPager, appended in the same loop steps as tittles, so the two lists stay
     * the same length.
     */
    ArrayList<Fragment> fras = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cbd_new;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The pager starts with no pages; pages appear only once the room-type request succeeds.
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        tittles = new ArrayList<>();
        vp.setAdapter(baseFragmentPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, the titles keep their own widths and the bar scrolls instead of
        // splitting the width equally.
        commonNavigator.setAdjustMode(false);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check covers calls before tittles exists; after that the count stays 0
                // until the request fills the list.
                return tittles==null?0:tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates item_title and sizes its text in code: qb_px_30 height, 13 sp
                // text and qb_px_15 margins on both sides.
                View view = LayoutInflater.from(context).inflate(R.layout.item_title, null);
                TextView title_text = view.findViewById(R.id.title_text);
                title_text.setText(tittles.get(index));
                title_text.setGravity(Gravity.CENTER);
                title_text.setHeight((int) getResources().getDimension(R.dimen.qb_px_30));
                title_text.setTextSize(13);
                // The cast assumes title_text sits inside a LinearLayout in item_title; the
                // margins are changed on the existing params object.
                LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) title_text.getLayoutParams();
                titleLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
                titleLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
                commonPagerTitleView.setContentView(view);
                // Selection switches only colour and weight; the scale is driven separately by
                // onEnter and onLeave as the page scrolls.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        title_text.setTextColor(0xff272729);
                        title_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title_text.setTextColor(0xff737475);
                        title_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Scale shrinks linearly from 1.2 to 1.0 as the tab is left: leavePercent
                        // 0 gives 1.2, 0.5 gives 1.2 - 0.1 = 1.1, and 1 gives 1.0.
                        title_text.setScaleX(1.2f + (1.0f - 1.2f) * leavePercent);
                        title_text.setScaleY(1.2f + (1.0f - 1.2f) * leavePercent);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // The mirror of onLeave: enterPercent 0 gives 1.0, 0.5 gives 1.1 and 1
                        // gives 1.2, so a fully selected tab is drawn 20% larger.
                        title_text.setScaleX(1.0f + (1.2f - 1.0f) * enterPercent);
                        title_text.setScaleY(1.0f + (1.2f - 1.0f) * enterPercent);
                    }
                });
                // Tapping a title moves the pager, and the pager's scroll events then come back
                // through ViewPagerHelper to move the indicator.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the fixed size set below, 19 dp wide and 3 dp high,
                // instead of matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 19));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The line's leading edge accelerates and its trailing edge decelerates, so it
                // stretches and then contracts while moving between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2));
                indicator.setColors(getResources().getColor(R.color.main_color2));
                indicator.setTop(1000000);
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        titleBar.setNavigator(commonNavigator);
        // Feeds the pager's scroll and selection events to the indicator, which drives the title
        // callbacks and line position above.
        ViewPagerHelper.bind(titleBar,vp);
        // Sends certified with the request; it must already be set, because the success branch
        // calls equals on it.
        PublicApi.getRoomType(certified, new ResponseListener() {
            @Override
            public void success(Object data) {
                roomCbdBeans = (ArrayList<RoomTypeBean>) data;

                // Only this branch puts a NewMainItemFragment at index 0, and onRestart relies on
                // that.
                if (certified.equals("1")){
                    tittles.add("推荐");
                    fras.add(new NewMainItemFragment().setView_alias_name("home"));
                    for (int i = 0; roomCbdBeans.size()>i; i++) {
                        NewCbdRoomItemFragment cbdRoomItemFragment = new NewCbdRoomItemFragment();
                        cbdRoomItemFragment.setType_id(""+roomCbdBeans.get(i).getId());
                        tittles.add(roomCbdBeans.get(i).getType_name());
                        fras.add(cbdRoomItemFragment);
                    }
                } else{
                    for (int i = 0; roomCbdBeans.size()>i; i++) {
                        NewXiaoWuFragmnet xiaoWuFragmnet = new NewXiaoWuFragmnet();
                        xiaoWuFragmnet.setType_id(""+roomCbdBeans.get(i).getId());
                        tittles.add(roomCbdBeans.get(i).getType_name());
                        fras.add(xiaoWuFragmnet);
                    }
                }

                // Both adapters are refreshed after the lists are complete, so titles and pages
                // are rebuilt from the same data.
                adapter.notifyDataSetChanged();
                baseFragmentPagerAdapter.updateRes(fras);
            }

            @Override
            public void error(String msg) {
                // The callback may arrive after the fragment has detached, when there is no
                // context to show a Toast.
                if (getContext() != null) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Passes the restart on to the first page. fras stays empty until the room-type request
     * succeeds, so an early restart does nothing.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // only the recommend page of the certified layout needs a refresh
        if (fras.size()!=0 && fras.get(0) instanceof NewMainItemFragment){
            NewMainItemFragment cbdHomeItemFragment = (NewMainItemFragment) fras.get(0);
            cbdHomeItemFragment.onRestart();
        }

    }


}
