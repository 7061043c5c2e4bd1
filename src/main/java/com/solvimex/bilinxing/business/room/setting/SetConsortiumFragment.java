/*
 * Lists the users online in the current room who are neither blacklisted nor already in the room's
 * consortium list, and lets each one be put forward with a tap. Loading runs as a chain of
 * callbacks. getBlackList pages through the blacklist into one accumulator list, getConsortiumList
 * appends the consortium members to it, and getRoomUserOnline filters the online users against
 * that list and fills the adapter. Each load stores a fresh accumulator in blackListChain. The
 * blacklist and online-user callbacks return early when they hold an older list, so results from a
 * chain started before a pull-to-refresh are dropped. The page field is shared state that the
 * active chain advances and resets.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.view.View;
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
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.FollowBlackBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.BeanUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

public class SetConsortiumFragment extends MyLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter adapter;
    /**
     * Next blacklist page to request. It starts at 0, goes up by one after each non-empty page,
     * and goes back to 0 when paging ends or fails.
     */
    int page = 0;
    /** Accumulator of the chain that is currently allowed to advance the page and fill the adapter. */
    private List<UserBean> blackListChain;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_refresh;
    }

    @Override
    protected void initView() {
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        getBlackList(page);
        addListener();
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    private void addListener() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once rather than after loading. page is reset so the new
                // chain starts from the first blacklist page.
                srl.setRefreshing(false);
                page = 0;
                getBlackList(page);
            }
        });
    }

    /**
     * 获取黑名单
     */
    private void getBlackList(int page) {
        // Replacing the field marks any chain still in flight as stale.
        blackListChain = new ArrayList<>();
        getBlackList(page, blackListChain);
    }

    /**
     * 逐页获取黑名单，结果累积到 list 中
     */
    private void getBlackList(int page, List<UserBean> list) {
        PublicApi.getRoomBlacklist(RoomManager.getInstance().getmRoomBean().getRoom_id(), page, new ResponseListener() {
            @Override
            public void success(Object data) {
                // Identity check: a response for a superseded chain is ignored and changes neither
                // page nor the list.
                if (list != blackListChain) {
                    return;
                }
                FollowBlackBean getBlackListBean = (FollowBlackBean) data;
                // Example: pages 0 and 1 return users and page 2 returns an empty list. Requests
                // then go 0, 1, 2, after which page resets to 0 and the consortium request
                // follows.
                if (Utlis.hasList(getBlackListBean.getList())) {
                    list.addAll(getBlackListBean.getList());
                    // Uses the field, not the parameter of the same name; the parameter is only
                    // the page of this one request.
                    SetConsortiumFragment.this.page += 1;
                    getBlackList(SetConsortiumFragment.this.page, list);
                } else {
                    SetConsortiumFragment.this.page = 0;
                    getConsortiumList(list);
                }

            }

            @Override
            public void error(String msg) {
                if (list != blackListChain) {
                    return;
                }
                SetConsortiumFragment.this.page = 0;
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 获取当前房间管理
     */
    private void getConsortiumList(List<UserBean> list) {
        PublicApi.getRoomConsortiumList(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
            @Override
            public void success(Object data) {
                // Consortium members go into the same list so that the later filter excludes them
                // as well.
                List<UserBean> consortiumList = (List<UserBean>) data;
                if (Utlis.hasList(consortiumList)) {
                    list.addAll(consortiumList);
                }
                getRoomUserOnline(list);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 获取当前房间在线
     */
    private void getRoomUserOnline(List<UserBean> userBeanList) {
        PublicApi.getRoomUserList(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
            @Override
            public void success(Object data) {
                if (userBeanList != blackListChain) {
                    return;
                }
                List<UserBean> roomUserList = (List<UserBean>) data;
                List<IMultiItem> listAll = new ArrayList<>();
                // Ids of the blacklisted and consortium users. An online user is shown only if its
                // id is not among them.
                List<String> userIds = BeanUtil.getUserIds(userBeanList);
                for (UserBean userBean : roomUserList) {
                    if (!userIds.contains(userBean.getUser_id())) {
                        listAll.add(new UserItem(userBean));
                    }
                }
                // The filtered rows reach the adapter in one call, only after the whole chain has
                // finished.
                adapter.setData(listAll);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Row for one online user, showing avatar, name and sex and level badges, plus a confirm
     * button that sends the consortium change request for this user.
     */
    class UserItem implements IMultiItem {
        UserBean userBean;

        public UserItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_consortium;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvConfirm = holder.findText(R.id.tv_confirm);
            NewAgeMoneyView ageSexView = (NewAgeMoneyView) holder.find(R.id.age_sex);
            NewAgeMoneyView ageView = (NewAgeMoneyView) holder.find(R.id.age_view);
            ageSexView.setOnlySex(userBean);
            ageView.setUserLevel(userBean, false);
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_head), userBean.gethead());
            holder.findText(R.id.tv_name).setText(userBean.getNick_name());
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the room id, the user id and true. On success only this row is
                    // removed, and the chain is not reloaded.
                    PublicApi.getConsortiumChange(RoomManager.getInstance().getmRoomBean().getRoom_id(), userBean.getUser_id(), true, new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            ToastUtils.show("设置成功");
                            adapter.removeData(UserItem.this);
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
