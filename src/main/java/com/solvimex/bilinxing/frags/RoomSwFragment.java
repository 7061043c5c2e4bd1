/*
 * Shows a room's ranking for one chart type. It fetches the entries for the current room, puts the
 * first three into one header row and gives each later entry its own row in a RecyclerView.
 * initView wires up the swipe-to-refresh control and the adapter. initData runs on first load and
 * again on each pull: it clears the shared top-three list, requests page 0 and rebuilds the
 * adapter data. The header item reads the fragment's listBeanTop field each time it is bound,
 * while each bottom item keeps its own entry and works out its rank from its position in the
 * adapter data.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

/*
 * 房间 榜单
 * */
public class RoomSwFragment extends MyLazyFragment {
    /**
     * Set by RoomSwFragment_ViewBinding when the layout is bound, and set back to null by its
     * unbind.
     */
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Chart type sent with the request. The constructor always replaces this default. initData
     * parses it with new Integer, which throws NumberFormatException unless it holds a decimal
     * integer string.
     */
    private String type = "2";
    /**
     * Request page. initData resets it to 0 and nothing here advances it, so only the first page
     * is ever requested.
     */
    private int page = 0;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Full entry list from the most recent successful response, replaced on each success.
     */
    List<UserBean> listBean;
    /**
     * Holds at most three leading entries for BangdanTopItem. It is shared state: initData clears
     * it and the success callback refills it, so the header shows whatever it holds at bind time.
     */
    List<UserBean> listBeanTop = new ArrayList<>();
    /**
     * Entries from the fourth onward, in response order, one BangdanBottomItem each.
     */
    List<UserBean> listBeanBotton;

    public RoomSwFragment(String _type) {
        this.type = _type;
    }

