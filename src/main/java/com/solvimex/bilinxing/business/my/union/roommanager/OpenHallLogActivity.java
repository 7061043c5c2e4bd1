/*
 * Shows one room's opening record: a header with the room cover, name, id, open status, today's
 * total and valid open time, and a reached or not-reached badge, with two switchable panels below
 * it. requestData fills the header once from the today endpoint and stores the rule text that the
 * badge row later shows in a dialog. The first panel is a ViewPager of two OpenHallLogWeekFragment
 * pages tied to a MagicIndicator title bar; the second is a pull-to-refresh list of traffic rows
 * loaded by getStreamData. The two tab texts flip isC, restyle through setStatus and swap which
 * panel is visible.
 */
package com.solvimex.bilinxing.business.my.union.roommanager;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomStatBean;
import com.solvimex.bilinxing.bean.RoomStatListBean;
import com.solvimex.bilinxing.business.my.union.bean.OpenHallLogTodayBean;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 开厅记录
 */
public class OpenHallLogActivity extends MyActivity {

    private ImageView ivRoomCover;
    private TextView tvRoomName;
    private TextView tvRoomId;
    private TextView tvRoomStatus;
    private TextView tvTimeTotal;
    private TextView tvTimeValid;
    private LinearLayout llWeidabiao;
    private TextView tvWeidabiao;
    private MagicIndicator magicIndicator;
    private CanSetNoScrollViewPager viewPager;
    /**
     * Page shown first in the week ViewPager; only setViewPager reads it.
     */
    private int currentIndex = 0;

    private List<String> titles;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Read from the "bundle" extra, and left null when the intent carries no bundle; both requests
     * and both week fragments receive it.
     */
    private String room_id;
    private ImageView ivWeidabiao;
    /**
     * Valid-opening rule text from the last successful today response; it stays null until that
     * arrives and is passed as is to the dialog.
     */
    private String ruleContent;

    private LinearLayout llKaitingjilu;
    private LinearLayout llKaitingliuliang;
    private TextView tvKaitingjilu;
    private TextView tvTingliuliang;
    private View vIndicator1;
    private View vIndicator2;
    /**
     * True while the traffic tab (tv_wodesc) is selected and false for the record tab; setStatus
     * styles both tabs from it.
     */
    private boolean isC = false;

