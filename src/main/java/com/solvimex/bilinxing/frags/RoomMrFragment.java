/*
 * Shows a ranking list for the room currently held by RoomManager. initData asks PublicApi for
 * chart entries, splits them into the first three and the rest, and gives the adapter one header
 * item followed by one row item per remaining entry. The header item keeps no data of its own:
 * each time it is bound it reads the fragment's listBeanTop, so it shows whatever the latest load
 * put there. Each row item works out its rank by finding itself in the adapter's data.
 * Pull-to-refresh reruns the same load, and list and srl must be bound before initView uses them.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;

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

/**
 * 房间内排行榜
 */
public class RoomMrFragment extends MyLazyFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Created in initView and shared by the load callbacks and by BangdanBottomItem, which reads
     * the adapter's data to work out its own rank.
     */
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Reset to 0 at the start of every load and passed as the page argument of the chart request.
     */
    private int page = 0;
    /**
     * Full entry list from the latest successful response; each success replaces it rather than
     * appending to it.
     */
    List<UserBean> listBean;
    /**
     * Entries from index 3 onward, rebuilt as a new list in every success callback; one
     * BangdanBottomItem is made per element.
     */
    List<UserBean> listBeanBotton;
    /**
     * Holds at most three leading entries and is read by BangdanTopItem at bind time; every load
     * clears it first, even when no room is set.
     */
    List<UserBean> listBeanTop = new ArrayList<>();
    /**
     * Chart kind sent with the request; initData parses it with new Integer, so it must hold an
     * integer string or the load throws NumberFormatException.
     */
    private String type;

    public static RoomMrFragment newInstance(String type) {
        RoomMrFragment fragment = new RoomMrFragment(type);
        return fragment;
    }

    public RoomMrFragment(String type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain views with the ids list and srl, because the binding requires
        // both.
        return R.layout.fragment_room_gx;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // A LinearLayoutManager built this way lays the rows out vertically, one under the other.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        // A pull reruns the whole load; the spinner is stopped here at once, and the callback that
        // answers stops it again.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               initData();
                srl.setRefreshing(false);
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(swiRcyAdapter);
    }

    @Override
    protected void initData() {
        // Each load starts over: the page goes back to 0 and the top three are dropped before the
        // room check.
        page = 0;
        listBeanTop.clear();
        // With no room set, the load ends here, after listBeanTop was cleared, and the adapter
        // keeps its earlier rows.
        if(RoomManager.getInstance().getmRoomBean()==null){
            return;
        }
        // The room id comes from RoomManager at call time, and type is parsed here, so a
        // non-numeric type fails before any request is made.
        PublicApi.getRoomSelfCelebrityCharts(RoomManager.getInstance().getmRoomBean().getRoom_id(), new Integer(type), page, new ResponseListener() {
            @Override
            public void success(Object object) {
                FollowRoomBanDanBean bean = (FollowRoomBanDanBean) object;
                listBean = bean.getList();
                srl.setRefreshing(false);
                // This local list hides the RecyclerView field of the same name; inside the
                // callback, list means the items handed to the adapter.
                List<IMultiItem> list = new ArrayList<>();
                listBeanBotton = new ArrayList<>();
                // An empty response adds no header, and the empty item list reaches the adapter at
                // the final setData.
                if (listBean.size() != 0) {
                    list.add(new BangdanTopItem());
                    swiRcyAdapter.setData(list);
                    // For example, 2 entries all go to listBeanTop; 5 entries put indexes 0 to 2
                    // in listBeanTop and 3 to 4 in listBeanBotton, giving the adapter a header
                    // plus two rows.
                    if (listBean.size() <= 3) {
                        for (int i = 0; i < listBean.size(); i++) {
                            listBeanTop.add(listBean.get(i));
                        }
                    } else if (listBean.size() > 3) {
                        for (int i = 0; i <= 2; i++) {
                            listBeanTop.add(listBean.get(i));
                        }
                        for (int i = 3; i <= listBean.size() - 1; i++) {
                            listBeanBotton.add(listBean.get(i));
                        }
                    }
                    // With three or fewer entries listBeanBotton is still empty, so the adapter
                    // gets only the header.
                    for (UserBean bean1 : listBeanBotton) {
                        list.add(new BangdanBottomItem(bean1));
                    }
                }
                // Runs for empty and non-empty responses alike, so the adapter ends with the
                // header and rows, or with nothing.
                swiRcyAdapter.setData(list);
            }

            @Override
            public void error(String msg) {
                // On a failed request the spinner stops and the adapter is told the load failed;
                // listBeanTop was already cleared at the start of the load.
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int code) {
                // A bad result code is handled the same way as an error message.
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }
        });
    }

    /**
     * Header row for the top three: the jin slot shows index 0, yin index 1 and tong index 2 of
     * listBeanTop.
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
            // Branches on one, two or three entries. With zero entries no view is touched, and a
            // slot's image gets a click listener only when its portrait is not null.
            if (listBeanTop != null) {
                if (listBeanTop.size() == 1) {
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        // The listener reads listBeanTop when tapped, not when bound, so it opens
                        // the user home of whichever entry holds that index at that moment.
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listBeanTop != null) {
                                    if (listBeanTop.size() > 0) {
                                        LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                                    }
                                }

                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        holder.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if(listBeanTop.get(0)!=null){
                        NewAgeMoneyView age_jin = holder.find(R.id.age_jin);
                        age_jin.setSex(listBeanTop.get(0));
                    }

                    // The total value is turned into a string and placed into the room_mr format
                    // string.
                    if ((String.valueOf(listBeanTop.get(0).getTotal_value()) != null) || (String.valueOf(listBeanTop.get(0).getTotal_value()).length() == 0)) {
                        holder.setText(R.id.tv_jin_zs, String.format(getResources().getString(R.string.room_mr), listBeanTop.get(0).getTotal_value()+""));
                    }
                    // With one entry, the yin and tong slots are made INVISIBLE, which keeps their
                    // layout space so the jin slot does not move.
                    holder.find(R.id.rl_ys).setVisibility(View.INVISIBLE);
                    holder.find(R.id.rl_ts).setVisibility(View.INVISIBLE);
                } else if (listBeanTop.size() == 2) {
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listBeanTop != null) {
                                    if (listBeanTop.size() > 0) {
                                        LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                                    }
                                }

                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        holder.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if(listBeanTop.get(0)!=null){
                        NewAgeMoneyView age_jin = holder.find(R.id.age_jin);
                        age_jin.setSex(listBeanTop.get(0));
                    }
                    if ((String.valueOf(listBeanTop.get(0).getTotal_value()) != null) || (String.valueOf(listBeanTop.get(0).getTotal_value()).length() == 0)) {
                        holder.setText(R.id.tv_jin_zs, String.format(getResources().getString(R.string.room_mr),listBeanTop.get(0).getTotal_value()+ ""));
                    }
                    if (listBeanTop.get(1).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_yin_icon), listBeanTop.get(1).getPortrait());
                        holder.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listBeanTop != null) {
                                    if (listBeanTop.size() > 0) {
                                        LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(1).getUser_id());
                                    }
                                }

                            }
                        });
                    }
                    if (listBeanTop.get(1).getNick_name() != null) {
                        holder.setText(R.id.tv_yin_name, listBeanTop.get(1).getNick_name());
                    }
                    if(listBeanTop.get(1)!=null){
                        NewAgeMoneyView age_yin = holder.find(R.id.age_yin);
                        age_yin.setSex(listBeanTop.get(1));
                    }

                    if ((String.valueOf(listBeanTop.get(1).getTotal_value()) != null) || (String.valueOf(listBeanTop.get(1).getTotal_value()).length() == 0)) {
                        holder.setText(R.id.tv_yin_zs, String.format(getResources().getString(R.string.room_mr),listBeanTop.get(1).getTotal_value()+ ""));
                    }
                    // Only the tong slot is unused with two entries. It is hidden but still keeps
                    // its space; the yin slot shows again after a single entry hid it.
                    holder.find(R.id.rl_ys).setVisibility(View.VISIBLE);
                    holder.find(R.id.rl_ts).setVisibility(View.INVISIBLE);
                } else if (listBeanTop.size() == 3) {
                    // Both slots are made visible again because a recycled holder may still carry
                    // the hidden state from an earlier bind with fewer entries.
                    holder.find(R.id.rl_ys).setVisibility(View.VISIBLE);
                    holder.find(R.id.rl_ts).setVisibility(View.VISIBLE);
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listBeanTop != null) {
                                    if (listBeanTop.size() > 0) {
                                        LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                                    }
                                }

                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        holder.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if(listBeanTop.get(0)!=null){
                        NewAgeMoneyView age_jin = holder.find(R.id.age_jin);
                        age_jin.setSex(listBeanTop.get(0));
                    }
                    if ((String.valueOf(listBeanTop.get(0).getTotal_value()) != null) || (String.valueOf(listBeanTop.get(0).getTotal_value()).length() == 0)) {
                        holder.setText(R.id.tv_jin_zs, String.format(getResources().getString(R.string.room_mr),listBeanTop.get(0).getTotal_value()+ ""));
                    }
                    if (listBeanTop.get(1).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_yin_icon), listBeanTop.get(1).getPortrait());
                        holder.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listBeanTop != null) {
                                    if (listBeanTop.size() > 0) {
                                        LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(1).getUser_id());
                                    }
                                }

                            }
                        });
                    }
                    if (listBeanTop.get(1).getNick_name() != null) {
                        holder.setText(R.id.tv_yin_name, listBeanTop.get(1).getNick_name());
                    }
                    if(listBeanTop.get(1)!=null){
                        NewAgeMoneyView age_yin = holder.find(R.id.age_yin);
                        age_yin.setSex(listBeanTop.get(1));
                    }

                    if ((String.valueOf(listBeanTop.get(1).getTotal_value()) != null) || (String.valueOf(listBeanTop.get(1).getTotal_value()).length() == 0)) {
                        holder.setText(R.id.tv_yin_zs, String.format(getResources().getString(R.string.room_mr),listBeanTop.get(1).getTotal_value()+ ""));
                    }

                    // The tong slot is filled only in this branch, since only three entries reach
                    // it.
                    if (listBeanTop.get(2).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_tong_icon), listBeanTop.get(2).getPortrait());
                        holder.findImage(R.id.img_tong_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listBeanTop != null) {
                                    if (listBeanTop.size() > 0) {
                                        LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(2).getUser_id());
                                    }
                                }

                            }
                        });
                    }
                    if (listBeanTop.get(2).getNick_name() != null) {
                        holder.setText(R.id.tv_tong_name, listBeanTop.get(2).getNick_name());
                    }
                    if(listBeanTop.get(2)!=null){
                        NewAgeMoneyView age_tong = holder.find(R.id.age_tong);
                        age_tong.setSex(listBeanTop.get(2));
                    }

                    if ((String.valueOf(listBeanTop.get(2).getTotal_value()) != null) || (String.valueOf(listBeanTop.get(2).getTotal_value()).length() == 0)) {
                        holder.setText(R.id.tv_tong_zs, String.format(getResources().getString(R.string.room_mr),listBeanTop.get(2).getTotal_value()+ ""));
                    }
                }
            }
        }
    }

    /**
     * Row for one entry ranked fourth or lower; the entry is fixed when the item is made in the
     * success callback.
     */
    public class BangdanBottomItem implements IMultiItem {
        /**
         * The field shares its name with its type, so in this class UserBean.getPortrait() and
         * similar calls read this field.
         */
        private UserBean UserBean;

        public BangdanBottomItem(UserBean userBean) {
            UserBean = userBean;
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
            // The item finds its own index by scanning the adapter's data; equals is not
            // overridden here, so a match means the same object.
            List<IMultiItem> iMultiItems = swiRcyAdapter.getData();
            for (int i = 0; i < iMultiItems.size(); i++) {
                if (iMultiItems.get(i).equals(this)) {
                    // The header sits at index 0, so index 1 shows rank 4 and index 2 shows rank
                    // 5.
                    holder.setText(R.id.tv_paiming, "" + (i + 3));
                    // The first row under the header gets the rounded-top shape and the others the
                    // plain color; both are set on every bind because holders are reused.
                    if (i == 1) {
                        holder.find(R.id.rl_s).setBackgroundResource(R.drawable.shape_000000_15_top);
                    } else {
                        holder.find(R.id.rl_s).setBackgroundResource(R.color.color_20000000);
                    }
                }
            }

            if (UserBean.getPortrait() != null) {
                GlideUtil.getInstance().loadCircleImage(getActivity(), (ImageView) holder.find(R.id.img_paiming_icon), UserBean.getPortrait());
                // The listener captures this item's own entry, so a tap opens that user's home no
                // matter where the row has moved.
                holder.findImage(R.id.img_paiming_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LauncherActivity.goToUserHomeActivity(getContext(), UserBean.getUser_id());
                    }
                });
            }

            if (UserBean.getNick_name() != null) {
                holder.setText(R.id.tv_pm_name, "" + UserBean.getNick_name());
            }
            if (listBeanTop != null) {
                NewAgeMoneyView age_getder = holder.find(R.id.age_getder);
                age_getder.setSex(UserBean);
            }
            holder.find(R.id.img_bz).setVisibility(View.INVISIBLE);//隐藏标志
            // The value is converted to a string first and then placed into the room_mr format
            // string.
            if ((String.valueOf(UserBean.getTotal_value()) != null) || (String.valueOf(UserBean.getTotal_value()).length() == 0)) {
                holder.setText(R.id.tv_meilizhi, String.format(getResources().getString(R.string.room_mr), "" + UserBean.getTotal_value()));
            }
        }

    }
}
