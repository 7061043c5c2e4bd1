/*
 * Shows a room's contribution leaderboard. On first load or pull-to-refresh it asks PublicApi for
 * the current room's ranking, using the room id from RoomManager and the chart type from the
 * fragment argument. It splits the returned users into the first three and the rest, then gives
 * the adapter one podium row followed by one row per remaining user. The podium row reads the
 * fragment's listBeanTop field when it is bound, and each bottom row works out its rank from its
 * own position in the adapter's data.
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

/**
 * @use 房间贡献榜
 */
public class RoomGxFragment extends MyLazyFragment {

    /**
     * Vertical list that holds the podium row and the ranked rows below it; it is set up in
     * initView, before any data arrives.
     */
    private RecyclerView list;
    /**
     * Chart type sent to the server. requestData parses it with new Integer, so it must hold a
     * decimal integer string, or a NumberFormatException is thrown.
     */
    private String type;
    private SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Page index for the request; requestData always resets it to 0, so only the first page is
     * ever fetched.
     */
    private int page = 0;


    /**
     * Also stores the type in the arguments Bundle, so a recreated fragment built through the
     * empty constructor can get the same chart type back.
     */
    public RoomGxFragment(String type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public RoomGxFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, type keeps the value set by the constructor.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }
    /**
     * Equivalent to calling the one-argument constructor; content is used as the chart type.
     */
    public static RoomGxFragment newInstance(String content) {
        RoomGxFragment f = new RoomGxFragment(content);
        return f;
    }

