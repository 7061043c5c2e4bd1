/*
 * Shows a paged list of friends in a pull-to-refresh RecyclerView and lets the user open each
 * friend's profile, intimacy page or private chat. initView builds the adapter and listeners, then
 * loads page 0. A swipe resets the page to 0 and replaces the rows, while auto-load-more bumps the
 * page and appends. refresh is the single request path: it wraps each returned UserBean in a
 * FriendItem row and turns auto-load-more off when a page comes back shorter than 20. The page
 * field is shared by both listeners and is stepped back when an append fails.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.solvimex.bilinxing.bean.FollowUserBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MyFriendActivity extends MyActivity {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Zero-based page index, sent as text with each request; the swipe and load-more listeners
     * move it, and a failed append restores it.
     */
    private int page;

    private SwiRcyAdapter swiRcyAdapter;

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_with_titlebar;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        getTitleBar().setTitle(getApplicationContext().getResources().getString(R.string.my_friends));
        swiRcyAdapter = new SwiRcyAdapter();
        recyclerView.setAdapter(swiRcyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Auto-load-more starts on so that the first scroll to the end can trigger it; each
        // successful response then decides whether it stays on.
        swiRcyAdapter.openAutoLoadMore(true);

        addListener();
        // The first load replaces the empty list with page 0, since page starts at 0.
        refresh(false);
    }

    private void addListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 before the request makes the swipe reload the first page and
                // replace every row.
                page = 0;
                refresh(false);
            }
        });

        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is bumped before the request, and error steps it back. So page 2 going
                // to 3 and failing returns to 2, and the next load-more asks for 3 again.
                page++;
                refresh(true);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * u is true for an append after load-more and false for a full replace; the first request
     * argument is always "0".
     */
    private void refresh(boolean u) {
        PublicApi.getFriendsUserlist("0", page + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                // Both callbacks end the swipe spinner, whichever listener started the request.
                swipeRefreshLayout.setRefreshing(false);
                FollowUserBean followUserBean = (FollowUserBean) o;
                List<IMultiItem> imultiItems = new ArrayList<>();
                for (UserBean bean : followUserBean.getList()) {
                    imultiItems.add(new FriendItem(bean));
                }
                if (u) {
                    swiRcyAdapter.addData(imultiItems);
                } else {
                    swiRcyAdapter.setData(imultiItems);
                }
                // 20 is treated as a full page: a page of 20 keeps auto-load-more on, while 12
                // rows, or none, turn it off until a later full page.
                if (followUserBean.getList().size() < 20) {
                    swiRcyAdapter.openAutoLoadMore(false);
                } else {
                    swiRcyAdapter.openAutoLoadMore(true);
                }
            }

            @Override
            public void error(String s) {
                swipeRefreshLayout.setRefreshing(false);
                // Only an append moved page forward, so only an append rolls it back; a failed
                // replace leaves page at 0.
                if (u) {
                    page--;
                }
                swiRcyAdapter.loadFailed();
            }
        });
    }

    /**
     * One list row holding a single UserBean; convert fills item_my_friend_two from it each time
     * the row is bound.
     */
    class FriendItem implements IMultiItem {

        @Override
        public void convert(BaseViewHolder holder) {
            // Only the first image is loaded, as a circle; with an empty image list nothing is
            // loaded into the avatar here.
            if (userBean.getImages().size() > 0) {
                GlideUtil.getInstance().loadCircleImage(getApplicationContext(), holder.findImage(R.id.iv_head), (String) userBean.getImages().get(0));
            }
            ImageView ivHead = holder.findImage(R.id.iv_head);
            TextView tvTag = holder.findText(R.id.tv_tag);
            NewAgeMoneyView newAgeMoneyView = (NewAgeMoneyView) holder.find(R.id.amv);
            newAgeMoneyView.setOnlySex(userBean);

            holder.setText(R.id.tv_mes, userBean.getSign());
            holder.setText(R.id.tv_name, userBean.getNick_name());
            TextView valueTv = holder.findText(R.id.tv_close_value);
            TextView emptyTv = holder.findText(R.id.tv_close_tx);
            LinearLayout valueLl = (LinearLayout) holder.find(R.id.ll_close);

            // The avatar background and tag are reset on every bind, since a recycled row view can
            // keep state from an earlier bind.
            ivHead.setBackground(null);
            tvTag.setVisibility(View.GONE);

            holder.findImage(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //个人主页 提交userid
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                }
            });
            // An intimacy of 0 hides both texts; any other value is shown, so 35 shows "35".
            if (userBean.getIntimate() == 0) {
                emptyTv.setVisibility(View.GONE);
                valueTv.setVisibility(View.GONE);
            } else {
                emptyTv.setVisibility(View.VISIBLE);
                valueTv.setVisibility(View.VISIBLE);
                valueTv.setText(userBean.getIntimate() + "");
            }
            // This runs after the intimacy check, so CP status wins: the value text shows the CP
            // label and the other text is hidden even when intimacy is nonzero.
            if (userBean.getIs_cp() == 1) {
                emptyTv.setVisibility(View.GONE);
                valueTv.setVisibility(View.VISIBLE);
                valueTv.setText(getString(R.string.room_open_hut_chat_cp));
            }
            holder.find(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An is_cp of 0 opens the intimacy detail page for this user; any other value
                    // opens the CP level page with cp_intimate.
                    if (userBean.getIs_cp() == 0) {
                        LauncherActivity.goToCloseDetailActivity(getActivity(), userBean.getUser_id());
                    } else {
                        LauncherActivity.goToCpLevel(getContext(), userBean.getCp_intimate());
                    }

                }
            });

            // Tapping anywhere else on the row opens a private chat keyed by user id and titled
            // with the nick name.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, userBean.getUser_id(), userBean.getNick_name(), getSupportFragmentManager());
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_my_friend_two;
        }

        UserBean userBean;

        public FriendItem(UserBean userBean) {
            this.userBean = userBean;
        }

        /**
         * GridManager的参数，一行所占的份额
         */
        @Override
        public int getSpanSize() {
            return 0;
        }

    }


}
