/*
 * Builds the list of room users who can still be added to the room blacklist. initData chains
 * three requests: blacklist page 0, then role list page 0, then the full room user list, each
 * started only from the previous one's success. Users from the first two lists go into an
 * exclusion set. Room users are kept only if they are not the current user and their user id
 * matches nobody in that set. Each kept user becomes a BlackItem whose button blacklists them,
 * sends a room IM message and reruns the whole chain.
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

public class BlackListTjFragment extends MyLazyFragment {
    private List<UserBean> listBlack;
    private List<UserBean> listAdmin;
    /**
     * Holds both blacklisted and role-holding users. It is rebuilt for every load and only read by
     * the filter loop.
     */
    private HashSet<UserBean> listz;

    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Only ever set to 0 and used as the page for the first two requests, so only their first
     * pages feed the exclusion set.
     */
    private int page = 0;
    private UserBean userBean1;
    /**
     * Rows from the latest load; replaced as a whole each time the room user list arrives.
     */
    private List<BlackItem> blackItems;

    public static BlackListTjFragment newInstance() {
        return new BlackListTjFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_black_tj;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Views are looked up by id here instead of through a view binding, so initView must run
        // before initData touches srl or the adapter.
        list = (RecyclerView) findViewById(R.id.list);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        linearLayoutManager = new LinearLayoutManager(getContext());
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden right after the chain starts, without waiting for it to
                // finish; the final success hides it again.
                initData();
                srl.setRefreshing(false);
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.openAutoLoadMore(true);
        // The listener does nothing. Load-more is turned off once the user list arrives, so the
        // whole list comes from initData.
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
        page = 0;
        PublicApi.getRoomBlacklist(RoomManager.getInstance().getmRoomBean().getRoom_id(), page, new ResponseListener() {
            @Override
            public void success(Object obj) {
                // Stored in a field so the nested callbacks can read it after the role request
                // returns.
                listBlack = ( (FollowBlackBean) obj ).getList();
                PublicApi.getRoomRolelist(RoomManager.getInstance().getmRoomBean().getRoom_id(), page, new ResponseListener() {
                    @Override
                    public void success(Object obj) {
                        listAdmin = ( (FollowAdminBean) obj ).getList();
                        // Users already blacklisted or holding a room role are not offered
                        listz = new HashSet<UserBean>();
                        // Either list may be null, in which case it simply adds nothing to the
                        // exclusion set.
                        if (listBlack != null) {
                            for (int j = 0; j < listBlack.size(); j++) {
                                listz.add(listBlack.get(j));
                            }
                        }
                        if (listAdmin != null) {
                            for (int i = 0; i < listAdmin.size(); i++) {
                                listz.add(listAdmin.get(i));
                            }
                        }
                        // The room user list is fetched only after both exclusion lists are known,
                        // so the filter below never runs against a partial set.
                        PublicApi.getRoomUserList(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object obj) {
                                ArrayList list1 = (ArrayList) obj;

                                // The current user is read at the moment the list arrives and is
                                // always left out, so they cannot blacklist themselves.
                                userBean1 = UserManager.getInstance().getUserBean();

                                srl.setRefreshing(false);
                                blackItems = new ArrayList<>();
                                for (UserBean user : (List<UserBean>) list1) {
                                    if (user.getUser_id().equals(userBean1.getUser_id())) {
                                        continue;
                                    }
                                    // Matching is by user id in a linear scan, not by the set's
                                    // own equality. For example, with room users A, B and C, B as
                                    // the current user and C blacklisted, only A is shown.
                                    boolean flag = false;
                                    for (UserBean user1 : listz) {
                                        if (user.getUser_id().equals(user1.getUser_id())) {
                                            flag = true;
                                            break;
                                        }
                                    }
                                    if (flag == true) {
                                        continue;
                                    } else {
                                        blackItems.add(new BlackItem(user));
                                    }
                                }

                                swiRcyAdapter.setData(blackItems);
                                // The whole room user list arrives in one request, so auto
                                // load-more stays off whatever the room user count.
                                swiRcyAdapter.openAutoLoadMore(false);
                            }

                            // A failed room user request marks the load as failed but shows no
                            // toast, unlike the two outer failures.
                            @Override
                            public void error(String msg) {
                                swiRcyAdapter.loadFailed();
                            }
                        });
                    }

                    @Override
                    public void error(String msg) {
                        swiRcyAdapter.loadFailed();
                        ToastUtils.show(msg);
                    }
                });

            }

            @Override
            public void error(String msg) {
                swiRcyAdapter.loadFailed();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * One row of users who can be added. It mirrors the blacklist row but labels its button to add
     * and calls the setting request with flag "0".
     */
    public class BlackItem implements IMultiItem {
        private UserBean userBean;

        public BlackItem(UserBean userBean) {
            this.userBean = userBean;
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
            if (userBean.getUser_prop() != null && userBean.getUser_prop().isHide_info()) {
                holder.setText(R.id.tv_name, R.string.homepage_meet_smr);
                holder.setText(R.id.tv_title, "*******");
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_face_room), R.drawable.iv_user_smr);
                holder.findImage(R.id.img_face_room).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                holder.find(R.id.tv_bt_sure).setClickable(false);
                age_view.setVisibility(View.GONE);
            } else {
                holder.find(R.id.tv_bt_sure).setClickable(true);
                // When getImages() is null nothing is loaded and no listener is set, so the avatar
                // and its click keep whatever the row held before.
                if (userBean.getImages() != null) {
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(),holder.findImage(R.id.img_face_room),userBean.gethead(), userBean.getGender());
                    holder.findImage(R.id.img_face_room).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                        }
                    });
                }
                // An empty nick name or sign leaves the view's existing text in place.
                if (!"".equals(userBean.getNick_name())) {
                    holder.setText(R.id.tv_name, userBean.getNick_name());
                }

                if (!"".equals(userBean.getSign())) {
                    holder.setText(R.id.tv_title, userBean.getSign());
                }
                // The age view is filled from the whole user bean and shown whenever the gender's
                // string form is non-empty.
                if (!TextUtils.isEmpty(String.valueOf(userBean.getGender()))) {
                    age_view.setUserSmar(userBean);
                    age_view.setVisibility(View.VISIBLE);
                }
            }
            holder.setText(R.id.tv_bt_sure, getString(R.string.room_jrhmd));
            holder.find(R.id.tv_bt_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag "0" is sent with this user id and room id; the blacklist screen sends
                    // "1" through the same call to lift it.
                    PublicApi.getBlackListSet(RoomManager.getInstance().getmRoomBean().getRoom_id(), userBean.getUser_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object obj) {
                            ToastUtils.show(getString(R.string.szcg));
                            // The IM message is sent only after the server confirms, carrying the
                            // user's uid and the room id.
                            RoomManager.getInstance().getmRoomBean().getRoomImManager().sendME_30046(userBean.getUser_uid(), RoomManager.getInstance().getmRoomBean().getRoom_id());
                            // Rerunning the whole chain puts the newly blacklisted user into the
                            // exclusion set, so their row disappears.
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
