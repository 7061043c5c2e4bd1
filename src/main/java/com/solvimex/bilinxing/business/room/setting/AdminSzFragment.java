/*
 * Lists users in the current room who can be made room admins, each with a button that sends a
 * role request. initData chains three requests: the room blacklist, then the role list, then the
 * room's user list. The first two are merged into listz, and the third is filtered against it, so
 * each step starts only after the one before succeeds. Any failure marks the adapter load as
 * failed and ends the chain. Swipe-to-refresh, onRestart and AdminActivity.showMessage all rerun
 * initData, and a successful role change removes just that row.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.solvimex.bilinxing.bean.FollowBlackBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AdminSzFragment extends MyLazyFragment {
    RecyclerView list;
    SwipeRefreshLayout srl;
    /**
     * Reset to 0 at the start of each initData and passed to both the blacklist and role-list
     * requests.
     */
    private int page = 0;
    private SwiRcyAdapter swiRcyAdapter;
    private LinearLayoutManager linearLayoutManager;
    private UserBean userBean;
    private List<UserItem> dta;
    /**
     * Held between callbacks: listBlack is set in the first response and read in the second, after
     * listAdmin arrives.
     */
    private List<UserBean> listBlack, listAdmin;
    /**
     * Union of blacklisted users and users with a role, rebuilt on each load. The filter tests
     * membership by comparing user_id, not by the set's own equality.
     */
    private HashSet<UserBean> listz;

    public static AdminSzFragment newInstance() {
        return new AdminSzFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_sz;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        list = (RecyclerView) findViewById(R.id.list);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);

        linearLayoutManager = new LinearLayoutManager(getContext());
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when data arrives. initData clears it
                // again on success.
                srl.setRefreshing(false);
                initData();
            }
        });

        swiRcyAdapter = new SwiRcyAdapter();
        // Turned on here, then set again after each load depending on how many users came back.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });

        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
    }

    @Override
    public void initData() {
        // Each call starts from the first page, so a refresh replaces the rows instead of adding
        // to them.
        page = 0;
        PublicApi.getRoomBlacklist(RoomManager.getInstance().getmRoomBean().getRoom_id(), page, new ResponseListener<Object>() {
            @Override
            public void success(Object response) {
                // The response is cast straight to the expected bean. A null list inside it is
                // handled by the null checks below.
                FollowBlackBean followBlackBean = (FollowBlackBean) response;
                listBlack = followBlackBean.getList();
                PublicApi.getRoomRolelist(RoomManager.getInstance().getmRoomBean().getRoom_id(), page, new ResponseListener<Object>() {
                    @Override
                    public void success(Object response) {
                        FollowAdminBean followAdminBean = (FollowAdminBean) response;
                        listAdmin = followAdminBean.getList();
                        // A new set is built each time, so users removed from the blacklist or
                        // role list since the last load no longer filter anyone out.
                        listz = new HashSet<UserBean>();
                        if (listBlack != null) {
                            for (int k = 0; k < listBlack.size(); k++) {
                                listz.add(listBlack.get(k));
                            }
                        }
                        if (listAdmin != null) {
                            for (int k = 0; k < listAdmin.size(); k++) {
                                listz.add(listAdmin.get(k));
                            }
                        }
                        // Reached only after both lists are in, so listz is complete before any
                        // user is checked against it.
                        PublicApi.getRoomUserList(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener<Object>() {
                            @Override
                            public void success(Object o) {
                                final List<UserBean> data = (ArrayList<UserBean>) o;
                                // The signed-in user is read when the list arrives and is used to
                                // drop that user from the rows.
                                userBean = UserManager.getInstance().getUserBean();


                                srl.setRefreshing(false);

                                // Skip the current user, the room owner, role type 2 and anyone already blacklisted or admin
                                dta = new ArrayList<>();
                                for (UserBean userBean1 : data) {
                                    if (userBean1.getUser_id().equals(userBean.getUser_id())) {
                                        continue;
                                    }
                                    if (RoomManager.getInstance().getmRoomBean() != null) {
                                        // Prefixing "" turns the owner's id into a String so
                                        // equals can compare it with each user's String user_id.
                                        if (("" + RoomManager.getInstance().getmRoomBean().getUser_id()).equals(userBean1.getUser_id())) {
                                            continue;
                                        }
                                    }
                                    boolean is = true;
                                    // A linear scan by user_id. For example, 5 entries in listz
                                    // and 20 room users take at most 100 comparisons.
                                    for (UserBean userBean2 : listz) {
                                        if (userBean1.getUser_id().equals(userBean2.getUser_id())) {
                                            is = false;
                                            break;
                                        }
                                    }
                                    if (userBean1.getRole_type() == 2) {
                                        continue;
                                    }
                                    if (is)
                                        dta.add(new UserItem(userBean1));
                                }
                                swiRcyAdapter.setData(dta);
                                // The count is taken from the raw list before filtering. So 11
                                // users returned turns auto load-more on even if fewer rows are
                                // shown, and 10 or fewer turn it off.
                                if (data.size() > 10) {
                                    swiRcyAdapter.openAutoLoadMore(true);
                                } else {
                                    swiRcyAdapter.openAutoLoadMore(false);
                                }
                            }

                            @Override
                            public void error(String message) {
                                swiRcyAdapter.loadFailed();
                            }
                        });
                    }

                    @Override
                    public void error(String message) {
                        swiRcyAdapter.loadFailed();
                    }
                });

            }

            @Override
            public void error(String message) {
                swiRcyAdapter.loadFailed();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * One row per eligible user. It draws item_black_list, sets the button text to the make-admin
     * label, and wires the avatar and button.
     */
    public class UserItem implements IMultiItem {
        private UserBean UserBean;

        public UserItem(UserBean UserBean) {
            this.UserBean = UserBean;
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
            NewAgeMoneyView ageMoneyView = holder.find(R.id.age_view);
            holder.setText(R.id.tv_bt_sure, getString(R.string.room_swgly));
            holder.find(R.id.tv_bt_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends role value "0" for this user in the current room. On success the row
                    // is removed from the adapter, so the list shrinks without a reload. An error
                    // shows its message and leaves the row.
                    PublicApi.getRoomRole(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserBean.getUser_id()
                            , "0", new ResponseListener<Object>() {
                                @Override
                                public void success(Object response) {
                                    ToastUtils.show(getString(R.string.szcg));
                                    swiRcyAdapter.removeData(UserItem.this);
                                }

                                @Override
                                public void error(String message) {
                                    ToastUtils.show(message);
                                }

                                @Override
                                public void onCodeError(int code) {

                                }
                            });
                }
            });

            // A null user_prop counts as not hidden. Hidden users get a placeholder name, a masked
            // title, a default avatar, an avatar click that does nothing and a hidden age view.
            if (UserBean.getUser_prop() != null && UserBean.getUser_prop().isHide_info()) {
                holder.setText(R.id.tv_name, R.string.homepage_meet_smr);
                holder.setText(R.id.tv_title, "*******");
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_face_room)
                        , R.drawable.iv_user_smr);
                holder.findImage(R.id.img_face_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                ageMoneyView.setVisibility(View.GONE);
            } else {
                // The avatar is loaded from gethead with gender, and linked to the user's home
                // page, only when getImages is non-null.
                if (UserBean.getImages() != null) {
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(), holder.findImage(R.id.img_face_room)
                            , UserBean.gethead(),UserBean.getGender());
                    holder.findImage(R.id.img_face_room).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LauncherActivity.goToUserHomeActivity(getContext(), UserBean.getUser_id());
                        }
                    });
                }
                // Name and sign are written only when they are not equal to the empty string.
                if (!"".equals(UserBean.getNick_name())) {
                    holder.setText(R.id.tv_name, UserBean.getNick_name());
                }
                if (!"".equals(UserBean.getSign())) {
                    holder.setText(R.id.tv_title, UserBean.getSign());
                }
                // String.valueOf always yields text here, so the age view is filled from the user
                // and then set to GONE, as in the hidden branch.
                if (!TextUtils.isEmpty(String.valueOf(UserBean.getGender()))) {
                    ageMoneyView.setUserSmar(UserBean);
                    ageMoneyView.setVisibility(View.GONE);
                }
            }
        }
    }
}
