/*
 * Shows the bill detail of one room: a title, the date range, a three-column grid of five totals,
 * and a pager with a gift-records tab and a red-packet-records tab. initView reads the room bean
 * and a download token from the intent's "bundle" extra, then wires the report button, fills the
 * header and grid, and builds the pager. Both fragments read the room bean and the start and end
 * values back through the public getters, and initUI fills those values before setViewpager
 * creates the fragments. The report button opens a download link in a web view for whichever tab
 * is showing.
 */
package com.solvimex.bilinxing.business.my.union.unionconsume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GuildBillBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionBillPackageBean;
import com.solvimex.bilinxing.business.my.union.item.BillStreamItem;
import com.solvimex.bilinxing.util.TimeUtil;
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

public class RoomBillDetailActivity extends MyActivity {
    @BindView(R.id.rvBillContent)
    RecyclerView rvBillContent;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.viewPager)
    CanSetNoScrollViewPager viewPager;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private List<Fragment> fras;
    private List<String> tittles;
    /**
     * Written when a tab title is tapped.
     */
    private int currentIndex;
    private SwiRcyAdapter adapterStream;
    /**
     * Pager index taken when the report is tapped: 0 means the gift tab and 1 means the red packet
     * tab.
     */
    private int type;
    /**
     * Window bounds read from the intent. The fragments and the report link both divide them by
     * 1000 before sending.
     */
    private long start;
    private long end;
    /**
     * Token appended to the report link as down_token.
     */
    private String token;
    private int page;
    private GuildBillBean.GuildRoomBillBean guildRoomBillBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_bill_detail;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        // The intent must carry a Bundle under "bundle"; getBundleExtra returns null when it is
        // absent, and these lines would then throw.
        guildRoomBillBean = (GuildBillBean.GuildRoomBillBean) getIntent().getBundleExtra("bundle").getSerializable("GuildRoomBillBean");
        token = getIntent().getBundleExtra("bundle").getString("down_token");
        //房间流水
        addListener();
        // The order matters: initUI sets start, end and the header before setViewpager creates the
        // fragments that read those values through the getters.
        initUI();
        setViewpager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
        //不处理

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    /**
     * Both fragments read this in their initView to pick the room to query.
     */
    public GuildBillBean.GuildRoomBillBean getGuildRoomBillBean() {
        return guildRoomBillBean;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    private void initUI() {
        // Bundle.getLong yields 0 when a key is missing, so a missing start or end becomes 0.
        start = getIntent().getBundleExtra("bundle").getLong("start");
        end = getIntent().getBundleExtra("bundle").getLong("end");
        String name = guildRoomBillBean.getName();
        // Names longer than 12 characters are cut to their first 12 for the title bar.
        if (guildRoomBillBean.getName().length() > 12) {
            name = name.substring(0, 12);
        }
        // Shown as "start ~ end", with both bounds formatted by the same TimeUtil call.
        String date = TimeUtil.getDate(8, start) + " ~ " + TimeUtil.getDate(8, end);
        getTitleBar().setTitle(name);
        tvTime.setText(date);
        // With three columns, the five cells below fall into a row of three and a row of two.
        rvBillContent.setLayoutManager(new GridLayoutManager(this, 3));
        adapterStream = new SwiRcyAdapter();
        rvBillContent.setAdapter(adapterStream);
        if (guildRoomBillBean != null) {
            List<IMultiItem> items = new ArrayList<>();
            // The cells run in this order: total value, profit value, gift, backpack gift, red
            // packet. Each pairs a value string from the bean with its label.
            items.add(new BillStreamItem(new UnionBillPackageBean(guildRoomBillBean.getTotal_val(), getResources().getString(R.string.common_union_fangjianzongliushui))));
            items.add(new BillStreamItem(new UnionBillPackageBean(guildRoomBillBean.getProfit_val(), getResources().getString(R.string.common_union_fangjianzongchoucheng))));
            //礼物流水
            items.add(new BillStreamItem(new UnionBillPackageBean(guildRoomBillBean.getGift_val(), getResources().getString(R.string.common_union_zuanshiliushui))));
            //背包礼物流水
            items.add(new BillStreamItem(new UnionBillPackageBean(guildRoomBillBean.getGift_bag_val(), getResources().getString(R.string.common_union_beibaoliushui))));
            //红包流水
            items.add(new BillStreamItem(new UnionBillPackageBean(guildRoomBillBean.getRed_val(), getResources().getString(R.string.common_union_hongbaoliushui))));
            adapterStream.setData(items);
        }
    }

    private void addListener() {
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total is compared as a string, so only the exact text "0" stops with a
                // toast.
                if ("0".equals(guildRoomBillBean.getTotal_val())) {
                    toast(getString(R.string.common_union_dangqianliushuishiling));
                    return;
                }
                String path = null;
                // The tab index picks the export path and must match the order in which
                // setViewpager adds the fragments: 0 for gift and 1 for red packet.
                type = viewPager.getCurrentItem();
                switch (type) {
                    case 0:
                        //礼物
                        path = "gift/room/log/down";
                        break;
                    case 1:
                        path = "red/packet/room/log/down";
                        break;
                    default:
                        break;
                }
                // Times are sent in seconds, so a start of 86,400,000 ms gives start_time=86400.
                String url = Api.BaseUrl + path + "?room_id=" + guildRoomBillBean.getRoom_id() + "&start_time="+start/1000 +"&end_time="+end/1000+"&down_token=" + token;
                LauncherActivity.goToOpenWebViewActivity(getContext(), url);
            }
        });
    }

    private void setViewpager() {
        viewPager.setScroll(true);
        // tittles and fras are index-aligned; index 0 must stay the gift tab for the report switch
        // to pick the right path.
        tittles = new ArrayList<>();
        fras = new ArrayList<>();
        tittles.add(getString(R.string.common_union_songlimingxi));
        tittles.add(getString(R.string.union_red_details));
        fras.add(new GiftDetailsFragment());
        fras.add(new RedDetailsFragment());
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(baseFragmentPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, each title keeps its own width instead of sharing the bar equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own layout, and its name view and the tvIndicator marker
                // are captured by the listeners below.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab_unionbill, null);
                TextView tvIndicatorName = (TextView) customLayout.findViewById(R.id.tvIndicatorName);
                TextView tvIndicator = (TextView) customLayout.findViewById(R.id.tvIndicator);
                tvIndicatorName.setText(tittles.get(index));
                commonPagerTitleView.setContentView(customLayout);
                // Selection is shown by text colour and the marker's visibility; the text size
                // stays 16 in both states.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        tvIndicatorName.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black));
                        tvIndicatorName.setTextSize(16);
                        tvIndicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        tvIndicatorName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9195A1));
                        tvIndicatorName.setTextSize(16);
                        tvIndicator.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {
                    }

                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title turns the pager to that index, which in turn fires
                        // onSelected for the tab.
                        currentIndex = index;
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No shared indicator is drawn; each tab's own tvIndicator marks the selection
                // instead.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the title bar in step with swipes and page changes on the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The fragment list is handed to the adapter last, after the pager and the title bar are
        // both wired.
        baseFragmentPagerAdapter.updateRes(fras);
    }
}