    @Override
    protected void initView() {
        list = findViewById(R.id.list);
        srl = findViewById(R.id.srl);
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        // Pulling down reloads the whole chart from page 0. The spinner is hidden again right
        // away, and the request callbacks hide it a second time.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
                srl.setRefreshing(false);
            }
        });

        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);

    }

    /**
     * Runs the first load behind a blocking loading dialog, which every callback of requestData
     * closes.
     */
    @Override
    protected void initData() {
        LoadingDialog.show(getActivity());
        requestData();

    }

    /**
     * Raw user list from the most recent successful response, in server order.
     */
    List<UserBean> listBean;
    /**
     * Users ranked fourth and below; rebuilt for each response.
     */
    List<UserBean> listBeanBotton;
    //前三
    List<UserBean> listBeanTop = new ArrayList<>();

    /**
     * Reloads the chart. It first clears listBeanTop, so a podium row that is rebound before the
     * response arrives finds none of the three size cases and keeps whatever it showed before.
     */
    private void requestData() {
        page = 0;
        listBeanTop.clear();
        // With no current room there is nothing to query, so the dialog is closed and the adapter
        // keeps its old rows.
        if (RoomManager.getInstance().getmRoomBean()==null){
            LoadingDialog.stop();
            return;
        };

        // The room id comes from the RoomManager singleton at call time, so this fragment always
        // shows the room that is current when the request is sent.
        PublicApi.getRoomSelfWealthCharts(RoomManager.getInstance().getmRoomBean().getRoom_id(), new Integer(type), page, new ResponseListener() {
            @Override
            public void success(Object response) {
                // The listener is untyped, so the response is cast to the bean this endpoint
                // returns.
                FollowRoomBanDanBean followRoomBanDanBean = (FollowRoomBanDanBean) response;
                listBean = followRoomBanDanBean.getList();
                srl.setRefreshing(false);
                // Raw list of IMultiItem rows; the adapter gets the podium row first, then the
                // lower ranks in order.
                List list = new ArrayList<>();
                listBeanBotton=new ArrayList<>();
                // An empty ranking leaves list empty, so setData below clears the adapter and no
                // podium row is shown.
                if (listBean.size() == 0) {

                } else {
                    // The podium row goes in at index 0. BangdanBottomItem.convert relies on this
                    // when it turns positions into rank numbers.
                    list.add(new BangdanTopItem());
                    swiRcyAdapter.setData(list);
                    // With one to three users all of them go on the podium and no bottom rows are
                    // made. For example, 2 users give listBeanTop of size 2 and an adapter list of
                    // only the podium row.
                    if (listBean.size() <= 3) {
                        for (int i = 0; i < listBean.size(); i++) {
                            listBeanTop.add(listBean.get(i));

                        }
                    } else if (listBean.size() > 3) {
                        // More than three users: indices 0 to 2 fill the podium. For example, 5
                        // users give 3 podium entries and 2 bottom rows.
                        for (int i = 0; i <= 2; i++) {
                            listBeanTop.add(listBean.get(i));

                        }
                        // Every user from index 3 to the end becomes a bottom row, keeping server
                        // order.
                        for (int i = 3; i <= (listBean.size()-1); i++) {
                            listBeanBotton.add(listBean.get(i));
                        }
                    }
                    //底部数据
                    for (UserBean bean:listBeanBotton
                         ) {
                        list.add(new BangdanBottomItem(bean));
                    }

                }
                // Replaces the adapter's contents with the rows just built, podium first, then
                // ranks four and below.
                swiRcyAdapter.setData(list);

                // Closes the dialog opened by initData; on a refresh it is called as well.
                LoadingDialog.stop();
            }

            // On a transport failure the old rows are left in place, and the adapter is told the
            // load failed.
            @Override
            public void error(String e) {
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
                LoadingDialog.stop();
            }

            // Same handling as error, for responses that carry a failure code instead of data.
            @Override
            public void onCodeError(int code) {
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
                LoadingDialog.stop();

            }
        });

    }

    /**
     * Layout holding the R.id.list and R.id.srl views that initView looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_gx;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Podium row. It has no data of its own and reads the fragment's listBeanTop whenever it is
     * bound.
     */
    public class BangdanTopItem implements IMultiItem {
        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_bang_dan_top_frag;
        }

        /**
         * Fills the gold, silver and bronze slots from listBeanTop entries 0, 1 and 2. Slots with
         * no user are set INVISIBLE, so they keep their space in the layout.
         */
        @Override
        public void convert(BaseViewHolder holder) {


            if (listBeanTop != null) {

                // One user: only the gold slot is filled, and the silver and bronze containers are
                // hidden.
                if (listBeanTop.size() == 1) {
                    //第一名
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
                    if (listBeanTop.get(0)!=null) {
                        NewAgeMoneyView  ag = holder.find(R.id.age_jin);
                        ag.setSex(listBeanTop.get(0));
                    }

                    if (String.valueOf(listBeanTop.get(0).getDevote_diamond_total()) != null || String.valueOf(listBeanTop.get(0).getDevote_diamond_total()).length() == 0) {
                        // The amount is turned into text and put into the room_gx format string.
                        holder.setText(R.id.tv_jin_zs,  String.format(getResources().getString(R.string.room_gx), listBeanTop.get(0).getDevote_diamond_total() + ""));
                    }
                    //第二名
                    holder.find(R.id.rl_ys).setVisibility(View.INVISIBLE);
                    //第三名
                    holder.find(R.id.rl_ts).setVisibility(View.INVISIBLE);
                } else if (listBeanTop.size() == 2) {
                    //第一名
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
                    if (listBeanTop.get(0)!=null) {
                        NewAgeMoneyView  ag = holder.find(R.id.age_jin);
                        ag.setSex(listBeanTop.get(0));
                    }
                    if (String.valueOf(listBeanTop.get(0).getDevote_diamond_total()) != null || String.valueOf(listBeanTop.get(0).getDevote_diamond_total()).length() == 0) {
                        holder.setText(R.id.tv_jin_zs, String.format(getResources().getString(R.string.room_gx), listBeanTop.get(0).getDevote_diamond_total() + ""));
                    }
                    //第二名
                    holder.find(R.id.rl_ys).setVisibility(View.VISIBLE);
                    // Two users: gold and silver are filled and bronze is hidden. With three users
                    // all slots are filled.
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
                    if (listBeanTop.get(1)!=null) {
                        NewAgeMoneyView  ag = holder.find(R.id.age_yin);
                        ag.setSex(listBeanTop.get(1));
                    }
                    if (String.valueOf(listBeanTop.get(1).getDevote_diamond_total()) != null || String.valueOf(listBeanTop.get(1).getDevote_diamond_total()).length() == 0) {
                        holder.setText(R.id.tv_yin_zs,  String.format(getResources().getString(R.string.room_gx),  listBeanTop.get(1).getDevote_diamond_total() + ""));
                    }
                    //第三名
                    holder.find(R.id.rl_ts).setVisibility(View.INVISIBLE);
                } else if (listBeanTop.size() == 3) {
                    //第一名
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
                    if (listBeanTop.get(0)!=null) {
                        NewAgeMoneyView  ag = holder.find(R.id.age_jin);
                        ag.setSex(listBeanTop.get(0));
                    }
                    if (String.valueOf(listBeanTop.get(0).getDevote_diamond_total()) != null || String.valueOf(listBeanTop.get(0).getDevote_diamond_total()).length() == 0) {
                        holder.setText(R.id.tv_jin_zs, String.format(getResources().getString(R.string.room_gx), listBeanTop.get(0).getDevote_diamond_total() + ""));
                    }
                    //第二名
                    holder.find(R.id.rl_ys).setVisibility(View.VISIBLE);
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
                    if (listBeanTop.get(1)!=null) {
                        NewAgeMoneyView  ag = holder.find(R.id.age_yin);
                        ag.setSex(listBeanTop.get(1));
                    }
                    if (String.valueOf(listBeanTop.get(1).getDevote_diamond_total()) != null || String.valueOf(listBeanTop.get(1).getDevote_diamond_total()).length() == 0) {
                        holder.setText(R.id.tv_yin_zs, String.format(getResources().getString(R.string.room_gx), listBeanTop.get(1).getDevote_diamond_total() + ""));
                    }
                    //第三名
                    holder.find(R.id.rl_ts).setVisibility(View.VISIBLE);
                    if (listBeanTop.get(2).getPortrait() != null) {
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

                    if (listBeanTop.get(2)!=null) {
                        NewAgeMoneyView  ag = holder.find(R.id.age_tong);
                        ag.setSex(listBeanTop.get(2));
                    }
                    if (String.valueOf(listBeanTop.get(2).getDevote_diamond_total()) != null || String.valueOf(listBeanTop.get(2).getDevote_diamond_total()).length() == 0) {
                        holder.setText(R.id.tv_tong_zs, String.format(getResources().getString(R.string.room_gx), listBeanTop.get(2).getDevote_diamond_total() + ""));
                    }
                }

            }
        }
        }

    /**
     * Row for one user ranked fourth or lower; it holds that user's bean.
     */
    public class BangdanBottomItem implements IMultiItem {
        /**
         * The field is named like the UserBean type, so the constructor has to spell out the type
         * with its full name.
         */
        private UserBean UserBean;

        public BangdanBottomItem(com.solvimex.bilinxing.bean.UserBean userBean) {
            this.UserBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_bang_dan_bottom_frag;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * Binds this row. It finds its rank by scanning the adapter's data, so the rank follows
         * the row's current position rather than a stored number.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            List data = swiRcyAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                // BangdanBottomItem does not override equals, so this compares references and
                // matches only this exact item.
                if (((IMultiItem) data.get(i)).equals(this)) {
                    // Index 0 is the podium row, so the first bottom row at index 1 shows rank 4
                    // (1 + 3), the next shows 5, and so on.
                    holder.setText(R.id.tv_paiming, (i + 3) + "");
                    // Only the first bottom row, at index 1, gets the rounded-top background;
                    // every later row gets a flat colour.
                    if (i ==1){
                        holder.find(R.id.rl_s).setBackgroundResource(R.drawable.shape_000000_15_top);
                    }else {
                        holder.find(R.id.rl_s).setBackgroundResource(R.color.color_20000000);
                    }
                }
            }

            if (UserBean.getPortrait() != null) {

                GlideUtil.getInstance().loadCircleImage(getActivity(), (ImageView) holder.find(R.id.img_paiming_icon), UserBean.getPortrait());
                holder.findImage(R.id.img_paiming_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            if (UserBean.getNick_name() != null) {
                holder.setText(R.id.tv_pm_name, UserBean.getNick_name() + "");
            }
            if (listBeanTop!=null) {
                NewAgeMoneyView  ag = holder.find(R.id.age_getder);
                ag.setSex(UserBean);
            }

            // Every bottom row gets the same badge background, whatever its rank.
            holder.find(R.id.img_bz).setBackgroundResource(R.drawable.gxz);


            // The amount is formatted with the same room_gx string the podium slots use.
            if (String.valueOf(UserBean.getDevote_diamond_total()) != null || String.valueOf(UserBean.getDevote_diamond_total()).length() == 0) {
                holder.setText(R.id.tv_meilizhi, String.format(getResources().getString(R.string.room_gx), UserBean.getDevote_diamond_total()+ ""));
            }
        }

    }
}
