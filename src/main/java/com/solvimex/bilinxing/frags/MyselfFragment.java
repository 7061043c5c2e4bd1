/*
 * Shows the signed-in user's rooms in one RecyclerView fed by a SwiRcyAdapter. The rows are the
 * rooms the user holds a role in, then one header row, then the rooms the user has collected.
 * initData resets the page counter and calls getRoomData, which chains two requests (user detail,
 * then page 0 of collected rooms) and hands the built list to setData. The load-more listener
 * fetches later pages of collected rooms and appends them with addData. Both paths share the page
 * field, so every reload restarts paging from zero. Reloads come from pull-to-refresh, refres(),
 * onRestart and event code 8, and the row classes remove themselves from the adapter after a
 * successful server action.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaisTitleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class MyselfFragment extends MyLazyFragment {
    /**
     * Injected by MyselfFragment_ViewBinding from R.id.list; that binding's unbind sets it back to
     * null.
     */
    @BindView(R.id.list)
    RecyclerView list;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Index of the last collected-rooms page requested. initData resets it to 0; it is incremented
     * before each load-more request and decremented again if that request fails, so a retry asks
     * for the same page.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myself;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Creates the layout manager and adapter and registers the refresh and load-more callbacks
     * before attaching the adapter; no data is requested here, only in initData.
     */
    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The spinner is stopped right after initData has started the requests, not when
                // they finish; getRoomData's success path stops it again.
                srl.setRefreshing(false);
            }
        });
        // Auto loading starts on; getRoomData later turns it on or off depending on how many rows
        // the first load produced.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request: after a first load of page 0, the first
                // scroll to the end requests "1".
                page++;
                String index = page + "";
                PublicApi.getRoomCollectList(index, new ResponseListener<List<RoomBean>>() {
                    @Override
                    public void success(List<RoomBean> roomBeans) {
                        srl.setRefreshing(false);
                        List<IMultiItem> list = new ArrayList<>();
                        for (RoomBean roomBean : roomBeans) {
                            list.add(new MySelfItemEnd(roomBean));
                        }
                        // An empty page ends auto-loading. A non-empty page is appended after the
                        // rows already shown.
                        if (roomBeans.size() == 0)
                            swiRcyAdapter.loadCompleted();
                        else
                            swiRcyAdapter.addData(list);
                    }

                    @Override
                    public void error(String msg) {
                        // Undo the advance so the next load-more attempt requests the same page
                        // again.
                        page--;
                        swiRcyAdapter.loadFailed();
                        toast(msg);
                    }
                });
            }
        });
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
    }

    /**
     * Every full reload goes through here, and page returns to 0 before getRoomData so later
     * load-more requests count from the first page again.
     */
    @Override
    protected void initData() {
        page = 0;
        getRoomData();
    }

    //房间
    private void getRoomData() {
        // Two chained requests: the user's detail supplies room_list, and page 0 of collected
        // rooms is fetched only after it succeeds; if the first fails, only a toast is shown.
        PublicApi.getUserInfoDetail(UserManager.getInstance().getUserBean().getUser_id(), new ResponseListener<UserHomeBean>() {
            @Override
            public void success(UserHomeBean userBean) {
                List<RoomBean> room_list = userBean.getRoom_list();
                // page is read here, inside the first callback, not at the moment getRoomData was
                // called.
                String index = page + "";
                PublicApi.getRoomCollectList(index, new ResponseListener<List<RoomBean>>() {
                    @Override
                    public void success(List<RoomBean> roomBeans) {
                        srl.setRefreshing(false);
                        List<IMultiItem> list = new ArrayList<>();
                        // Own rooms come first, each given its position so UserHomeRoomItem can
                        // style index 0 differently.
                        for (int i = 0; i < room_list.size(); i++) {
                            list.add(new UserHomeRoomItem(room_list.get(i), i));
                        }

                        // One header row separates own rooms from collected rooms; it is added
                        // even when either list is empty.
                        list.add(new MySelfItemTop());
                        for (RoomBean roomBean : roomBeans) {
                            list.add(new MySelfItemEnd(roomBean));
                        }
                        // Unlike the load-more path, which calls addData, this path passes the
                        // whole built list to setData.
                        swiRcyAdapter.setData( list);
                        // The threshold counts every row, header and own rooms included: 2 own
                        // rooms + 1 header + 8 collected rooms = 11 rows turns auto loading on,
                        // while 10 rows or fewer turn it off.
                        if (list.size() > 10)
                            swiRcyAdapter.openAutoLoadMore(true);
                        else
                            swiRcyAdapter.openAutoLoadMore(false);
                    }

                    @Override
                    public void error(String msg) {
                        // setData is not called on this failure, so the adapter keeps the rows it
                        // already had.
                        swiRcyAdapter.loadFailed();
                        toast(msg);
                    }
                });
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }

        });
    }

    /**
     * Public entry for a full reload. Auto loading is switched off first, and getRoomData then
     * decides from the new row count whether to switch it back on.
     */
    public void refres() {
        swiRcyAdapter.openAutoLoadMore(false);
        initData();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    protected void onRestart() {
        // Reloads both lists from page 0 each time onRestart is called.
        super.onRestart();

        initData();
    }

    @Override
    protected void mainEven(MessageBean messBean) {
        super.mainEven(messBean);
        // Only message code 8 triggers a reload; every message still goes to the base class first.
        if (messBean.getMes_code() == 8) {
            initData();
        }
    }

    /**
     * 我的头部
     */
    public class MySelfItemTop implements IMultiItem {

        @Override
        public int getLayoutRes() {
            return R.layout.item_myself_top;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            RelativeLayout rl_title = holder.find(R.id.rl_title);
            ImageView imgTitle = holder.findImage(R.id.img_title);
            TextView title = holder.findText(R.id.title);
        }
    }

    /**
     * Row for one collected room; the RoomBean it holds is used for binding and for both the
     * remove and open actions.
     */
    public class MySelfItemEnd implements IMultiItem {
        RoomBean roomBean;

        public MySelfItemEnd(RoomBean bean) {
            this.roomBean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_myself_end;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView img_icon = holder.findImage(R.id.img_icon);
            ImageView img_diss_my = holder.findImage(R.id.img_diss_my);
            ImageView img_type = holder.findImage(R.id.img_type);
            ImageView imgZt = holder.findImage(R.id.img_zt);
            TextView tv_room_name = holder.findText(R.id.tv_room_name);
            TextView tv_desc = holder.findText(R.id.tv_desc);
            GlideUtil.getInstance().loadCircleImage(getContext(), img_icon, roomBean.getImage());
            // room_type is read without a null check, so every collected room must carry one for
            // its home image URL.
            RoomTypeBean roomType = roomBean.getRoom_type();
            GlideUtil.getInstance().loadArticle(getContext(), img_type, roomType.getImg_home_url());
            tv_room_name.setText(roomBean.getName());
            tv_desc.setText(roomBean.getDesc());

            // The status image is shown only for a room that is currently opened.
            if (roomBean.isOpened())
                imgZt.setVisibility(View.VISIBLE);
            else
                imgZt.setVisibility(View.GONE);

            img_diss_my.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends this room's id with the argument "1"; only on success is this exact
                    // item removed from the adapter, and a failed request changes nothing.
                    PublicApi.getRoomCollect(roomBean.getRoom_id(), "1", new ResponseListener<Object>() {
                        @Override
                        public void success(Object o) {
                            swiRcyAdapter.removeData(MySelfItemEnd.this);
                        }

                        @Override
                        public void error(String msg) {
                        }
                    });
                }
            });

            // The remove button is hidden when the room's host is the current user; a room with no
            // host keeps the button visible.
            if (roomBean.getHost()!= null && roomBean.getHost().getUser_id().equals(UserManager.user_id)){
                img_diss_my.setVisibility(View.GONE);
            } else {
                img_diss_my.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping anywhere on the row opens the voice chat screen for this room,
                    // passing its id, its image and null.
                    LauncherActivity.goToVoiceChatActivity(getActivity(), roomBean.getRoom_id(), roomBean.getImage(), null);
                }
            });


        }
    }

    /**
     * 我的直播厅
     */
    public class UserHomeRoomItem implements IMultiItem {
        RoomBean roomBean;

        /**
         * num is the room's position among the user's own rooms as assigned in getRoomData; only
         * num 0 gets the special background.
         */
        public UserHomeRoomItem(RoomBean bean, int num) {
            this.roomBean = bean;
            this.num = num;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_myself_item;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        private int num;

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tv_type_fz = holder.findText(R.id.tv_type_fz);
            ImageView img_zb = holder.findImage(R.id.img_zb);
            ImageView img_diss_my = holder.findImage(R.id.img_diss_my);
            TextView tv_type_zc = holder.findText(R.id.tv_type_zc);
            TextView tv_room_name = holder.findText(R.id.tv_room_name);
            TextView tv_desc = holder.findText(R.id.tv_desc);
            TextView tv_type_kaiqi = holder.findText(R.id.tv_type_kaiqi);
            RelativeLayout radioDj = holder.find(R.id.radio_dj);
            RelativeLayout rl_bj = holder.find(R.id.rl_bj);
            tv_room_name.setText(roomBean.getName());
            tv_desc.setText(roomBean.getDesc());
            int role_type = roomBean.getRole_type();
            // Role 1 fills the tv_type_zc tag and shows the release button; role 2 fills
            // tv_type_fz and hides it. Any other role changes neither tag nor the button's
            // visibility.
            switch (role_type) {
                case 1://主持
                    holder.setText(R.id.tv_type_zc, getString(R.string.me_room_tag_zhuchi));
                    tv_type_zc.setBackgroundResource(R.drawable.shape_ea81ff_4_x);
                    img_diss_my.setVisibility(View.VISIBLE);

                    break;
                case 2://房主
                    holder.setText( R.id.tv_type_fz, getString(R.string.me_room_tag_fangzhu));
                    img_diss_my.setVisibility(View.GONE);
                    tv_type_fz.setBackgroundResource(R.drawable.shape_ff943_4_x);
                    break;
            }
            // Only the first own room (num 0) gets the layered background; for the others no
            // background is set here.
            if (num < 1)
                rl_bj.setBackgroundResource(R.drawable.layer_list_room);

            GlideUtil.getInstance().
                    loadCircleImage(getActivity(), holder.findImage(R.id.img_dt),
                            roomBean.getImage());
            GlideUtil.getInstance().loadImage(getActivity(), holder.findImage(R.id.img_type),
                    roomBean.getRoom_type().getImg_home_url());
            // When opening is allowed but the room is not open yet, the row hides img_zb and shows
            // the open prompt on a colored background. Otherwise the prompt text is cleared, its
            // background made transparent and img_zb shown.
            if (roomBean.isAllow_open() && !roomBean.isOpened()) {//房主未开房
                img_zb.setVisibility(View.GONE);
                tv_type_kaiqi.setText(getString(R.string.me_room_kaiqi));
                radioDj.setBackgroundResource(R.drawable.shape_26d3d1_18);
            } else {
                tv_type_kaiqi.setText("");
                radioDj.setBackgroundResource(R.color.color_00000000);
                img_zb.setVisibility(View.VISIBLE);
            }

            img_diss_my.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation before the role is released: the yes button (labelled
                    // logon_actionbar_qx) only closes the dialog, while the no button (labelled
                    // logon_button_qd) sends the request.
                    final BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                    baisTitleDialog.setTvContent(getString(R.string.shifoufangqigaifangjianguanliyuan));
                    baisTitleDialog.show(getFragmentManager());
                    baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            baisTitleDialog.dismiss();
                        }
                    });
                    baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            // Sends the room id, the current user id and "1". On success the row
                            // is removed and the dialog closed; on error the message is toasted
                            // and the dialog stays open.
                            PublicApi.getRoomRole(roomBean.getRoom_id(), UserManager.user_id, "1", new ResponseListener<Object>() {
                                @Override
                                public void success(Object o) {
                                    ToastUtils.show("取消成功");
                                    swiRcyAdapter.removeData(UserHomeRoomItem.this);
                                    baisTitleDialog.dismiss();
                                }

                                @Override
                                public void error(String msg) {
                                    ToastUtils.show(msg);
                                }

                                @Override
                                public void onCodeError(int code) {
                                }
                            });
                        }
                    });

                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToVoiceChatActivity(getActivity(), roomBean.getRoom_id(), roomBean.getImage(), null);
                }
            });
        }
    }

}
