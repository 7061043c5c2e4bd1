/*
 * Shows a ranking for the current room. It asks the server for one page of entries of the kind
 * given by `type`, puts the first three into a single podium row, and puts each later entry into
 * its own row below it. `requestData` is the only path that loads data: `initData` runs it behind
 * a loading dialog, and pull-to-refresh runs it again. The podium item keeps no entries of its own
 * and reads `listBeanTop` whenever it is bound. Each lower row holds its own entry and works out
 * its rank from its place in the adapter's data. The rows therefore depend on fragment state at
 * bind time.
 */
package com.solvimex.bilinxing.frags;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

public class RoomMlFragment extends MyLazyFragment {
    RecyclerView list;
    SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Chart kind sent to the server. It must hold a decimal integer, because `requestData` parses
     * it with `new Integer`, which throws `NumberFormatException` on any other text.
     */
    private String type;
    /**
     * Set to 0 at the start of each request, so each request asks for the first page.
     */
    private int page = 0;
    /**
     * Up to three leading entries for the podium row. It is cleared when a request starts, filled
     * in the success callback, and read by `BangdanTopItem.convert` each time that row is bound.
     */
    List<UserBean> listBeanTop = new ArrayList<>();
    /**
     * Full entry list from the most recent successful response, in server order.
     */
    List<UserBean> listBean;
    /**
     * Entries from the fourth onward, rebuilt on each successful response; each one becomes a
     * `BangdanBottomItem` row.
     */
    List<UserBean> listBeanBotton;

