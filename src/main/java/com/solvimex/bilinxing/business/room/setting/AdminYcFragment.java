/*
 * Shows a paged list of the current room's role holders and lets the user change a listed member's
 * role. `initData` fetches page 0 through `PublicApi.getRoomRolelist` and replaces the adapter's
 * rows. The adapter's load-more callback then fetches later pages and appends them. Both paths
 * drop the room owner, role type 2 and the logged-in user before building one `UserItem` per
 * remaining `UserBean`. A row's button sends `PublicApi.getRoomRole` with value "1"; on success it
 * tells the host through `MyListener.showMessage(1)` and removes that row. Pull-to-refresh and
 * `onRestart` both reload from page 0.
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
import com.solvimex.bilinxing.bean.FollowAdminBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

public class AdminYcFragment extends MyLazyFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Zero-based page index shared by `initData`, which resets it to 0, and the load-more
     * callback, which advances it.
     */
    private int page = 0;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Host callback; `showMessage(1)` is sent after a role change succeeds. The constructor stores
     * an `AdminActivity` here, which compiles only because that activity implements `MyListener`.
     */
    private MyListener mListener;

    public AdminYcFragment(AdminActivity mListener) {
        this.mListener = mListener;
    }

    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The spinner is cleared right after `initData` is called, before the request returns;
        // `initData`'s success path clears it again.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                srl.setRefreshing(false);
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Turned on for construction only; `initData` switches it on or off from the size of the
        // first page.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the error callbacks step it back and
                // the next load-more asks for the same page again.
                page++;
                PublicApi.getRoomRolelist(RoomManager.getInstance().getmRoomBean().getRoom_id(), page, new ResponseListener() {
                    @Override
                    public void success(Object response) {
                        FollowAdminBean followListBean = (FollowAdminBean) response;
                        List<UserBean> list = followListBean.getList();
                        List<IMultiItem> iMultiItems = new ArrayList<>();
                        for (UserBean bean : list) {
                            // skip the room owner, role type 2 and the current user
                            if ((RoomManager.getInstance().getmRoomBean() != null && (RoomManager.getInstance().getmRoomBean().getUser_id() + "").equals(bean.getUser_id())) || bean.getRole_type() == 2 || bean.getUser_id().equals(UserManager.user_id)) {
                                continue;
                            }
                            iMultiItems.add(new UserItem(bean));
                        }
                        // The end test uses the raw list size, not the filtered count. A page
                        // holding only the owner gives one raw entry and zero rows, so `addData`
                        // gets an empty list and loading continues.
                        if (list.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(iMultiItems);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // Undo the increment from `onLoadMore`, so a retry requests the page that
                        // failed.
                        page--;
                        swiRcyAdapter.loadFailed();
                    }

                    @Override
                    public void onCodeError(int code) {
                        page--;
                        swiRcyAdapter.loadFailed();
                    }
                });
            }
        });
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_yc;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {
        // A refresh always restarts at page 0, so a later load-more asks for page 1.
        page = 0;
        PublicApi.getRoomRolelist(RoomManager.getInstance().getmRoomBean().getRoom_id(), page, new ResponseListener() {
            @Override
            public void success(Object response) {
                FollowAdminBean followListBean = (FollowAdminBean) response;
                List<UserBean> list = followListBean.getList();
                srl.setRefreshing(false);
                List<IMultiItem> iMultiItems = new ArrayList<>();
                for (UserBean bean : list) {
                    if ((RoomManager.getInstance().getmRoomBean() != null && (RoomManager.getInstance().getmRoomBean().getUser_id() + "").equals(bean.getUser_id())) || bean.getRole_type() == 2 || bean.getUser_id().equals(UserManager.user_id)) {
                        continue;
                    }
                    iMultiItems.add(new UserItem(bean));
                }
                // Replaces every row, dropping anything appended by earlier load-more calls.
                swiRcyAdapter.setData(iMultiItems);
                // Paging is enabled only when the first page has more than 10 raw entries: 11
                // turns auto load-more on, 10 turns it off.
                if (list.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String msg) {
                // A failed request marks the adapter's load as failed but leaves the refresh
                // spinner as is; a code error only stops the spinner.
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int code) {
                srl.setRefreshing(false);
            }
        });
    }

    /**
     * Implemented by the hosting activity to react to changes made in this list.
     */
    public interface MyListener {
        void showMessage(int what);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 0 whenever the fragment restarts, so the list reflects role changes
        // made elsewhere.
        initData();
    }

    /**
     * One list row backed by a `UserBean`, drawn with the `item_black_list` layout.
     */
    public class UserItem implements IMultiItem {
        private UserBean adminListBean;

        public UserItem(UserBean adminListBean) {
            this.adminListBean = adminListBean;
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
            NewAgeMoneyView age_view = (NewAgeMoneyView) holder.find(R.id.age_view);
            if (adminListBean.getUser_prop() != null && adminListBean.getUser_prop().isHide_info()) {
                // user hides their info: show an anonymous placeholder
                holder.setText(R.id.tv_name, R.string.homepage_meet_smr);
                holder.setText(R.id.tv_title, "*******");
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_face_room), R.drawable.iv_user_smr);
                // An empty listener replaces any listener left by an earlier bind of this recycled
                // view, so tapping a hidden user's avatar does nothing.
                holder.findImage(R.id.img_face_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                age_view.setVisibility(View.GONE);
            } else {
                // The avatar and its profile link are set only when `getImages()` is non-null;
                // otherwise the view keeps whatever an earlier bind put there.
                if (adminListBean.getImages() != null) {
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(), holder.findImage(R.id.img_face_room), adminListBean.gethead(), adminListBean.getGender());
                    holder.findImage(R.id.img_face_room).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LauncherActivity.goToUserHomeActivity(getContext(), adminListBean.getUser_id());
                        }
                    });
                }
                // An empty nickname or sign skips `setText`, so the text view keeps its current
                // content.
                if (!"".equals(adminListBean.getNick_name()))
                    holder.setText(R.id.tv_name, adminListBean.getNick_name());
                if (!"".equals(adminListBean.getSign()))
                    holder.setText(R.id.tv_title, adminListBean.getSign());
                if (!TextUtils.isEmpty(String.valueOf(adminListBean.getGender()))) {
                    // The age view is filled from the bean but still hidden, as in the hidden-info
                    // branch.
                    age_view.setUserSmar(adminListBean);
                    age_view.setVisibility(View.GONE);
                }
            }
            // Label and click handler are set on every bind, so both branches share the same
            // action button.
            holder.setText(R.id.tv_bt_sure, getString(R.string.room_ycgly));
            holder.find(R.id.tv_bt_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The room is read at click time; with no current room no request is sent.
                    RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
                    if (mRoomBean != null) {
                        PublicApi.getRoomRole(mRoomBean.getRoom_id(), String.valueOf(adminListBean.getUser_id()), "1", new ResponseListener() {
                            @Override
                            public void success(Object response) {
                                // The host is notified first, then the toast is shown, then this
                                // exact row is removed through `UserItem.this` without reloading
                                // the list.
                                mListener.showMessage(1);
                                ToastUtils.show(getString(R.string.cancel_success));
                                swiRcyAdapter.removeData(UserItem.this);
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtils.show(msg);
                            }

                            // Code errors are ignored here: no toast and no change to the row.
                            @Override
                            public void onCodeError(int code) {
                            }
                        });
                    }
                }
            });
        }
    }
}
