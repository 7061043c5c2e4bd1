/*
 * Shows one scrollable, pull-to-refresh list of users, and the `type` value picks which list:
 * friends, followed users or fans. `initData` loads the first page and replaces the adapter
 * contents. The adapter's load-more callback then asks for later pages and appends them. Both
 * paths share the `page` counter and pick the same endpoint by `type`. Each user becomes a
 * `HomeXiaoxiUserItem` row. A row opens a profile or a private chat, and on the followed-users
 * list a long press can unfollow that user.
 */
package com.solvimex.bilinxing.main.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.FollowUserBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class HomeXiaoXIItemFragment extends MyLazyFragment {


    private SwiRcyAdapter swiRcyAdapter;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Supplied by the hosting pager fragment; while it is null, a row click starts the chat here
     * instead of handing it to the host.
     */
    private HomeXiaofragment.OnClickConvsLister onClickConvsLister;

    /**
     * Must be called before the rows are clicked to take effect; `HomeXiaofragment` calls it right
     * after construction.
     */
    public void setOnClickConvsLister(HomeXiaofragment.OnClickConvsLister onClickConvsLister) {
        this.onClickConvsLister = onClickConvsLister;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_xiaoxi_item;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    // 1 = friends, 2 = followed users, 3 = fans
    private int type;

    /**
     * The type goes into both the field and the arguments bundle, so a copy rebuilt through the
     * empty constructor gets the same list back in `onCreate`.
     */
    public HomeXiaoXIItemFragment(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     * A recreated page has no host listener, so a row opens its chat directly.
     */
    public HomeXiaoXIItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, `type` keeps its default of 0, which matches no case in the request
        // switches, so no list is requested.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Pull-to-refresh reruns the first-page load, which resets `page` to 0 and replaces every
        // row.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Opened here only as a starting state; each successful `initData` turns auto load-more on
        // or off from the size of the first page.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request so that the next page is asked for;
                // after a fresh load (page 0), the first load-more sends "1".
                page++;
                ResponseListener listener = new ResponseListener() {
                    @Override
                    public void success(Object body) {
                        // The response is cast to `FollowUserBean` for all three endpoints, so
                        // each one must return that shape.
                        FollowUserBean responseBody = (FollowUserBean) body;
                        List<UserBean> list = responseBody.getList();

                        List<IMultiItem> items = new ArrayList<IMultiItem>();
                        for (UserBean userBean : list)
                            items.add(new HomeXiaoxiUserItem(userBean));
                        // An empty page tells the adapter there is nothing more to load; any other
                        // page is appended after the existing rows.
                        if (list.size() == 0)
                            swiRcyAdapter.loadCompleted();
                        else
                            swiRcyAdapter.addData(items);
                    }

                    @Override
                    public void error(String errorReason) {
                        // Undoes the increment so that a retry asks for the same page again: if
                        // page 2 fails, the counter goes back to 1 and the next attempt sends "2"
                        // once more.
                        page--;
                        swiRcyAdapter.loadFailed();

                    }
                };
                // Same endpoint choice as in `initData`; the first argument is passed as "0" on
                // every call.
                switch (type) {
                    case 1:
                        PublicApi.getFriendsUserlist("0", page + "", listener);
                        break;
                    case 2:
                        PublicApi.getFollowUserlist("0", page + "", listener);
                        break;
                    case 3:
                        PublicApi.getFansserlist("0", page + "", listener);
                        break;
                }
            }
        });
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);
    }

    /**
     * Last page number requested, shared by `initData` (which resets it) and the load-more
     * callback (which raises it, or lowers it again on failure).
     */
    private int page = 0;

    @Override
    protected void initData() {
        // A refresh always starts again from the first page, whatever page load-more had reached.
        page = 0;
        ResponseListener listener = new ResponseListener() {
            @Override
            public void success(Object body) {
                FollowUserBean responseBody = (FollowUserBean) body;
                List<UserBean> list = responseBody.getList();
                // The refresh spinner is stopped on both success and error, so it never stays
                // spinning after a response.
                srl.setRefreshing(false);
                List<IMultiItem> items = new ArrayList<IMultiItem>();
                for (UserBean userBean : list)
                    items.add(new HomeXiaoxiUserItem(userBean));
                // `setData` replaces all rows, unlike `addData` on the load-more path, so a
                // refresh drops previously appended pages.
                swiRcyAdapter.setData(items);
                // Load-more stays on only when the first page holds more than 10 users: 11 users
                // turns it on, while exactly 10 turns it off and no second page is requested.
                if (list.size() > 10)
                    swiRcyAdapter.openAutoLoadMore(true);
                else
                    swiRcyAdapter.openAutoLoadMore(false);
            }

            @Override
            public void error(String errorReason) {
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }
        };
        switch (type) {
            case 1:
                PublicApi.getFriendsUserlist("0", page + "", listener);
                break;
            case 2:
                PublicApi.getFollowUserlist("0", page + "", listener);
                break;
            case 3:
                PublicApi.getFansserlist("0", page + "", listener);
                break;
        }
    }

    /**
     * An inner class, so each row can read the enclosing fragment's `type`, adapter, host listener
     * and context.
     */
    public class HomeXiaoxiUserItem implements IMultiItem {
        UserBean userBean;

        public HomeXiaoxiUserItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_fra_xiaoxi;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The avatar has its own click listener that opens the user's profile, separate from
            // the row click that opens a chat.
            ImageView view = holder.findImage(R.id.iv_suer);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                }
            });
            GlideUtil.getInstance().loadCircleImage(getContext(), view, userBean.gethead());
            holder.setText(R.id.tv_name, userBean.getNick_name());
            holder.setText(R.id.tv_mes, userBean.getSign());
            ((NewAgeMoneyView) holder.find(R.id.amv)).setUserSmar(userBean);
            // followed users can be unfollowed with a long press
            if (type == 2) {
                holder.itemView.setLongClickable(true);
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A new dialog is built on every long press and shown through the
                        // fragment's manager.
                        BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                        baisTitleDialog.setTvContent(getString(R.string.shifouquxiaoguanz));
                        // The button labelled `logon_button_qd` sends `followUser` with "1". It
                        // dismisses the dialog at once, without waiting for the response; the row
                        // is removed only after the request succeeds.
                        baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), false, new BaisTitleDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                PublicApi.followUser(userBean.getUser_id(), "1", new ResponseListener() {
                                    @Override
                                    public void success(Object body) {
                                        // Removes this exact item instance from the adapter, so
                                        // only the long-pressed row disappears.
                                        swiRcyAdapter.removeData(HomeXiaoxiUserItem.this);
                                    }

                                    @Override
                                    public void error(String errorReason) {

                                    }
                                });
                                baisTitleDialog.dismiss();
                            }
                        });
                        // The `logon_actionbar_qx` button only closes the dialog and sends no
                        // request.
                        baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {

                                baisTitleDialog.dismiss();
                            }
                        });
                        baisTitleDialog.show(getFragmentManager());
                        // Returning true consumes the long press, so the row click does not also
                        // run when the finger lifts.
                        return true;
                    }
                });
            }
            // A row click goes to the host listener when one is set. Otherwise it starts a private
            // conversation through `RoogYunIMManager`, using the user's id and nickname.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickConvsLister == null)
                        RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, userBean.getUser_id(), userBean.getNick_name(), getFragmentManager());
                    else
                        onClickConvsLister.onClickConv(Conversation.ConversationType.PRIVATE, userBean.getUser_id(), userBean.getNick_name());
                }
            });

        }

    }
}