    private RecyclerView recyclerView;
    private int page = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwiRcyAdapter swiRcyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_open_hall_log;
    }

    @Override
    protected void initView() {
        // room_id must be read before setViewPager below, which hands it to the week fragments
        // when it creates them.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            room_id = bundle.getString("room_id");
        }
        ivRoomCover = findViewById(R.id.ivRoomCover);
        tvRoomName = findViewById(R.id.tvRoomName);
        tvRoomId = findViewById(R.id.tvRoomId);
        tvRoomStatus = findViewById(R.id.tvRoomStatus);
        tvTimeTotal = findViewById(R.id.tvTimeTotal);
        tvTimeValid = findViewById(R.id.tvTimeValid);

        llWeidabiao = findViewById(R.id.llWeidabiao);
        tvWeidabiao = findViewById(R.id.tvWeidabiao);
        ivWeidabiao = findViewById(R.id.ivWeidabiao);

        magicIndicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.viewPager);

        llKaitingjilu = findViewById(R.id.ll_kaiting_jl);
        llKaitingliuliang = findViewById(R.id.ll_ting_ll);
        tvKaitingjilu = findViewById(R.id.tv_wodefj);
        vIndicator1 = findViewById(R.id.vIndicator1);
        tvTingliuliang = findViewById(R.id.tv_wodesc);
        vIndicator2 = findViewById(R.id.vIndicator2);

        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        // Order matters: setViewPager needs room_id, and initTlingUi creates swiRcyAdapter, which
        // getStreamData uses once a tab click or a pull fires.
        setViewPager();
        initListener();
        initTlingUi();
    }

    /**
     * Prepares the traffic list: a pull gesture re-requests data with "refresh", and the adapter
     * is attached with a vertical LinearLayoutManager; the shown code fills it only through
     * getStreamData("refresh").
     */
    private void initTlingUi() {
        swiRcyAdapter = new SwiRcyAdapter();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStreamData("refresh");
            }
        });
        swiRcyAdapter.openAutoLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(swiRcyAdapter);
    }

    /**
     * Loads per-period statistics for room_id, with an empty second argument. On success it stops
     * the spinner and wraps every RoomStatListBean in a NewMyRoomItem; only the "refresh" type
     * clears and replaces the adapter data, and both callers shown pass "refresh".
     */
    private void getStreamData(final String type) {
        // Concatenating with "" turns the id into a String, and a null id into the text "null".
        PublicApi.getAnalysisStatRoomList(room_id + "", "", new ResponseListener() {
            @Override
            public void success(Object o) {
                RoomStatBean bean = (RoomStatBean) o;
                swipeRefreshLayout.setRefreshing(false);
                List list = new ArrayList<>();
                for (int i = 0; i < bean.getList().size(); i++) {
                    list.add(new NewMyRoomItem(bean.getList().get(i), true));
                }
                if ("refresh".equals(type)) {
                    swiRcyAdapter.getData().clear();
                    swiRcyAdapter.setData(list);
                }
            }

            @Override
            public void error(String message) {
                // On failure the spinner is stopped, the adapter is told the load failed, and the
                // server message is toasted.
                swipeRefreshLayout.setRefreshing(false);
                swiRcyAdapter.loadFailed();
                toast(message);
            }
        });
    }

    /**
     * Row model for the traffic list: binds one RoomStatListBean into item_my_tingliuliang, with
     * the statistic time in the first column and five counts after it.
     */
    public class NewMyRoomItem implements IMultiItem {
        private RoomStatListBean mRoomBean;
        private boolean isCole;

        public NewMyRoomItem(RoomStatListBean bean, boolean isCole) {
            this.mRoomBean = bean;
            this.isCole = isCole;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_my_tingliuliang;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_count, mRoomBean.getStatis_time());
            holder.setText(R.id.tv_person_count1, mRoomBean.getJoinNum());
            holder.setText(R.id.tv_person_count2, mRoomBean.getConsumerNum());
            holder.setText(R.id.tv_person_count3, mRoomBean.getMengxin());
            holder.setText(R.id.tv_person_count4, mRoomBean.getPrivateNum());
            holder.setText(R.id.tv_person_count5, mRoomBean.getPrivateMXNum());
        }
    }

    @Override
    protected void initData() {
        requestData();
    }

    /**
     * Wired through OpenHallLogActivity_ViewBinding, not by a listener set in this class. Choosing
     * the record tab only restyles the tabs and swaps panels; choosing the traffic tab also
     * reloads its list every time, so each switch to it shows fresh data.
     */
    @OnClick({R.id.tv_wodefj, R.id.tv_wodesc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wodefj:
                isC = false;
                // setStatus reads isC, so the flag has to be set first.
                setStatus();
                llKaitingjilu.setVisibility(View.VISIBLE);
                llKaitingliuliang.setVisibility(View.GONE);
                break;
            case R.id.tv_wodesc:
                isC = true;
                setStatus();
                llKaitingjilu.setVisibility(View.GONE);
                llKaitingliuliang.setVisibility(View.VISIBLE);
                getStreamData("refresh");
                break;
        }
    }

    /**
     * Highlights the chosen tab at 18sp medium with its indicator visible, and drops the other to
     * 16sp regular. INVISIBLE rather than GONE keeps the hidden indicator's space, so the tab row
     * does not shift when the selection changes.
     */
    private void setStatus() {
        if (isC) {
            tvKaitingjilu.setTextSize(16);
            Typeface font1 = Typeface.create("sans-serif", Typeface.NORMAL);
            tvKaitingjilu.setTypeface(font1);
            vIndicator1.setVisibility(View.INVISIBLE);
            vIndicator2.setVisibility(View.VISIBLE);
            tvTingliuliang.setTextSize(18);
            Typeface font = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            tvTingliuliang.setTypeface(font);
        } else {
            tvKaitingjilu.setTextSize(18);
            Typeface font = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            tvKaitingjilu.setTypeface(font);
            vIndicator1.setVisibility(View.VISIBLE);
            vIndicator2.setVisibility(View.INVISIBLE);
            tvTingliuliang.setTextSize(16);
            Typeface font1 = Typeface.create("sans-serif", Typeface.NORMAL);
            tvTingliuliang.setTypeface(font1);
        }
    }


    /**
     * Fetches today's summary for room_id and fills the header; a null bean leaves every view as
     * it was, and the error callback does nothing.
     */
    private void requestData() {
        PublicApi.getUnionRoomOpenHallLogToday(room_id, new ResponseListener() {
            @Override
            public void success(Object o) {
                OpenHallLogTodayBean bean = (OpenHallLogTodayBean) o;
                if (bean == null) {
                    return;
                }
                //有效开厅规则内容
                ruleContent = bean.getValid_rule();

                //房间信息
                RoomBean room = bean.getRoom();
                if (room != null) {
                    // Cover corners are rounded by the qb_px_12 dimension, converted to whole
                    // pixels.
                    GlideUtil.getInstance().loadCornerImage(ivRoomCover.getContext(), ivRoomCover, room.getImage(), ivRoomCover.getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_12));
                    tvRoomName.setText(room.getName());
                    tvRoomId.setText("ID " + room.getRoom_uid());
                    if (room.isOpened()) {
                        //开启中
                        tvRoomStatus.setText(getString(R.string.common_union_kaiqizhong));
                        tvRoomStatus.setTextColor(tvRoomStatus.getContext().getResources().getColor(R.color.color_FF6438));
                        tvRoomStatus.setBackground(tvRoomStatus.getContext().getResources().getDrawable(R.drawable.shape_solid_fff0ed_cors_20));
                    } else {
                        //未开启
                        tvRoomStatus.setText(getString(R.string.me_room_tag_xxz));
                        tvRoomStatus.setTextColor(tvRoomStatus.getContext().getResources().getColor(R.color.main_black));
                        tvRoomStatus.setBackground(tvRoomStatus.getContext().getResources().getDrawable(R.drawable.shape_solid_b8ffe6_cors_20));
                    }
                }

                //今日开厅记录
                OpenHallLogTodayBean.TodayBean today = bean.getToday();
                if (today != null) {
                    String opened_str = today.getOpened_str();//总时长
                    String opened_valid_str = today.getOpened_valid_str();//有效时长
                    String is_valid = today.getIs_valid();//1:已达标

                    if (!TextUtils.isEmpty(opened_str)) {
                        tvTimeTotal.setText(opened_str);
                    } else {
                        // An empty or null time string falls back to the zero-time format string
                        // filled with "00" and "00"; the valid time below does the same.
                        tvTimeTotal.setText(String.format(getString(R.string.common_union_lingshilingfen), "00", "00"));
                    }
                    if (!TextUtils.isEmpty(opened_valid_str)) {
                        tvTimeValid.setText(opened_valid_str);
                    } else {
                        tvTimeValid.setText(String.format(getString(R.string.common_union_lingshilingfen), "00", "00"));
                    }

                    // "1".equals is null-safe, so any other value, including a missing field,
                    // takes the not-reached branch with its text, red colour and red icon.
                    if ("1".equals(is_valid)) {
                        //已达标
                        tvWeidabiao.setText(tvWeidabiao.getContext().getResources().getString(R.string.common_union_yidabiao));
                        tvWeidabiao.setTextColor(tvWeidabiao.getContext().getResources().getColor(R.color.color_52C41A));
                        ivWeidabiao.setImageDrawable(ivWeidabiao.getContext().getResources().getDrawable(R.drawable.wenhao_green_30_30));
                    } else {
                        //未达标
                        tvWeidabiao.setText(tvWeidabiao.getContext().getResources().getString(R.string.common_union_weidabiao));
                        tvWeidabiao.setTextColor(tvWeidabiao.getContext().getResources().getColor(R.color.color_FC486C));
                        ivWeidabiao.setImageDrawable(ivWeidabiao.getContext().getResources().getDrawable(R.drawable.wenhao_red_30_30));
                    }
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }

    private void initListener() {
        // Tapping the badge row opens a centred SatisfyConditionDialog with whatever ruleContent
        // holds at that moment, which is null if today's data has not arrived yet.
        llWeidabiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SatisfyConditionDialog dialog = new SatisfyConditionDialog();
                dialog.setContent(ruleContent);
                dialog.setGravity(Gravity.CENTER);
                dialog.show(getSupportFragmentManager(), "SatisfyConditionDialog");
            }
        });
    }

    /**
     * Builds the week pager: two titles and two OpenHallLogWeekFragment pages, the first with type
     * "0" and the second with type "1", both for room_id. Swiping is enabled, and the adapter
     * receives the fragment list only after the navigator is bound.
     */
    private void setViewPager() {
        //设置ViewPager是否可左右滑动
        viewPager.setScroll(true);
        //标题栏
        titles = new ArrayList<>();
        titles.add(getString(R.string.common_union_shangzhou));
        titles.add(getString(R.string.common_union_xiazhou));
        fragments = new ArrayList<>();
        OpenHallLogWeekFragment fragment1 = new OpenHallLogWeekFragment();
        fragment1.setTypeData(room_id, "0");
        fragments.add(fragment1);
        OpenHallLogWeekFragment fragment2 = new OpenHallLogWeekFragment();
        fragment2.setTypeData(room_id, "1");
        fragments.add(fragment2);
        fragmentManager = getSupportFragmentManager();
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(fragmentManager);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when CommonUtils.hasList rejects titles, so the navigator then
                // requests no title views.
                return CommonUtils.hasList(titles) ? titles.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.item_magicindicator_text, null);
                final TextView titleText = customLayout.findViewById(R.id.tvTitle);
                titleText.setText(titles.get(index));

                commonPagerTitleView.setContentView(customLayout);
                // Selection is shown only by title colour: the selected title gets the dark value
                // and the others the grey one, while the scroll-progress callbacks do nothing.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(0xff0a0f1e);//黑色
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(0xff9195a1);//灰色
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied; the colour change in the title views is what
                // marks the selection.
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection events to the indicator, so swiping
        // updates the highlighted title just as tapping does.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        adapter.updateRes(fragments);
        // Opens on page currentIndex, which is 0, the type "0" fragment.
        viewPager.setCurrentItem(currentIndex);//默认显示项
    }

    @Override
    protected int getTitleBarId() {
        return R.id.TitleBar;
    }

    /**
     * Both MyActivity event hooks are left empty, so this screen does nothing with a MessageBean.
     */
    @Override
    protected void mainEven(MessageBean message) {
    }

    @Override
    protected void backgroundEven(MessageBean message) {
    }
}
