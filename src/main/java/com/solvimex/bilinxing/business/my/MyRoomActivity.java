/*
 * Shows either the signed-in user's own rooms or their collected rooms in one RecyclerView, with
 * two tab labels to switch between them. getUserRoom fetches the first page for the chosen tab and
 * replaces the adapter contents. It gets the collect list by page, or the user detail with its
 * room_list. It splits the rooms into three groups by business_type and room_type id, and builds a
 * flat list of a title row followed by that group's room rows. The isC flag and the page counter
 * are shared by the tab handler, pull-to-refresh and the load-more listener, so page must be set
 * to 0 before a first-page fetch of the collect list. Each room row picks its status label, role
 * icon and overflow action from its RoomBean, and removes itself from the adapter when a role or
 * collect request succeeds.
 */
package com.solvimex.bilinxing.business.my;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import java.util.ArrayList;
import java.util.List;

public class MyRoomActivity extends MyActivity {

    /**
     * Chooses the data source in getUserRoom: true fetches the paged collect list, false fetches
     * the user detail and its own rooms; setStatus styles the two tabs from the same flag.
     */
    private boolean isC = false;
    /**
     * Zero-based page number, sent as a string to getRoomCollectList. It is set to 0 before a
     * first-page fetch, incremented by load-more before its request, and decremented again when
     * that request fails.
     */
    private int page = 0;
    private TextView tvWodefj;
    private View vIndicator1;
    private TextView tvWodesc;
    private View vIndicator2;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Filled in from the user detail response and read by NewMyRoomItem to tell which role_type 2
     * rooms belong to this user. While it is null, every role_type 2 row gets the non-owner icon
     * and an overflow button.
     */
    UserHomeBean userHomeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_room;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {

        tvWodefj = findViewById(R.id.tv_wodefj);
        vIndicator1 = findViewById(R.id.vIndicator1);
        tvWodesc = findViewById(R.id.tv_wodesc);
        vIndicator2 = findViewById(R.id.vIndicator2);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swiRcyAdapter = new SwiRcyAdapter() ;

        // Pull-to-refresh reloads the first page of whichever tab isC currently selects.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                page = 0;
                getUserRoom();

                // The spinner is stopped as soon as the request is sent; the success callbacks
                // also clear it when a response arrives.
                swipeRefreshLayout.setRefreshing(false);
                
            }
        });

        // Auto load-more starts enabled. Each first-page response then resets it: the collect tab
        // sets it from the page size, and the own-rooms tab turns it off.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The page advances before the request, so after a first page 0 the listener asks
                // for "1"; the error callback steps it back so a retry asks for the same page.
                page++;
                // This listener calls getRoomCollectList whatever isC holds; the own-rooms branch
                // turns auto load-more off after each load.
                PublicApi.getRoomCollectList("" + page, new ResponseListener() {
                    @Override
                    public void success(Object data) {

                        List<RoomBean> roomBeans = (List<RoomBean>) data;
                        swipeRefreshLayout.setRefreshing(false);
                        List<IMultiItem> roomListItem = new ArrayList<>();
                        List<RoomBean> commonRoomBeanList = new ArrayList<>();
                        List<RoomBean> entertainmentRoomBeanList = new ArrayList<>();
                        List<RoomBean> gameRoomBeanList = new ArrayList<>();
                        // Grouping rule: business_type 1 with room_type id 1 goes to the game
                        // list, and business_type 1 with any other id goes to entertainment.
                        // business_type 1 with a null room_type is dropped. Any other
                        // business_type goes to the common list. For example, business_type 1 with
                        // room_type id 3 is entertainment, and business_type 0 is common.
                        for (RoomBean roomBean1 : roomBeans) {

                            if (roomBean1.getBusiness_type() == 1) {
                                if (roomBean1.getRoom_type() != null) {
                                    if (roomBean1.getRoom_type().getId() != 1) {
                                        entertainmentRoomBeanList.add(roomBean1);
                                    } else {
                                        gameRoomBeanList.add(roomBean1);
                                    }
                                }

                            } else {
                                commonRoomBeanList.add(roomBean1);
                            }
                        }

                        // A title row is added before each of the three groups, followed by that
                        // group's rooms as rows flagged true for collected.
                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.myroom_type_xiaowu);
                        String name = getResources().getString(R.string.me_room_grf);
                        roomListItem.add(new MyRoomTitleItem(drawable, name));

                        for (int i = 0; i < commonRoomBeanList.size(); i++) {

                            RoomBean meetRoomBean = commonRoomBeanList.get(i);
                            roomListItem.add(new NewMyRoomItem(meetRoomBean, true));
                        }

                        drawable = getContext().getResources().getDrawable(R.drawable.myroom_type_yule);
                        name = getResources().getString(R.string.me_room_ylf);
                        roomListItem.add(new MyRoomTitleItem(drawable, name));
                        for (int i = 0; i < entertainmentRoomBeanList.size(); i++) {

                            RoomBean meetRoomBean = entertainmentRoomBeanList.get(i);
                            roomListItem.add(new NewMyRoomItem(meetRoomBean, true));
                        }

                        drawable = getContext().getResources().getDrawable(R.drawable.myroom_type_gebo);
                        name = getResources().getString(R.string.me_room_gebofang);
                        roomListItem.add(new MyRoomTitleItem(drawable, name));
                        for (int i = 0; i < gameRoomBeanList.size(); i++) {

                            RoomBean meetRoomBean = gameRoomBeanList.get(i);
                            roomListItem.add(new NewMyRoomItem(meetRoomBean, true));

                        }

                        // An empty page turns auto load-more off and appends nothing, title rows
                        // included. Otherwise the rows built here are appended after the items
                        // already shown.
                        if (roomBeans.size() == 0) {
                            swiRcyAdapter.openAutoLoadMore(false);

                        } else {
                            swiRcyAdapter.addData(roomListItem);
                        }
                    }

                    @Override
                    public void error(String error) {

                        // Undoes the increment made before the request, so the failed page number
                        // is requested again next time.
                        page--;
                        swiRcyAdapter.loadFailed();
                        toast(error);
                    }
                });
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(swiRcyAdapter);

    }

    @Override
    protected void initData() {
        // isC starts out false, so the first fetch loads the user's own rooms.
        page = 0;
        getUserRoom();


    }

    /**
     * Loads the first page for the tab selected by isC and passes it to setData, replacing the
     * list; load-more instead appends with addData.
     */
    private void getUserRoom() {

        if (isC) {

            // Hands the adapter the no_collect string for its empty state on the collect tab
            // before the request is sent.
            swiRcyAdapter.setEmptyClickListener(getResources().getString(R.string.no_collect));
            PublicApi.getRoomCollectList("" + page, new ResponseListener() {
                @Override
                public void success(Object data) {

                    List<IMultiItem> roomListItem = new ArrayList<>();
                    List<RoomBean> roomBeans = (List<RoomBean>) data;
                    swipeRefreshLayout.setRefreshing(false);
                    List<RoomBean> commonRoomBeanList = new ArrayList<>();

                    List<RoomBean> entertainmentRoomBeanList = new ArrayList<>();

                    List<RoomBean> gameRoomBeanList = new ArrayList<>();
                    // Same three-way split as in load-more: common, entertainment and game, with
                    // business_type 1 rooms that have a null room_type dropped.
                    for (RoomBean roomBean1 : roomBeans) {

                        if (roomBean1.getBusiness_type() == 1) {
                            if (roomBean1.getRoom_type() != null) {
                                if (roomBean1.getRoom_type().getId() != 1) {
                                    entertainmentRoomBeanList.add(roomBean1);
                                } else {
                                    gameRoomBeanList.add(roomBean1);
                                }
                            }

                        } else {
                            commonRoomBeanList.add(roomBean1);
                        }
                    }

                    // Here a title row is added only when its group has rooms, so an empty group
                    // leaves no header; rows are flagged true as collected.
                    if (commonRoomBeanList.size() > 0) {
                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.myroom_type_xiaowu);
                        String name = getResources().getString(R.string.me_room_grf);
                        roomListItem.add(new MyRoomTitleItem(drawable, name));
                        for (int i = 0; i < commonRoomBeanList.size(); i++) {

                            RoomBean meetRoomBean = commonRoomBeanList.get(i);
                            roomListItem.add(new NewMyRoomItem(meetRoomBean, true));
                        }
                    }

                    if (entertainmentRoomBeanList.size() > 0) {
                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.myroom_type_yule);
                        String name = getResources().getString(R.string.me_room_ylf);
                        roomListItem.add(new MyRoomTitleItem(drawable, name));
                        for (int i = 0; i < entertainmentRoomBeanList.size(); i++) {

                            RoomBean meetRoomBean = entertainmentRoomBeanList.get(i);
                            roomListItem.add(new NewMyRoomItem(meetRoomBean, true));
                        }
                    }

                    if (gameRoomBeanList.size() > 0) {
                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.myroom_type_gebo);
                        String name = getResources().getString(R.string.me_room_gebofang);
                        roomListItem.add(new MyRoomTitleItem(drawable, name));
                        for (int i = 0; i < gameRoomBeanList.size(); i++) {

                            RoomBean meetRoomBean = gameRoomBeanList.get(i);
                            roomListItem.add(new NewMyRoomItem(meetRoomBean, true));

                        }
                    }
                    // More pages are assumed only when this page held more than 10 rooms: 11 rooms
                    // turns load-more on, and 10 or fewer turns it off.
                    if (roomBeans.size() > 10) {
                        swiRcyAdapter.openAutoLoadMore(true);
                    } else {
                        swiRcyAdapter.openAutoLoadMore(false);

                    }

                    // setData replaces any earlier rows, so switching tabs or refreshing does not
                    // mix the two lists.
                    swiRcyAdapter.setData(roomListItem);

                }

                @Override
                public void error(String error) {
                    // Unlike the load-more error path, page is left unchanged here.
                    swiRcyAdapter.loadFailed();
                    toast(error);
                }
            });
        } else {
            // The own-rooms tab uses the adapter's default empty state instead of the no_collect
            // text.
            swiRcyAdapter.setEmpty();
            UserBean userBean = UserManager.getInstance().getUserBean();
            // Without a stored user bean, no request is sent.
            if (userBean != null) {
                PublicApi.getUserInfoDetail(userBean.getUser_id(), new ResponseListener() {
                    @Override
                    public void success(Object data) {

                        userHomeBean = (UserHomeBean) data;
                        // Own rooms arrive all at once in the user detail's room_list, so page is
                        // not used on this tab.
                        List<RoomBean> roomBeans = userHomeBean.getRoom_list();
                        List<IMultiItem> roomListItem = new ArrayList<>();
                        swipeRefreshLayout.setRefreshing(false);
                        List<RoomBean> commonRoomBeanList = new ArrayList<>();

                        List<RoomBean> entertainmentRoomBeanList = new ArrayList<>();

                        List<RoomBean> gameRoomBeanList = new ArrayList<>();
                        // Same split into common, entertainment and game groups, with
                        // business_type 1 rooms that have a null room_type dropped.
                        for (RoomBean roomBean1 : roomBeans) {

                            if (roomBean1.getBusiness_type() == 1) {
                                if (roomBean1.getRoom_type() != null) {
                                    if (roomBean1.getRoom_type().getId() != 1) {
                                        entertainmentRoomBeanList.add(roomBean1);
                                    } else {
                                        gameRoomBeanList.add(roomBean1);
                                    }
                                }

                            } else {
                                commonRoomBeanList.add(roomBean1);
                            }
                        }

                        if (commonRoomBeanList.size() > 0) {
                            Drawable drawable = getContext().getResources().getDrawable(R.drawable.myroom_type_xiaowu);
                            String name = getResources().getString(R.string.me_room_grf);
                            roomListItem.add(new MyRoomTitleItem(drawable, name));
                            for (int i = 0; i < commonRoomBeanList.size(); i++) {

                                RoomBean meetRoomBean = commonRoomBeanList.get(i);
                                // Rows flagged false are own rooms: their role icon stays visible,
                                // and the overflow dialog offers giving up the role instead of
                                // uncollecting.
                                roomListItem.add(new NewMyRoomItem(meetRoomBean, false));
                            }
                        }

                        if (entertainmentRoomBeanList.size() > 0) {
                            Drawable drawable = getContext().getResources().getDrawable(R.drawable.myroom_type_yule);
                            String name = getResources().getString(R.string.me_room_ylf);
                            roomListItem.add(new MyRoomTitleItem(drawable, name));
                            for (int i = 0; i < entertainmentRoomBeanList.size(); i++) {

                                RoomBean meetRoomBean = entertainmentRoomBeanList.get(i);
                                roomListItem.add(new NewMyRoomItem(meetRoomBean, false));
                            }
                        }

                        if (gameRoomBeanList.size() > 0) {
                            Drawable drawable = getContext().getResources().getDrawable(R.drawable.myroom_type_gebo);
                            String name = getResources().getString(R.string.me_room_gebofang);
                            roomListItem.add(new MyRoomTitleItem(drawable, name));
                            for (int i = 0; i < gameRoomBeanList.size(); i++) {

                                RoomBean meetRoomBean = gameRoomBeanList.get(i);
                                roomListItem.add(new NewMyRoomItem(meetRoomBean, false));

                            }
                        }

                        swiRcyAdapter.setData(roomListItem);
                        // Auto load-more is turned off after setData because the whole list came
                        // in one response.
                        swiRcyAdapter.openAutoLoadMore(false);
                    }

                    @Override
                    public void error(String error) {
                        // On failure only a toast is shown, and the rows already displayed stay as
                        // they were.
                        toast(error);
                    }
                });
            }

        }
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    /**
     * tv_wodefj switches to the user's own rooms, and tv_wodesc switches to the collect list
     * starting at page 0. The own-rooms case leaves page unchanged because its request does not
     * read it.
     */
    @OnClick({R.id.tv_wodefj, R.id.tv_wodesc})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_wodefj:
                isC = false;
                setStatus();
                getUserRoom();

                break;
            case R.id.tv_wodesc:
                isC = true;
                page = 0;
                setStatus();
                getUserRoom();
                break;
            default:
                break;

        }
    }

    /**
     * The active tab gets 16sp text in the sans-serif-medium family and a visible indicator. The
     * other tab drops to 14sp sans-serif, and its indicator is made INVISIBLE so it still takes up
     * its space.
     */
    private void setStatus() {
        if (isC) {
            tvWodefj.setTextSize(14);
            Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
            tvWodefj.setTypeface(typeface);
            vIndicator1.setVisibility(View.INVISIBLE);
            vIndicator2.setVisibility(View.VISIBLE);
            tvWodesc.setTextSize(16);
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            tvWodesc.setTypeface(typeface);
        } else {
            tvWodefj.setTextSize(16);
            Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            tvWodefj.setTypeface(typeface);
            vIndicator1.setVisibility(View.VISIBLE);
            vIndicator2.setVisibility(View.INVISIBLE);
            tvWodesc.setTextSize(14);
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
            tvWodesc.setTypeface(typeface);
        }
    }

    /**
     * Title row placed before each room group, binding the group's icon and name into
     * item_my_room_title.
     */
    public class MyRoomTitleItem implements IMultiItem {

        private Drawable drawable;
        private String name;

        public MyRoomTitleItem(Drawable drawable, String name) {
            this.drawable = drawable;
            this.name = name;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_my_room_title;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivRoomType = (ImageView) holder.find(R.id.ivRoomType);
            TextView tvRoomType = (TextView) holder.find(R.id.tvRoomType);
            ivRoomType.setImageDrawable(drawable);
            tvRoomType.setText(name);

        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * One room row. isCole is true for rows built from the collect list and false for the user's
     * own rooms. It decides what the overflow dialog offers and whether the role icon shows.
     */
    public class NewMyRoomItem implements IMultiItem {

        private RoomBean mRoomBean;
        private boolean isCole;

        public NewMyRoomItem(RoomBean meetRoomBean, boolean isCole) {
            this.mRoomBean = meetRoomBean;
            this.isCole = isCole;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_my_room_new;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            // Loads the cover image with corners rounded by the qb_px_12 dimension in pixels.
            GlideUtil.getInstance().loadCornerImage(getContext(), holder.findImage(R.id.iv_fm), mRoomBean.getImage(), getResources().getDimensionPixelSize(R.dimen.qb_px_12));
            holder.setText(R.id.tv_name, mRoomBean.getName());
            holder.setText(R.id.tv_desc, mRoomBean.getDesc());

            ImageView ivRole = (ImageView) holder.find(R.id.ivRole);
            TextView tvRuZhuZhong = holder.findText(R.id.iv_rlz_xw);
            TextView tvXiuxizhong = holder.findText(R.id.tvXiuxizhong);
            TextView tvKaiqi = holder.findText(R.id.tv_kaiqi);
            ImageView ivMore = (ImageView) holder.find(R.id.ivMore);

            // Every optional view is hidden first because the holder may still show a previous
            // row's state; the branches below show only what this room needs.
            ivRole.setVisibility(View.GONE);
            tvRuZhuZhong.setVisibility(View.GONE);
            tvXiuxizhong.setVisibility(View.GONE);
            tvKaiqi.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            // An open room shows the iv_rlz_xw label. A closed room shows tv_kaiqi when role_type
            // is above 0 and tvXiuxizhong otherwise; for example, a closed room with role_type 2
            // shows tv_kaiqi.
            if (mRoomBean.isOpened()) {
                tvRuZhuZhong.setVisibility(View.VISIBLE);
                tvXiuxizhong.setVisibility(View.GONE);
                tvKaiqi.setVisibility(View.GONE);
            } else {
                tvRuZhuZhong.setVisibility(View.GONE);

                if (mRoomBean.getRole_type() > 0) {
                    tvKaiqi.setVisibility(View.VISIBLE);
                    tvXiuxizhong.setVisibility(View.GONE);
                } else {
                    tvXiuxizhong.setVisibility(View.VISIBLE);
                    tvKaiqi.setVisibility(View.GONE);
                }

            }
            // The click listener is set again on every bind, so it always refers to this item's
            // RoomBean.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A business_type 1 room with certified 0 opens a notice dialog whose only
                    // button closes it, and the room is not entered. Every other room opens the
                    // voice chat screen with its room id and image.
                    if (mRoomBean.getBusiness_type() == 1 && mRoomBean.getCertified() == 0) {

                        BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();

                        dialog.setTit(getString(R.string.me_room_dialog_tishi));
                        dialog.setCon(getString(R.string.main_my_dqfjyxrzcxkqqlxkf));
                        dialog.setzClick(getString(R.string.main_my_zdl), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getSupportFragmentManager());
                    } else {
                        LauncherActivity.goToVoiceChatActivity(MyRoomActivity.this, mRoomBean.getRoom_id(), mRoomBean.getImage(), null);
                    }

                }
            });

            // For role_type 2, ownership is checked by comparing the loaded user id with the
            // room's user_id turned into a string. For example, "42" equals "" + 42, which gives
            // the owner icon and no overflow button; otherwise the other icon shows with an
            // overflow button for giving up the role.
            if (mRoomBean.getRole_type() == 2) {
                if (userHomeBean != null && userHomeBean.getUser().getUser_id().equals("" + mRoomBean.getUser_id())) {
                    ivRole.setImageDrawable(ivRole.getResources().getDrawable(R.drawable.myroom_role_fangzhu));
                    ivMore.setVisibility(View.GONE);
                } else {
                    ivRole.setImageDrawable(ivRole.getResources().getDrawable(R.drawable.myroom_role_chaoguan));
                    ivMore.setVisibility(View.VISIBLE);
                    ivMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            BaseSystemTitleDialog titleDialog = new BaseSystemTitleDialog();
                            titleDialog.setCon(getString(R.string.main_my_sffqgglyqx));
                            titleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Sends "1" to getRoomRole for this room and the stored
                                    // UserManager.user_id. The dialog is closed right after
                                    // sending, and the row is removed only when the reply is a
                                    // success.
                                    PublicApi.getRoomRole(mRoomBean.getRoom_id(), UserManager.user_id, "1", new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            ToastUtils.show(getString(R.string.cancel_success));
                                            // NewMyRoomItem.this is the item object held by the
                                            // adapter, so removeData removes exactly this row.
                                            swiRcyAdapter.removeData(NewMyRoomItem.this);
                                            titleDialog.dismiss();
                                        }

                                        @Override
                                        public void error(String error) {
                                            ToastUtils.show(error);

                                        }

                                        @Override
                                        public void onCodeError(int code) {

                                        }
                                    });
                                    titleDialog.dismiss();
                                }
                            });
                            titleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    titleDialog.dismiss();

                                }
                            });
                            titleDialog.show(getSupportFragmentManager());

                        }
                    });
                }

            } else {
                // Any role_type other than 2 gets the myroom_role_zhuchi icon and always shows the
                // overflow button.
                ivRole.setImageDrawable(ivRole.getResources().getDrawable(R.drawable.myroom_role_zhuchi));
                ivMore.setVisibility(View.VISIBLE);
                ivMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        BaseSystemTitleDialog titleDialog = new BaseSystemTitleDialog();
                        // Collected rows offer uncollecting by sending "1" to getRoomCollect. Own
                        // rows offer giving up the role through getRoomRole. Both remove the row
                        // on success; a failed uncollect shows nothing, while a failed role
                        // request shows a toast.
                        if (isCole) {
                            titleDialog.setCon(getString(R.string.me_room_dialog_qxsc));
                            titleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PublicApi.getRoomCollect(mRoomBean.getRoom_id(), "1", new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            swiRcyAdapter.removeData(NewMyRoomItem.this);
                                        }

                                        @Override
                                        public void error(String error) {
                                        }
                                    });
                                    titleDialog.dismiss();
                                }
                            });
                        } else {
                            titleDialog.setCon(getString(R.string.main_my_sffqgglyqx));
                            titleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    PublicApi.getRoomRole(mRoomBean.getRoom_id(), UserManager.user_id, "1", new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            ToastUtils.show(getString(R.string.cancel_success));
                                            swiRcyAdapter.removeData(NewMyRoomItem.this);
                                            titleDialog.dismiss();
                                        }

                                        @Override
                                        public void error(String error) {
                                            ToastUtils.show(error);

                                        }

                                        @Override
                                        public void onCodeError(int code) {

                                        }
                                    });
                                    titleDialog.dismiss();
                                }
                            });
                        }

                        // The cancel button on either dialog only closes it, without sending a
                        // request.
                        titleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                titleDialog.dismiss();

                            }
                        });
                        titleDialog.show(getSupportFragmentManager());
                    }
                });
            }

            // Collected rows hide the role icon but keep its space with INVISIBLE; own rows show
            // it.
            if (isCole) {
                ivRole.setVisibility(View.INVISIBLE);
            } else {
                ivRole.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