    public static RoomSwFragment newInstance(String _type) {

        return new RoomSwFragment(_type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_gx;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        // A pull re-runs initData. The spinner is hidden straight away here and again in each
        // callback, so it does not stay up for the length of the request.
        srl.setOnRefreshListener(() -> {
            initData();
            srl.setRefreshing(false);
        });
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
    }

    @Override
    protected void initData() {
        // Paging is reset and the shared top list emptied before the room check. With no current
        // room, listBeanTop ends up empty, no request is sent and the adapter keeps its previous
        // rows.
        page = 0;
        listBeanTop.clear();
        if (RoomManager.getInstance().getmRoomBean() == null) {
            return;
        }
        // Requests the chart for the current room id, the parsed type and page 0. The listener
        // methods below run with the result.
        PublicApi.getRoomSelfReputaionCharts(RoomManager.getInstance().getmRoomBean().getRoom_id(), new Integer(type), page, new ResponseListener<FollowRoomBanDanBean>() {
            @Override
            public void success(FollowRoomBanDanBean s) {
                listBean = s.getList();
                srl.setRefreshing(false);
                // A fresh item list is built on each success, so rows from an earlier load are
                // replaced, not appended to.
                List<IMultiItem> list = new ArrayList<>();
                listBeanBotton = new ArrayList<>();
                // With no entries, the adapter gets the empty list at the end and shows no rows.
                if (listBean.size() != 0) {
                    // The header goes in first at index 0. BangdanBottomItem relies on that
                    // position when it computes ranks.
                    list.add(new BangdanTopItem());
                    swiRcyAdapter.setData(list);
                    // the first three go to the top item, the rest to the bottom rows
                    if (listBean.size() <= 3) {
                        for (int i = 0; i < listBean.size(); i++) {
                            listBeanTop.add(listBean.get(i));
                        }
                    } else if (listBean.size() > 3) {
                        // Example: with 7 entries, indexes 0-2 go to listBeanTop and indexes 3-6
                        // go to listBeanBotton, giving one header plus four bottom rows.
                        for (int i = 0; i <= 2; i++) {
                            listBeanTop.add(listBean.get(i));
                        }
                        for (int i = 3; i <= listBean.size() - 1; i++) {
                            listBeanBotton.add(listBean.get(i));
                        }
                    }
                    for (UserBean bean : listBeanBotton) {
                        list.add(new BangdanBottomItem(bean));
                    }
                }
                // Final data is the header followed by the bottom rows in response order.
                swiRcyAdapter.setData(list);
            }

            @Override
            public void error(String s) {
                // Both failure callbacks stop the spinner and pass the failure to the adapter's
                // loadFailed. The item list is not rebuilt.
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int code) {
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }
        });
    }

    /**
     * Header row for ranks 1 to 3, laid out as three slots (the jin, yin and tong view ids). It
     * has no entry of its own and reads listBeanTop on each bind.
     */
    public class BangdanTopItem implements IMultiItem {
        @Override
        public int getLayoutRes() {
            return R.layout.item_room_bang_dan_top_frag;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Branches on how many leading entries exist. With an empty list no branch runs and
            // every view keeps its current state.
            if (listBeanTop != null) {
                if (listBeanTop.size() == 1) {
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        // The handler reads listBeanTop at tap time, not bind time, so it opens
                        // the profile of whichever entry is first when tapped.
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listBeanTop != null && listBeanTop.size() > 0) {
                                    LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                                }
                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        holder.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0)!=null){
                        ((NewAgeMoneyView) holder.find(R.id.age_jin)).setSex(listBeanTop.get(0));
                    }
                    if (String.valueOf(listBeanTop.get(0).getTotal_value()) != null || String.valueOf(listBeanTop.get(0).getTotal_value()).length() == 0) {
                        // The total is turned into text by concatenation and passed as the single
                        // argument of the room_sw format string.
                        holder.setText(R.id.tv_jin_zs, String.format(getResources().getString(R.string.room_sw), listBeanTop.get(0).getTotal_value() + ""));
                    }
                    // With one entry, the second and third slots are hidden with INVISIBLE, so
                    // they still take up their space in the layout.
                    holder.find(R.id.rl_ys).setVisibility(View.INVISIBLE);
                    holder.find(R.id.rl_ts).setVisibility(View.INVISIBLE);

                } else if (listBeanTop.size() == 2) {
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listBeanTop != null && listBeanTop.size() > 0) {
                                    LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                                }
                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        holder.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0)!=null){
                        ((NewAgeMoneyView) holder.find(R.id.age_jin)).setSex(listBeanTop.get(0));
                    }
                    if (String.valueOf(listBeanTop.get(0).getTotal_value()) != null || String.valueOf(listBeanTop.get(0).getTotal_value()).length() == 0) {
                        holder.setText(R.id.tv_jin_zs, String.format(getResources().getString(R.string.room_sw), listBeanTop.get(0).getTotal_value() + ""));
                    }
                    if (listBeanTop.get(1).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_yin_icon), listBeanTop.get(1).getPortrait());
                        holder.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listBeanTop != null && listBeanTop.size() > 0) {
                                    LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(1).getUser_id());
                                }
                            }
                        });
                    }
                    if (listBeanTop.get(1).getNick_name() != null) {
                        holder.setText(R.id.tv_yin_name, listBeanTop.get(1).getNick_name());
                    }
                    if (listBeanTop.get(1)!=null){
                        ((NewAgeMoneyView) holder.find(R.id.age_yin)).setSex(listBeanTop.get(1));
                    }
                    if (String.valueOf(listBeanTop.get(1).getTotal_value()) != null || String.valueOf(listBeanTop.get(1).getTotal_value()).length() == 0) {
                        holder.setText(R.id.tv_yin_zs, String.format(getResources().getString(R.string.room_sw), listBeanTop.get(1).getTotal_value() + ""));
                    }
                    // With two entries, only the third slot is hidden; the second shows again
                    // after a single entry hid it.
                    holder.find(R.id.rl_ys).setVisibility(View.VISIBLE);
                    holder.find(R.id.rl_ts).setVisibility(View.INVISIBLE);
                } else if (listBeanTop.size() == 3) {
                    // With three entries, both extra slots are made visible first. This undoes any
                    // hiding left by an earlier bind that had fewer entries.
                    holder.find(R.id.rl_ys).setVisibility(View.VISIBLE);
                    holder.find(R.id.rl_ts).setVisibility(View.VISIBLE);
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listBeanTop != null && listBeanTop.size() > 0) {
                                    LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                                }
                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        holder.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0)!=null){
                        ((NewAgeMoneyView) holder.find(R.id.age_jin)).setSex(listBeanTop.get(0));
                    }
                    if (String.valueOf(listBeanTop.get(0).getTotal_value()) != null || String.valueOf(listBeanTop.get(0).getTotal_value()).length() == 0) {
                        holder.setText(R.id.tv_jin_zs, String.format(getResources().getString(R.string.room_sw), listBeanTop.get(0).getTotal_value() + ""));
                    }
                    if (listBeanTop.get(1).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_yin_icon), listBeanTop.get(1).getPortrait());
                        holder.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listBeanTop != null && listBeanTop.size() > 0) {
                                    LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(1).getUser_id());
                                }
                            }
                        });
                    }

                    if (listBeanTop.get(1).getNick_name() != null) {
                        holder.setText(R.id.tv_yin_name, listBeanTop.get(1).getNick_name());
                    }
                    if (listBeanTop.get(1)!=null){
                        ((NewAgeMoneyView) holder.find(R.id.age_yin)).setSex(listBeanTop.get(1));
                    }
                    if (String.valueOf(listBeanTop.get(1).getTotal_value()) != null || String.valueOf(listBeanTop.get(1).getTotal_value()).length() == 0) {
                        holder.setText(R.id.tv_yin_zs, String.format(getResources().getString(R.string.room_sw), listBeanTop.get(1).getTotal_value() + ""));
                    }
                    if (listBeanTop.get(2).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_tong_icon), listBeanTop.get(2).getPortrait());
                        holder.findImage(R.id.img_tong_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listBeanTop != null && listBeanTop.size() > 0) {
                                    LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(2).getUser_id());
                                }
                            }
                        });
                    }
                    if (listBeanTop.get(2).getNick_name() != null) {
                        holder.setText(R.id.tv_tong_name, listBeanTop.get(2).getNick_name());
                    }
                    if (listBeanTop.get(2)!=null){
                        ((NewAgeMoneyView) holder.find(R.id.age_tong)).setSex(listBeanTop.get(2));
                    }
                    if (String.valueOf(listBeanTop.get(2).getTotal_value()) != null || String.valueOf(listBeanTop.get(2).getTotal_value()).length() == 0) {
                        holder.setText(R.id.tv_tong_zs, String.format(getResources().getString(R.string.room_sw), listBeanTop.get(2).getTotal_value() + ""));
                    }
                }
            }
        }
    }

    /**
     * One row for each entry from rank 4 on. Unlike the header, it keeps its own UserBean.
     */
    public class BangdanBottomItem implements IMultiItem {
        private UserBean UserBean;

        public BangdanBottomItem(UserBean bean) {
            this.UserBean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_bang_dan_bottom_frag;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Finds its own adapter index by scanning the adapter data on every bind. equals is
            // not overridden in this class, so the match is by object identity.
            List<IMultiItem> list = swiRcyAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(this)) {
                    // index 0 is the top item holding ranks 1-3
                    holder.setText(R.id.tv_paiming, "" + (i+3));
                    // Example: the first bottom row sits at index 1 and shows rank 4 (1 + 3). Only
                    // that row gets the shape_000000_15_top background; every later row gets
                    // color_20000000.
                    if (i==1){
                        holder.find(R.id.rl_s).setBackgroundResource(R.drawable.shape_000000_15_top);
                    }else {
                        holder.find(R.id.rl_s).setBackgroundResource(R.color.color_20000000);
                    }
                }
            }

            if (UserBean.getPortrait() != null) {
                GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_paiming_icon), UserBean.getPortrait());
                // The click opens the profile of this row's own entry, taken from the field, not
                // from the shared top list.
                holder.findImage(R.id.img_paiming_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LauncherActivity.goToUserHomeActivity(getContext(), UserBean.getUser_id());
                    }
                });
            }
            if (UserBean.getNick_name() != null) {
                holder.setText(R.id.tv_pm_name, UserBean.getNick_name() + "");
            }
            if (listBeanTop!=null){
                ((NewAgeMoneyView) holder.find(R.id.age_getder)).setSex(UserBean);
            }
            // img_bz is hidden on every bottom row.
            holder.find(R.id.img_bz).setVisibility(View.INVISIBLE);
            if (String.valueOf(UserBean.getTotal_value()) != null || String.valueOf(UserBean.getTotal_value()).length() == 0) {
                holder.setText(R.id.tv_meilizhi, String.format(getResources().getString(R.string.room_sw), UserBean.getTotal_value() + ""));
            }
        }
    }

}
