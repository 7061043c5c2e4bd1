/*
 * Shows a paged list of users blacklisted from the current room and lets each one be removed.
 * Pages come from the room blacklist request, keyed by the room id held in RoomManager. initData
 * loads page 0 and replaces the adapter data, while the adapter's load-more callback fetches later
 * pages and appends them. Each user becomes a BlackItem whose button lifts the blacklist, tells
 * the optional MyListener, sends a room IM message and reloads from page 0. The shared page
 * counter ties the first load and load-more together, so every reload resets it.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.text.TextUtils;
import android.view.View;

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
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.FollowBlackBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

public class BlackListFragment extends MyLazyFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Index of the last page requested. It is 0 after initData, raised before each load-more
     * request and lowered again if that request fails.
     */
    private int page = 0;
    private MyListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_black_tc;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Takes the callback that is told when a user is removed. When Android recreates the fragment
     * it uses the no-argument constructor, leaving mListener null, which is why the removal path
     * checks it before calling.
     */
    public BlackListFragment(BlackListFragment.MyListener mListener) {
        this.mListener = mListener;
    }

    public BlackListFragment() {
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        // A pull to refresh restarts from page 0. The spinner is hidden only when that request
        // answers, in either success or failure.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Load-more starts on here, before any data exists; initData switches it on or off once
        // page 0 arrives.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request so the callback asks for the next page.
                // For example, after page 0 the first load-more asks for page 1.
                page = page + 1;
                PublicApi.getRoomBlacklist(RoomManager.getInstance().getmRoomBean().getRoom_id(), page, new ResponseListener() {
                    @Override
                    public void success(Object obj) {
                        List<UserBean> users = ((FollowBlackBean) obj).getList();
                        List<IMultiItem> list = new ArrayList<>();
                        for (UserBean user : users) {
                            list.add(new BlackItem(user));
                        }
                        // An empty page means there is nothing more, so the adapter is told
                        // loading is complete instead of being given an empty list.
                        if (users.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(list);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // Rolling the counter back means a retried load-more asks for the same
                        // page again instead of skipping it; for example, a failed page 2 leaves
                        // page at 1.
                        page = page - 1;
                        swiRcyAdapter.loadFailed();
                    }

                    @Override
                    public void onCodeError(int code) {
                        page = page - 1;
                        swiRcyAdapter.loadFailed();
                    }
                });
            }
        });
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
    }

    @Override
    protected void initData() {
        // Any reload starts over at page 0, so later load-more calls count up from the first page
        // again.
        page = 0;
        PublicApi.getRoomBlacklist(RoomManager.getInstance().getmRoomBean().getRoom_id(), page, new ResponseListener() {
            @Override
            public void success(Object obj) {
                List<UserBean> users = ((FollowBlackBean) obj).getList();
                srl.setRefreshing(false);
                List<IMultiItem> list = new ArrayList<>();
                for (UserBean user : users) {
                    list.add(new BlackItem(user));
                }
                // setData replaces everything, so rows appended by earlier load-more calls are
                // dropped on each reload.
                swiRcyAdapter.setData(list);
                // Load-more stays on only when the first page returned more than 10 users. For
                // example, 11 users turn it on and exactly 10 turn it off, so a page of 10 never
                // triggers a request for page 1.
                if (users.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String msg) {
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            // A coded error only hides the spinner; unlike error(), it does not mark the adapter's
            // load as failed.
            @Override
            public void onCodeError(int code) {
                srl.setRefreshing(false);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initData();
        }
    }

    /**
     * Callback to the host, called with level 1 after a user is removed from the blacklist.
     */
    public interface MyListener {
        void showMessage(int level);
    }

    /**
     * One row of the blacklist. It is an inner class, so convert uses the fragment's context,
     * strings, mListener and initData.
     */
    public class BlackItem implements IMultiItem {
        private UserBean blackListBean;

        public BlackItem(UserBean blackListBean) {
            this.blackListBean = blackListBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_black_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            NewAgeMoneyView age_view = holder.find(R.id.age_view);
            // Users whose info is hidden get a placeholder name, a masked title and the default
            // avatar, and the age view is hidden.
            if (blackListBean.getUser_prop() != null && blackListBean.getUser_prop().isHide_info()) {
                holder.setText(R.id.tv_name, R.string.homepage_meet_smr);
                holder.setText(R.id.tv_title, "*******");
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_face_room), R.drawable.iv_user_smr);
                // An empty listener replaces any listener left on a recycled row, so tapping a
                // hidden user's avatar opens nothing.
                holder.findImage(R.id.img_face_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                holder.find(R.id.tv_bt_sure).setClickable(false);
                age_view.setVisibility(View.GONE);
            } else {
                holder.find(R.id.tv_bt_sure).setClickable(true);
                // The avatar and its link to the user's home page are set only when getImages() is
                // non-null; otherwise the default avatar is shown with no link. The image itself
                // comes from gethead() and gender.
                if (blackListBean.getImages() != null) {
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(),holder.findImage(R.id.img_face_room),blackListBean.gethead(), blackListBean.getGender());
                    holder.findImage(R.id.img_face_room).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LauncherActivity.goToUserHomeActivity(getContext(), blackListBean.getUser_id());
                        }
                    });
                } else {
                    GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_face_room), R.drawable.iv_user_smr);
                    holder.findImage(R.id.img_face_room).setOnClickListener(null);
                }
                // An empty nick name or sign leaves whatever text the view already holds.
                if (!"".equals(blackListBean.getNick_name())) {
                    holder.setText(R.id.tv_name, blackListBean.getNick_name());
                }

                if (!"".equals(blackListBean.getSign())) {
                    holder.setText(R.id.tv_title, blackListBean.getSign());
                }
                // The age view is filled from the whole user bean and shown whenever the gender's
                // string form is non-empty.
                if (!TextUtils.isEmpty(String.valueOf(blackListBean.getGender()))) {
                    age_view.setUserSmar(blackListBean);
                    age_view.setVisibility(View.VISIBLE);
                }
            }
            // The button label and its click handler are set for every row, hidden or not.
            holder.setText(R.id.tv_bt_sure, getString(R.string.room_ychmd));
            holder.find(R.id.tv_bt_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends flag "1" for this user id in this room; the add screen sends "0"
                    // through the same call.
                    PublicApi.getBlackListSet(RoomManager.getInstance().getmRoomBean().getRoom_id(), String.valueOf(blackListBean.getUser_id()), "1", new ResponseListener() {
                        @Override
                        public void success(Object obj) {
                            ToastUtils.show(getString(R.string.cancel_success));
                            if (mListener != null) {
                                mListener.showMessage(1);
                            }
                            // The room IM message goes out only after the server confirms the
                            // change, carrying the user's uid and the room id.
                            RoomManager.getInstance().getmRoomBean().getRoomImManager().sendME_30047(blackListBean.getUser_uid(), RoomManager.getInstance().getmRoomBean().getRoom_id());
                            // Reloading from page 0 drops the removed user from the list and
                            // resets paging.
                            initData();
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
    }
}