    /**
     * Stores `type` both in the field and in the arguments bundle. The value then survives when
     * the system recreates the fragment through the no-argument constructor.
     */
    public RoomMlFragment(String type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public RoomMlFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take precedence over the field. With no arguments, `type` keeps what the
        // constructor set, which is null after the no-argument constructor.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    /**
     * Same as calling the one-argument constructor, so the arguments bundle is filled here too.
     */
    public static RoomMlFragment newInstance(String type) {
        return new RoomMlFragment(type);
    }

    @Override
    protected void initView() {
        list = (RecyclerView) findViewById(R.id.list);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        // Pull-to-refresh reloads from the first page. The spinner is stopped by whichever request
        // callback answers.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
    }


    @Override
    protected void initData() {
        // The dialog opened here is closed by `requestData` on each of its outcomes, including the
        // early return when no room is set.
        LoadingDialog.show(getActivity());
        requestData();
    }

    private void requestData() {
        page = 0;
        // Clearing before the reply arrives keeps a refresh from appending a second set of podium
        // entries after the old three.
        listBeanTop.clear();
        // Without a current room there is no room id to ask about. The request is skipped and the
        // list keeps its current rows.
        if (RoomManager.getInstance().getmRoomBean() == null) {
            LoadingDialog.stop();
            return;
        }
        // Sends the current room's id, `type` parsed to an integer, and the page number; the
        // listener receives a `FollowRoomBanDanBean`.
        PublicApi.getRoomBlackCharmCharts(RoomManager.getInstance().getmRoomBean().getRoom_id(), new Integer(type), page, new ResponseListener() {
            @Override
            public void success(Object data) {
                listBean = ((FollowRoomBanDanBean) data).getList();
                srl.setRefreshing(false);
                List items = new ArrayList<>();
                listBeanBotton = new ArrayList<>();
                // An empty response leaves `items` empty, so the adapter ends up with no rows at
                // all, not even the podium.
                if (listBean.size() != 0) {
                    items.add(new BangdanTopItem());
                    swiRcyAdapter.setData(items);
                    // The first three entries form the podium, the rest are listed below it
                    if (listBean.size() <= 3) {
                        for (int i = 0; i < listBean.size(); i++) {
                            listBeanTop.add(listBean.get(i));
                        }
                    } else if (listBean.size() > 3) {
                        // Example: with 5 entries, indices 0 to 2 go to `listBeanTop` and indices
                        // 3 and 4 go to `listBeanBotton`. The rows become [podium, entry 3, entry
                        // 4], shown as podium, rank 4, rank 5.
                        for (int i = 0; i <= 2; i++) {
                            listBeanTop.add(listBean.get(i));
                        }
                        for (int i = 3; i <= listBean.size() - 1; i++) {
                            listBeanBotton.add(listBean.get(i));
                        }
                    }
                    for (UserBean item : listBeanBotton) {
                        items.add(new BangdanBottomItem(item));
                    }
                }
                // Replaces the adapter's data with the finished list, podium first. For an empty
                // response this clears the rows.
                swiRcyAdapter.setData(items);
                LoadingDialog.stop();
            }

            @Override
            public void error(String msg) {
                // Transport errors and error codes are handled the same way: the adapter is told
                // the load failed, and both the refresh spinner and the dialog stop.
                swiRcyAdapter.loadFailed();
                srl.setRefreshing(false);
                LoadingDialog.stop();
            }

            @Override
            public void onCodeError(int code) {
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
                LoadingDialog.stop();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_ml;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Podium row. It fills up to three slots from `listBeanTop` at bind time, so it shows whatever
     * the last successful response left in that field.
     */
    public class BangdanTopItem implements IMultiItem {

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_bang_dan_top_frag;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            if (listBeanTop != null) {
                // The jin views show entry 0, the yin views entry 1 and the tong views entry 2.
                // The branches differ only in how many slots they fill and which of `rl_ys` and
                // `rl_ts` they show. A size outside 1 to 3 changes nothing.
                if (listBeanTop.size() == 1) {
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        holder.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0) != null) {
                        NewAgeMoneyView tv_occu_type = (NewAgeMoneyView) holder.find(R.id.age_jin);
                        tv_occu_type.setSex(listBeanTop.get(0));
                    }

                    if (String.valueOf(listBeanTop.get(0).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(0).getTotal_charm_value()).length() == 0) {
                        // `room_ml` is a format string taking one string argument. The charm value
                        // becomes text by concatenation with an empty string.
                        holder.setText(R.id.tv_jin_zs, String.format(getResources().getString(R.string.room_ml), "" + listBeanTop.get(0).getTotal_charm_value()));
                    }
                    // `INVISIBLE` rather than `GONE` keeps the space of the two empty slots in the
                    // layout.
                    holder.find(R.id.rl_ys).setVisibility(View.INVISIBLE);
                    holder.find(R.id.rl_ts).setVisibility(View.INVISIBLE);
                } else if (listBeanTop.size() == 2) {
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        holder.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0) != null) {
                        NewAgeMoneyView tv_occu_type = (NewAgeMoneyView) holder.find(R.id.age_jin);
                        tv_occu_type.setSex(listBeanTop.get(0));
                    }
                    if (String.valueOf(listBeanTop.get(0).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(0).getTotal_charm_value()).length() == 0) {
                        holder.setText(R.id.tv_jin_zs, String.format(getResources().getString(R.string.room_ml), "" + listBeanTop.get(0).getTotal_charm_value()));
                    }
                    if (listBeanTop.get(1).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_yin_icon), listBeanTop.get(1).getPortrait());
                        holder.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    if (listBeanTop.get(1).getNick_name() != null) {
                        holder.setText(R.id.tv_yin_name, listBeanTop.get(1).getNick_name());
                    }
                    if (listBeanTop.get(1) != null) {
                        NewAgeMoneyView tv_occu_type = (NewAgeMoneyView) holder.find(R.id.age_yin);
                        tv_occu_type.setSex(listBeanTop.get(1));
                    }
                    if (String.valueOf(listBeanTop.get(1).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(1).getTotal_charm_value()).length() == 0) {
                        holder.setText(R.id.tv_yin_zs, String.format(getResources().getString(R.string.room_ml), "" + listBeanTop.get(1).getTotal_charm_value()));
                    }
                    // With two entries, only the rl_ts slot is hidden; rl_ys shows again after a
                    // single entry hid it.
                    holder.find(R.id.rl_ys).setVisibility(View.VISIBLE);
                    holder.find(R.id.rl_ts).setVisibility(View.INVISIBLE);

                } else if (listBeanTop.size() == 3) {
                    // Both slots are made visible first, because an earlier binding of this holder
                    // with fewer entries may have hidden them.
                    holder.find(R.id.rl_ys).setVisibility(View.VISIBLE);
                    holder.find(R.id.rl_ts).setVisibility(View.VISIBLE);
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        holder.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0) != null) {
                        NewAgeMoneyView tv_occu_type = (NewAgeMoneyView) holder.find(R.id.age_jin);
                        tv_occu_type.setSex(listBeanTop.get(0));
                    }
                    if (String.valueOf(listBeanTop.get(0).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(0).getTotal_charm_value()).length() == 0) {
                        holder.setText(R.id.tv_jin_zs, String.format(getResources().getString(R.string.room_ml), "" + listBeanTop.get(0).getTotal_charm_value()));
                    }
                    if (listBeanTop.get(1).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_yin_icon), listBeanTop.get(1).getPortrait());
                        holder.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    if (listBeanTop.get(1).getNick_name() != null) {
                        holder.setText(R.id.tv_yin_name, listBeanTop.get(1).getNick_name());
                    }
                    if (listBeanTop.get(1) != null) {
                        NewAgeMoneyView tv_occu_type = (NewAgeMoneyView) holder.find(R.id.age_yin);
                        tv_occu_type.setSex(listBeanTop.get(1));
                    }
                    if (String.valueOf(listBeanTop.get(1).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(1).getTotal_charm_value()).length() == 0) {
                        holder.setText(R.id.tv_yin_zs, String.format(getResources().getString(R.string.room_ml), "" + listBeanTop.get(1).getTotal_charm_value()));
                    }
                    if (listBeanTop.get(2).getPortrait() != null) {
                        // The third slot is filled only in this branch, so with fewer than three
                        // entries its views keep whatever the layout or an earlier binding put
                        // there.
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_tong_icon), listBeanTop.get(2).getPortrait());
                        holder.findImage(R.id.img_tong_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    if (listBeanTop.get(2).getNick_name() != null) {
                        holder.setText(R.id.tv_tong_name, listBeanTop.get(2).getNick_name());
                    }
                    if (listBeanTop.get(2) != null) {
                        NewAgeMoneyView tv_occu_type = (NewAgeMoneyView) holder.find(R.id.age_tong);
                        tv_occu_type.setSex(listBeanTop.get(2));
                    }
                    if (String.valueOf(listBeanTop.get(2).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(2).getTotal_charm_value()).length() == 0) {
                        holder.setText(R.id.tv_tong_zs, String.format(getResources().getString(R.string.room_ml), "" + listBeanTop.get(2).getTotal_charm_value()));
                    }

                }
            }
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Row for one entry ranked fourth or lower. The entry is passed in at construction and kept in
     * the field `UserBean`, which shares its name with its type.
     */
    public class BangdanBottomItem implements IMultiItem {
        private UserBean UserBean;

        public BangdanBottomItem(UserBean item) {
            this.UserBean = item;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_bang_dan_bottom_frag;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Linear search for this item in the adapter's list. The matching index is its row
            // position, so binding one row costs time proportional to the number of rows.
            List items = swiRcyAdapter.getData();
            for (int i = 0; i < items.size(); i++) {
                if (((IMultiItem) items.get(i)).equals(this)) {
                    // Position 0 is the podium item, so position 1 holds rank 4
                    holder.setText(R.id.tv_paiming, i + 3 + "");
                    // Row position 1, the first row under the podium, gets the
                    // `shape_000000_15_top` drawable; every other row gets the `color_20000000`
                    // fill. Both cases set a background because a view holder may be reused at
                    // another position.
                    if (i == 1) {
                        holder.find(R.id.rl_s).setBackgroundResource(R.drawable.shape_000000_15_top);
                    } else {
                        holder.find(R.id.rl_s).setBackgroundResource(R.color.color_20000000);
                    }
                }
            }
            // Portrait, name and charm text are only set when present. A missing portrait or name
            // leaves whatever a previous binding of the holder showed.
            if (UserBean.getPortrait() != null) {
                GlideUtil.getInstance().loadCircleImage(getActivity(), (ImageView) holder.find(R.id.img_paiming_icon), UserBean.getPortrait());
                holder.findImage(R.id.img_paiming_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            if (UserBean.getNick_name() != null) {
                holder.setText(R.id.tv_pm_name, "" + UserBean.getNick_name());
            }
            if (listBeanTop != null) {
                // Age and sex view is filled from this row's own entry.
                NewAgeMoneyView tv_occu_type = (NewAgeMoneyView) holder.find(R.id.age_getder);
                tv_occu_type.setSex(UserBean);
            }
            // The same badge drawable is set on every lower row.
            holder.find(R.id.img_bz).setBackgroundResource(R.drawable.mlz);
            // Formatted with the same `room_ml` pattern as the podium slots, so both parts of the
            // list show charm values alike.
            if (String.valueOf(UserBean.getTotal_charm_value()) != null || String.valueOf(UserBean.getTotal_charm_value()).length() == 0) {
                holder.setText(R.id.tv_meilizhi, String.format(getResources().getString(R.string.room_ml), "" + UserBean.getTotal_charm_value()));
            }
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
