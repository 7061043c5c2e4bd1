/*
 * Lists users from PublicApi.getBlackList one page at a time. Each row shows an avatar, a nickname
 * and a NewAgeMoneyView, and opens that user's home page on tap. initData loads page 0, replaces
 * the adapter contents and turns auto load-more on only when that page holds more than 10 users;
 * the load-more listener set in initView then requests the next page and appends it. Both paths
 * share the page field: initData resets it to 0, and load-more advances it before each request and
 * rolls it back on failure.
 */
package com.solvimex.bilinxing.business.my;

import android.view.View;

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
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

public class UserHeiMindanActivity extends MyActivity {
    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;

    @Override
    protected void initView() {
        list = (RecyclerView) findViewById(R.id.list);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);

        linearLayoutManager = new LinearLayoutManager(getContext());
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when the reload finishes; initData
                // then resets page to 0 and replaces the rows.
                srl.setRefreshing(false);
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Load-more is switched on before the first page arrives; the success callback in initData
        // then sets it from that page's size.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so repeated triggers ask for successive
                // pages.
                page++;
                final int requestedPage = page;

                PublicApi.getBlackList("0", page + "", new ResponseListener() {
                    @Override
                    public void error(String errStr) {
                        // Rolls back only if nothing has changed page since this request. For
                        // example, a refresh that resets page to 0 while page 3 is loading leaves
                        // it at 0.
                        if (page == requestedPage) {
                            page--;
                        }
                        swiRcyAdapter.loadFailed();
                    }

                    @Override
                    public void success(Object object) {
                        FollowUserBean followUserBean = (FollowUserBean) object;
                        List<UserBean> userBeans = followUserBean.getList();

                        List<IMultiItem> blackItems = new ArrayList<>();
                        for (UserBean userBean : userBeans) {
                            blackItems.add(new BlackItem(userBean));
                        }
                        // An empty page marks the end of the list; any non-empty page is appended
                        // and loading stays open.
                        if (userBeans.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(blackItems);
                        }
                    }
                });
            }
        });
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);
    }

    /**
     * Index of the last page requested, where 0 is the first page. Reload and load-more both read
     * and write it.
     */
    private int page = 0;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void backgroundEven(MessageBean message) {

    }

    @Override
    protected void initData() {
        page = 0;
        PublicApi.getBlackList("0", page + "", new ResponseListener() {
            @Override
            public void error(String errStr) {
                // On failure the current rows stay. This callback does not touch the spinner,
                // which the refresh listener has already hidden.
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void success(Object object) {
                FollowUserBean followUserBean = (FollowUserBean) object;
                List<UserBean> userBeans = followUserBean.getList();

                srl.setRefreshing(false);
                List<IMultiItem> blackItems = new ArrayList<>();
                for (UserBean userBean : userBeans) {
                    blackItems.add(new BlackItem(userBean));
                }

                swiRcyAdapter.setData(blackItems);
                // A first page of more than 10 users is taken to mean more pages may follow. For
                // example, 11 users enable auto load-more, while 10 or fewer disable it.
                if (userBeans.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }
        });
    }


    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_hei_mindan;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    /**
     * Row for one user; the user given at construction is used both for binding and for the click
     * target.
     */
    public class BlackItem implements IMultiItem {
        private UserBean userBean;

        public BlackItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_lahei;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv), userBean.gethead());
            holder.setText(R.id.tv_name, userBean.getNick_name());
            NewAgeMoneyView newAgeMoneyView = (NewAgeMoneyView) holder.find(R.id.amv);
            newAgeMoneyView.setUserSmar(userBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the tapped user's home page, passing that user's id.
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                }
            });
        }
    }
}
