/*
 * Builds a home screen with four lists: a horizontal strip of ads followed by online friends, a
 * horizontal strip of quick game-type tiles, a fixed six-column discovery grid, and a two-column
 * room grid with pull-to-refresh and paged loading. The room grid loads in two steps: getRoomIds
 * fetches every matching room id for the current filter (type, game_area, game_level) into
 * hotRoomIds and resets the cursor mRoomNum, then getDataById fetches details for the next batch
 * of up to 15 ids. The isRand flag passed to getRoomIds decides what the ids are used for: 0
 * refills the grid, while 1 and 2 open the first matching room directly. The filter fields are
 * shared by the filter popup, the clear button and pull-to-refresh, and each of them ends in
 * getRoomIds(0).
 */
package com.solvimex.bilinxing.main.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.NewOpenNestBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.dialog.SLBigPkDialog;
import com.solvimex.bilinxing.dialog.ScreenNestPopWin;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;

public class NewNestListFragment extends MyLazyFragment {

    @BindView(R.id.recyclerview_online)
    RecyclerView recyclerviewOnline;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.recyclerviewType)
    RecyclerView recyclerviewType;
    @BindView(R.id.recyclerview_discovery)
    RecyclerView recyclerViewDiscovery;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Adapter of the room grid; getRoomIds and getDataById both drive its load-more state.
     */
    private SwiRcyAdapter adapter;
    private SwiRcyAdapter adapterType;
    private SwiRcyAdapter adapterOnline;
    private SwiRcyAdapter adapterDiscovery;
    /**
     * Ids of every room that matches the last getRoomIds call, in server order; getDataById reads
     * them in batches starting at mRoomNum.
     */
    private List<String> hotRoomIds;
    /**
     * Cursor into hotRoomIds that points at the next id to fetch; getRoomIds resets it to 0 and
     * getDataById moves it forward.
     */
    private int mRoomNum = 0;//房间个数
    /**
     * "-1" is the id given to the synthetic unlimited entry in getType and is what the clear
     * button restores; a null area or level is passed through unchanged to the id request.
     */
    private String type = "-1", game_area, game_level;
    /**
     * Type groups from the server with a synthetic first group prepended in getType; both popups
     * share it, and tv_more does nothing until it has loaded.
     */
    List<NewOpenNestBean> newOpenNestBeans;
    /**
     * The left popup is created once, in getType's success callback, so iv_choose does nothing
     * before that; the right one is rebuilt on every tv_more click.
     */
    private ScreenNestPopWin screenNestPopWin, screenNestPopWinRight;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Each adapter is created before any request is sent, because the response callbacks write
        // into the adapters and into srl.
        initRecyclerOnline();
        initRecyclerViewType();
        initRecyclerDiscover();

        //获取小屋列表
        initRecyclerSmallRoom();
        //获取所有pop_wid
        getType();
        //标签列表
        getFastType();
        //获取广告
        getAd();
        ///获取房间id
        getRoomIds(0);

        initDiscovery();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_nest_list;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }


    /**
     * Both popups report their choice through the same CompleteListener shape, but they lead to
     * different results: the left one filters the grid and the right one jumps into a room.
     */
    @OnClick({R.id.iv_choose, R.id.iv_type_delete, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose:
                if (screenNestPopWin != null) {
                    screenNestPopWin.showPopupWindow();
                }
                break;
            case R.id.iv_type_delete:
                // Clearing the chip resets all three filter fields to their unfiltered values and
                // reloads the grid from the first id.
                llType.setVisibility(View.GONE);
                ivChoose.setImageResource(R.drawable.nest_list_choose);
                game_area = null;
                game_level = null;
                type = "-1";
                getRoomIds(0);
                break;
            case R.id.tv_more:
                // The type groups arrive asynchronously from getType, so the click is ignored
                // until they are available.
                if (newOpenNestBeans == null) return;
                screenNestPopWinRight = new ScreenNestPopWin(getContext(), newOpenNestBeans, 1, new CompleteListener() {
                    @Override
                    public void complete(Object typeId, Object typeName, Object area, Object level) {
                        // This local type hides the field of the same name, so a search here
                        // leaves the grid filter unchanged and only opens a room through isRand 1.
                        String type = (String) typeId;
                        String gameA = (String) area;
                        String gameL = (String) level;
                        getRoomIds(type, gameA, gameL, 1);
                    }
                });
                screenNestPopWinRight.showPopupWindow();

                break;
        }
    }

    /**
     * 获取所有type
     */
    private void getType() {
        PublicApi.getRoomNewTypeList(0, new ResponseListener() {
            @Override
            public void success(Object data) {
                newOpenNestBeans = (List<NewOpenNestBean>) data;
                // The synthetic entry has id -1, which matches the default value of the type
                // field, and it starts chosen so the popup opens with no type filter selected.
                NewOpenNestBean.NewOpenNestItemBean itemBean = new NewOpenNestBean.NewOpenNestItemBean();
                itemBean.setChosed(true);
                itemBean.setType_name(getString(R.string.unlimited));
                itemBean.setId(-1);
                List<NewOpenNestBean.NewOpenNestItemBean> list = new ArrayList<>();
                list.add(itemBean);
                NewOpenNestBean newOpenNestBean = new NewOpenNestBean();
                newOpenNestBean.setTitle("今天玩什么？");
                newOpenNestBean.setData(list);
                // Put at index 0 so the unlimited group is shown first, above the server groups.
                newOpenNestBeans.add(0, newOpenNestBean);

                screenNestPopWin = new ScreenNestPopWin(getContext(), newOpenNestBeans, 0, new CompleteListener() {
                    @Override
                    public void complete(Object typeId, Object typeName, Object area, Object level) {
                        // The popup reports the type id, the display name, the area and the level,
                        // in that order.
                        type = (String) typeId;
                        game_area = (String) area;
                        game_level = (String) level;
                        String s = (String) typeName;
                        // The unlimited choice is recognised by its display name, not by its id;
                        // any other name shows the chip with that name and switches to the
                        // highlighted filter icon.
                        if (!s.equals(getString(R.string.unlimited))) {
                            tvType.setText(s);
                            llType.setVisibility(View.VISIBLE);
                            ivChoose.setImageResource(R.drawable.nest_choose_have);
                        } else {
                            llType.setVisibility(View.GONE);
                            ivChoose.setImageResource(R.drawable.nest_list_choose);
                        }
                        // Uses the fields that were just set, so the grid reloads under the new
                        // filter starting from the first id.
                        getRoomIds(0);
                    }
                });
            }

            @Override
            public void error(String errMsg) {

            }
        });
    }

    /**
     * Every branch replaces hotRoomIds and resets mRoomNum, including the branches that only open
     * a room, so a later load-more pages through the ids of whichever search ran last.
     */
    private void getRoomIds(String type, String gameArea, String gameLevel, int isRand) {
        PublicApi.getRoomHotNoneType(type, gameArea, gameLevel, isRand, new ResponseListener() {
            @Override
            public void success(Object data) {
                hotRoomIds = (List<String>) data;
                mRoomNum = 0;
                // isRand 1 comes from the tv_more popup: with results, the popup is closed and the
                // first room is opened; with none, the popup stays open and a toast is shown.
                if (isRand == 1) {
                    if (Utlis.hasList(hotRoomIds) && screenNestPopWinRight != null && screenNestPopWinRight.isShowing()) {
                        screenNestPopWinRight.dismiss();
                    }
                    if (!Utlis.hasList(hotRoomIds)) {
                        toast("您想找的小伙伴迷路啦，修改搜索条件或创建房间试试吧");
                    } else {
                        LauncherActivity.goToVoiceChatActivity(getContext(), hotRoomIds.get(0), "",null);
                    }
                } else if (isRand == 2) {
                    if (hotRoomIds.size() > 0) {
                        LauncherActivity.goToVoiceChatActivity(getContext(), hotRoomIds.get(0), Integer.parseInt(type), "",null);
                    }else {
                        if (screenNestPopWin != null && screenNestPopWin.isShowing()) {
                            screenNestPopWin.dismiss();
                        }
                        if (!Utlis.hasList(hotRoomIds)) {
                            toast("您想找的小伙伴迷路啦，修改搜索条件或创建房间试试吧");
                        }
                        getDataById(false);
                    }

                } else {
                    if (screenNestPopWin != null && screenNestPopWin.isShowing()) {
                        screenNestPopWin.dismiss();
                    }
                    if (!Utlis.hasList(hotRoomIds)) {
                        toast("您想找的小伙伴迷路啦，修改搜索条件或创建房间试试吧");
                    }
                    getDataById(false);
                }
            }

            @Override
            public void error(String errMsg) {
                // Pull-to-refresh closes auto load-more before it calls this method; this line
                // reopens it only while the previous id list still has ids left to fetch.
                srl.setRefreshing(false);
                adapter.openAutoLoadMore(hotRoomIds != null && mRoomNum < hotRoomIds.size());
                toast(errMsg);
            }
        });
    }

    /**
     * Shortcut that reuses the current filter fields.
     */
    private void getRoomIds(int isRand) {
        getRoomIds(type, game_area, game_level, isRand);
    }

    private void initRecyclerOnline() {
        adapterOnline = new SwiRcyAdapter();
        recyclerviewOnline.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerviewOnline.setAdapter(adapterOnline);
    }

    /**
     * The list passed in already holds the ad items, so friends are appended after the ads, and
     * the strip is visible only when the combined list is not empty; on error the strip is left as
     * it was.
     */
    private void getOnlineData(List<IMultiItem> list) {
        PublicApi.getFriendOnlineList(UserManager.user_id, new ResponseListener() {
            @Override
            public void success(Object data) {
                ArrayList<UserBean> userBeans = (ArrayList<UserBean>) data;
                for (int i = 0; i < userBeans.size(); i++) {
                    list.add(new OnlineItem(userBeans.get(i)));
                }
                if (list.size() > 0) {
                    adapterOnline.setData(list);
                    recyclerviewOnline.setVisibility(View.VISIBLE);
                } else {
                    recyclerviewOnline.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String errMsg) {

            }
        });

    }

    /**
     * A friend who is online, shown in the same item layout as OnlineAdItem.
     */
    class OnlineItem implements IMultiItem {
        UserBean userBean;

        public OnlineItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            if (userBean.getImages().size() > 0) {
                GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, holder.findImage(R.id.iv_head), userBean.getImages().get(0));
            }
            holder.findText(R.id.tv_tag).setVisibility(View.VISIBLE);
            // OnlineAdItem saves the layout's original head background in this tag and then clears
            // the background, so a recycled view gets that background back here.
            Object headBg = holder.findImage(R.id.iv_head).getTag(R.id.iv_head);
            if (headBg != null) {
                holder.findImage(R.id.iv_head).setBackground((Drawable) headBg);
            }
            holder.findText(R.id.tv_tag).setText(userBean.getModel_str());
            holder.findText(R.id.tv_name).setText(userBean.getNickname());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the friend's current room, passing the first avatar image or an empty
                    // string when the friend has none.
                    LauncherActivity.goToVoiceChatActivity(getContext(), userBean.getRoom_id() + "", userBean.getImages().size() > 0 ? userBean.getImages().get(0) : "", null);
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_nest_list_online;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    private void initRecyclerViewType() {
        adapterType = new SwiRcyAdapter();
        recyclerviewType.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerviewType.setAdapter(adapterType);

    }

    private void getFastType() {
        PublicApi.getRoomTypeFast(new ResponseListener() {
            @Override
            public void success(Object data) {

                List<NewOpenNestBean.NewOpenNestItemBean> list = (List<NewOpenNestBean.NewOpenNestItemBean>) data;
                List<IMultiItem> items = new ArrayList<>();
                for (NewOpenNestBean.NewOpenNestItemBean newOpenNestItemBean : list) {
                    items.add(new FastTypeItem(newOpenNestItemBean));
                }
                // When the request returns no tiles or fails, the whole strip is hidden instead of
                // being left as an empty row.
                if (items.size() > 0) {
                    adapterType.setData(items);
                    recyclerviewType.setVisibility(View.VISIBLE);
                } else {
                    recyclerviewType.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String errMsg) {
                recyclerviewType.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Quick type tile: tapping it searches this type with isRand 2 and opens the first matching
     * room.
     */
    public class FastTypeItem implements IMultiItem {

        private NewOpenNestBean.NewOpenNestItemBean newOpenNestItemBean;

        public FastTypeItem(NewOpenNestBean.NewOpenNestItemBean newOpenNestItemBean) {
            this.newOpenNestItemBean = newOpenNestItemBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(ErBanApp.instance, holder.findImage(R.id.iv), newOpenNestItemBean.getImg_room_fast_url());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String area = null, level = null;
                    // Joins the levels with commas and then trims the trailing comma at the size
                    // check below; for example, levels A and B give "A," then "A,B," and finally
                    // "A,B".
                    for (String l : newOpenNestItemBean.getLevel()) {
                        level = (level == null ? "" : level) + l + ",";
                    }
                    // The area sent is the literal "不限" whenever the tile lists any areas, and
                    // null when it lists none; level also stays null when the tile lists no
                    // levels.
                    if (newOpenNestItemBean.getArea().size() > 0) {
                        area = "不限";
                    }
                    if (newOpenNestItemBean.getLevel().size() > 0) {
                        level = level.substring(0, level.length() - 1);
                    }
                    getRoomIds(newOpenNestItemBean.getId() + "", area, level, 2);
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_nest_fast_type;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    private void initRecyclerDiscover() {
        adapterDiscovery = new SwiRcyAdapter();
        // Six-column grid with vertical scrolling turned off, so the entries are laid out in place
        // and the view does not scroll on its own.
        recyclerViewDiscovery.setLayoutManager(new GridLayoutManager(ErBanApp.instance, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewDiscovery.setAdapter(adapterDiscovery);
    }

    /**
     * Fixed entries built locally with no request; each one pairs an icon and a label with the
     * screen it opens.
     */
    private void initDiscovery() {
        List<IMultiItem> list = new ArrayList<>();
        list.add(new DiscoveryItem(R.drawable.nest_discovery_annoy, "奇异人生", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity.gotoAnonyChatSceneListActivity(getContext());
            }
        }));
        list.add(new DiscoveryItem(R.drawable.nest_discovery_meet, getString(R.string.secret_meet), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity.goToFindOneToOneActivity(getContext());
            }
        }));
        list.add(new DiscoveryItem(R.drawable.nest_discovery_mall, getString(R.string.gexsc), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity.goToAttireActivity(getContext(), "mall");
            }
        }));
        list.add(new DiscoveryItem(R.drawable.nest_discovery_wish, getString(R.string.wish_wall), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity.goToWishWallActivity(getContext());
            }
        }));
        list.add(new DiscoveryItem(R.drawable.nest_discovery_phonograph, getString(R.string.liushengji), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity.goToPhonographtActivity(getContext());
            }
        }));
        list.add(new DiscoveryItem(R.drawable.nest_discovery_voice_identify, getString(R.string.shengjianpk), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a dialog instead of an activity, using the fragment manager.
                new SLBigPkDialog().show(getFragmentManager());
            }
        }));
        adapterDiscovery.setData(list);
    }

    /**
     * A fixed discovery entry; the click listener is passed in, so convert only binds the icon,
     * the label and that listener.
     */
    class DiscoveryItem implements IMultiItem {

        private int drawable;
        private String name;
        private View.OnClickListener onClickListener;

        public DiscoveryItem(int drawable, String name, View.OnClickListener onClickListener) {
            this.drawable = drawable;
            this.name = name;
            this.onClickListener = onClickListener;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.findImage(R.id.iv).setImageResource(drawable);
            holder.findText(R.id.tv).setText(name);
            holder.itemView.setOnClickListener(onClickListener);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_nest_discovery;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Two-column grid of rooms; the empty-state text is set once here.
     */
    private void initRecyclerSmallRoom() {
        adapter = new SwiRcyAdapter();
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerview.setAdapter(adapter);
        adapter.setTextWithImage(getString(R.string.nest_empty_text));
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Auto load-more is closed while the id list is being replaced, so a scroll during
                // the refresh does not page through the old ids; getDataById or the error callback
                // opens it again.
                adapter.openAutoLoadMore(false);
                getRoomIds(0);
                // Refresh reloads the ids, the quick types and the ads with friends, but not the
                // type groups or the discovery entries.
                getFastType();
                getAd();
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getDataById(true);
            }
        });
    }

    /**
     * Sends one batch request for the next ids from mRoomNum; isAdd false replaces the grid and
     * isAdd true appends to it. hotRoomIds must already be set by getRoomIds.
     */
    private void getDataById(boolean isAdd) {
        String ids = "";
        // Takes up to 15 ids and moves the cursor forward before the request is sent; with 40 ids,
        // calls take ids 0-14, 15-29 and 30-39, which leaves mRoomNum at 40, and the next call
        // builds an empty string.
        for (int i = 0; mRoomNum < hotRoomIds.size() && i < 15; i++) {
            ids += hotRoomIds.get(mRoomNum) + ",";
            mRoomNum++;
        }
        // Stops the refresh spinner before the request, so it also stops on the path where there
        // are no ids.
        srl.setRefreshing(false);
        if (!Utlis.isEmp(ids)) {
            PublicApi.getRoomRooms(ids.substring(0, ids.length() - 1), new ResponseListener() {
                @Override
                public void success(Object data) {
                    srl.setRefreshing(false);
                    List<RoomBean> list = (List<RoomBean>) data;
                    List<IMultiItem> items = new ArrayList<>();
                    for (RoomBean bean : list) {
                        items.add(new HomeXiaoWuItem(bean));
                    }
                    // In append mode auto load-more is not closed when the ids run out; the next
                    // load-more then builds no ids and ends in loadCompleted below.
                    if (!isAdd) {
                        adapter.setData(items);
                        // Auto load-more is opened only while ids remain after this batch.
                        if (mRoomNum < hotRoomIds.size()) {
                            adapter.openAutoLoadMore(true);
                        } else {
                            adapter.openAutoLoadMore(false);
                        }
                    } else {
                        // An empty response in append mode marks the end of paging.
                        if (list.size() == 0) {//没有更多数据
                            adapter.loadCompleted();
                        } else {
                            // Appends only when the grid already has rows; otherwise the batch
                            // fills it with setData.
                            if (adapter.getData().size() > 0) {
                                adapter.addData(items);
                            } else {
                                adapter.setData(items);
                            }
                        }
                    }
                }

                @Override
                public void error(String errMsg) {
                    adapter.loadFailed();
                    toast(errMsg);
                }
            });
        } else {
            // No ids are left: a fresh load empties the grid, and a load-more marks the end of
            // paging.
            if (!isAdd) {
                adapter.setData(new ArrayList<>());
            } else {
                adapter.loadCompleted();
            }
        }
    }

    /**
     * One room in the two-column grid.
     */
    public class HomeXiaoWuItem implements IMultiItem {
        RoomBean mRoom;

        public HomeXiaoWuItem(RoomBean room_bean) {
            this.mRoom = room_bean;
        }


        @Override
        public void convert(BaseViewHolder holder) {

            mRoom.getRoom_type();
            holder.setText(R.id.tv_name, mRoom.getName());
            // The game description is shown when present and the room description otherwise.
            holder.setText(R.id.tv_des, Utlis.isEmp(mRoom.getGame_desc()) ? mRoom.getDesc() : mRoom.getGame_desc());
            // INVISIBLE instead of GONE when both descriptions are empty, so the row keeps the
            // height of the text line.
            if (Utlis.isEmp(mRoom.getGame_desc()) && Utlis.isEmp(mRoom.getDesc())) {

                holder.findText(R.id.tv_des).setVisibility(View.INVISIBLE);
            } else {
                holder.findText(R.id.tv_des).setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.tv_per_num, mRoom.getOnline_count() + "人");
            ImageView imageView = holder.findImage(R.id.iv), iv_sex = holder.findImage(R.id.iv_sex),
                    iv_qpb = holder.findImage(R.id.iv_qpb), iv_icon = holder.findImage(R.id.iv_icon);
            // The gender icon is always hidden in this list.
            iv_sex.setVisibility(View.GONE);
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, imageView, mRoom.getImage());
            GlideUtil.getInstance().loadImage(ErBanApp.instance, iv_icon, mRoom.getRoom_type().getImg_home_url());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToVoiceChatActivity(getFragmentActivity(), mRoom.getRoom_id(),
                            mRoom.getImage(),null);
                }
            });
            // The extra badge is shown only when accompany_tag is exactly 1, and it is reset in
            // both branches so recycled rows do not keep it.
            if (mRoom.getAccompany_tag() == 1) {
                iv_qpb.setVisibility(View.VISIBLE);
            } else {
                iv_qpb.setVisibility(View.GONE);
            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_xiaowu;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * 获取所有广告
     */
    private void getAd() {
        // Ad items are built first and passed on to getOnlineData, so friends load only after this
        // request succeeds, and on error neither ads nor friends are shown.
        PublicApi.getAdCustomerForRoom(4, "", new ResponseListener() {
            @Override
            public void success(Object data) {
                List<BannerBean> list = (List<BannerBean>) data;
                List<IMultiItem> items = new ArrayList<>();
                for (BannerBean bean : list) {
                    items.add(new OnlineAdItem(bean));
                }
                getOnlineData(items);
            }

            @Override
            public void error(String errMsg) {

            }
        });

    }

    /**
     * An ad entry in the online strip, sharing the item layout of OnlineItem.
     */
    class OnlineAdItem implements IMultiItem {
        BannerBean bannerBean;

        public OnlineAdItem(BannerBean bannerBean) {
            this.bannerBean = bannerBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(ErBanApp.instance, holder.findImage(R.id.iv_head), bannerBean.getImg());
            holder.findText(R.id.tv_tag).setVisibility(View.GONE);
            // The original background is saved only on the first bind, while the tag is still
            // null, so the tag always holds the layout's own background and not a cleared one.
            if (holder.findImage(R.id.iv_head).getTag(R.id.iv_head) == null) {
                holder.findImage(R.id.iv_head).setTag(R.id.iv_head, holder.findImage(R.id.iv_head).getBackground());
            }
            // Clears the head background under the ad image; OnlineItem restores it from the tag
            // when the view is reused.
            holder.findImage(R.id.iv_head).setBackground(null);
            holder.findText(R.id.tv_name).setText(bannerBean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping an ad hands its action to the shared action handler instead of
                    // opening a room.
                    Utlis.dealWithAction(getFragmentActivity(), bannerBean.getAction());
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_nest_list_online;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
