/*
 * Shows the users currently in the room as a refreshable list: first the room host, then users
 * matching entries from RoomManager's getPtMinfos, then everyone else. initView sets up the
 * adapter and the swipe listener, and initData and each swipe call getUserList, which fetches the
 * users for the current room id and replaces the whole adapter data. Each row is a RoomOnlinUsItem
 * that renders one UserBean, shows the iv_sf badge for the host and getPtMinfos users, and passes
 * the user id to the optional CompleteListener when the avatar is tapped.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

public class RoomOnlineFragment extends MyLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private SwiRcyAdapter adapter;
    /**
     * Stays null when the no-argument constructor is used; avatar taps then do nothing.
     */
    private CompleteListener completeListener;

    public RoomOnlineFragment(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public RoomOnlineFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_refresh;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        addListener();
    }

    @Override
    protected void initData() {
        // The dialog is shown only when a room is set, because getUserList makes no request
        // without one and nothing else would stop the dialog.
        if (RoomManager.getInstance().getmRoomBean() != null) {
            LoadingDialog.show(getContext());
        }
        getUserList();
    }

    private void addListener() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, so the reload runs with no visible indicator, and
                // a failed request leaves the old list in place.
                srl.setRefreshing(false);
                getUserList();
            }
        });
    }

    private void getUserList() {
        if (RoomManager.getInstance().getmRoomBean() != null) {
            PublicApi.getRoomUserList(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                @Override
                public void success(Object o) {
                    // Assumes the response object is an ArrayList of UserBean; any other type
                    // throws ClassCastException here.
                    List<UserBean> list = (ArrayList<UserBean>) o;
                    List<IMultiItem> iMultiItems = new ArrayList<>();
                    //添加房主
                    if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                        // Matches by user id, so the host row appears once for each entry in the
                        // response that carries the host's id, and not at all if the host is
                        // missing from the response.
                        for (UserBean item : list) {
                            if (RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(item.getUser_id())) {
                                iMultiItems.add(new RoomOnlinUsItem(item));
                            }
                        }
                    }
                    //添加 PtMinfos 中的用户
                    for (RoomHostInfoBean roomHostInfoBean : RoomManager.getInstance().getPtMinfos()) {
                        if (roomHostInfoBean.getUser() != null) {
                            for (UserBean item : list) {
                                if (roomHostInfoBean.getUser().getUser_id().equals(item.getUser_id())) {
                                    iMultiItems.add(new RoomOnlinUsItem(item));
                                }
                            }
                        }
                    }
                    //添加其余用户
                    for (UserBean item : list) {
                        // Skips the host and every getPtMinfos user, because the two loops above
                        // already added them and they would otherwise appear twice.
                        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && item.getUser_id().equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                            continue;
                        }
                        // Stays true only if no getPtMinfos entry with a user has this user's id.
                        boolean isAdd = true;
                        for (RoomHostInfoBean roomHostInfoBean : RoomManager.getInstance().getPtMinfos()) {
                            if (roomHostInfoBean.getUser() != null) {
                                if (item.getUser_id().equals(roomHostInfoBean.getUser().getUser_id())) {
                                    isAdd = false;
                                    break;
                                }
                            }
                        }
                        if (isAdd) {
                            iMultiItems.add(new RoomOnlinUsItem(item));
                        }
                    }
                    // Replaces the list rather than appending, so repeated refreshes never
                    // accumulate rows.
                    adapter.setData(iMultiItems);
                    LoadingDialog.stop();
                }

                @Override
                public void error(String error) {
                    LoadingDialog.stop();
                }
            });
        }
    }

    /**
     * Declared as an inner class so that rows can reach completeListener and the fragment's
     * getContext.
     */
    public class RoomOnlinUsItem implements IMultiItem {
        private UserBean us = null;

        public RoomOnlinUsItem(UserBean us) {
            this.us = us;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_onlin_room_us;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView findImage = holder.findImage(R.id.iv_us);
            // The listener is set again on every bind, so a recycled view reports the user it
            // currently shows.
            findImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (completeListener != null) {
                        // Only the user id is sent; the second argument is always null.
                        completeListener.complete(us.getUser_id(), null);
                    }
                }
            });

            ImageView ivZl = holder.findImage(R.id.iv_sf);
            NewAgeMoneyView amweView = (NewAgeMoneyView) holder.find(R.id.amv);
            amweView.setUserLevel(us, true, true);
            // Users with hide_info set are shown anonymously, with a fixed name string, a
            // placeholder avatar, and the level view hidden.
            if (null != us.getUser_prop() && us.getUser_prop().isHide_info()) {
                holder.setText(R.id.tv_us_name, R.string.homepage_meet_smr);
                holder.findText(R.id.tv_us_name).setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF6AC4));
                GlideUtil.getInstance().loadCircleImage(getContext(), findImage, R.drawable.iv_user_smr);
                amweView.setVisibility(View.GONE);
            } else {
                // Every field set in the hidden branch is set again here, because a recycled view
                // may still carry the anonymous styling.
                holder.setText(R.id.tv_us_name, us.getNick_name());
                holder.findText(R.id.tv_us_name).setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffffff));
                GlideUtil.getInstance().loadCircleImage(getContext(), findImage, us.gethead());
                amweView.setVisibility(View.VISIBLE);
            }
            // The badge is reset to GONE first so that a recycled view does not keep a badge from
            // an earlier user.
            ivZl.setVisibility(View.GONE);
            if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && us.getUser_id().equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                ivZl.setVisibility(View.VISIBLE);
            }

            // Any matching getPtMinfos entry shows the badge, and extra matches change nothing.
            for (RoomHostInfoBean roomHostInfoBean : RoomManager.getInstance().getPtMinfos()) {
                if (roomHostInfoBean.getUser() != null && us.getUser_id().equals(roomHostInfoBean.getUser().getUser_id())) {
                    ivZl.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
