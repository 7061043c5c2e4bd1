/*
 * Shows a paged list of users from PublicApi.getBrowseList, called with "0" and a page number.
 * initView builds the adapter with a footer and a load-more listener. initData resets the page to
 * 0 and replaces the list. Each load-more increments the shared page counter and appends, and
 * rolls the counter back if the request fails. Whether auto load-more stays on is decided by the
 * size of the first page. Each ZuJiItem row shows avatar, name, gender icon, a total, the browse
 * date, and opens that user's home page when tapped.
 */
package com.solvimex.bilinxing.business.my;

import android.view.View;
import android.widget.ImageView;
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
import com.solvimex.bilinxing.util.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ZuJiActivity extends MyActivity {

    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Page index sent to the API as a string. It starts at 0, is incremented before each load-more
     * request and is decremented again on failure.
     */
    private int page=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_zu_ji;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        list = (RecyclerView) findViewById(R.id.list);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        linearLayoutManager = new LinearLayoutManager(getContext());
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // Stops the spinner immediately after starting the request, before any data
                // arrives; initData's success callback also stops it.
                srl.setRefreshing(false);
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.addFootLayout(R.layout.item_zuji_bottom);
        // Auto load-more is on before the first response arrives; initData's success callback then
        // keeps it on or turns it off based on the first page's size.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so it asks for the next page. Example: after page
                // 0, a scroll requests page 1; if that fails, the error path restores 0, so the
                // next scroll asks for page 1 again.
                page++;
                PublicApi.getBrowseList("0",page+"", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        FollowUserBean followUserBean = (FollowUserBean) o;
                        List<UserBean> userBeanList = followUserBean.getList();
                        List<IMultiItem> multiItemList = new ArrayList<>();
                        for (UserBean userBean : userBeanList) {
                            multiItemList.add(new ZuJiItem(userBean));
                        }
                        // An empty page tells the adapter loading is complete and adds nothing; a
                        // non-empty page is appended after the existing rows.
                        if (userBeanList.size()==0){
                            swiRcyAdapter.loadCompleted();
                        }else {
                            swiRcyAdapter.addData(multiItemList);
                        }
                    }

                    @Override
                    public void error(String msg) {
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
    protected void mainEven(MessageBean even) {

    }

    @Override
    protected void backgroundEven(MessageBean even) {

    }

    @Override
    protected void initData() {
        // A refresh restarts paging, so the next load-more after it asks for page 1 regardless of
        // how far paging had gone.
        page=0;
        PublicApi.getBrowseList("0", page+"", new ResponseListener() {
            @Override
            public void success(Object o) {
                FollowUserBean followUserBean = (FollowUserBean) o;
                List<UserBean> userBeanList = followUserBean.getList();
                srl.setRefreshing(false);
                List<IMultiItem> multiItemList = new ArrayList<>();
                for (UserBean userBean : userBeanList) {
                    multiItemList.add(new ZuJiItem(userBean));
                }
                swiRcyAdapter.setData(multiItemList);
                // More than 10 rows keeps auto load-more on; 10 or fewer turns it off. Example: 10
                // rows turns it off, 11 keeps it on.
                if (userBeanList.size()>10){
                    swiRcyAdapter.openAutoLoadMore(true);
                }else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String msg) {
                // On failure the adapter shows its failed-load state and the page counter stays at
                // 0.
                swiRcyAdapter.loadFailed();
            }
        });
    }

    /**
     * One list row per UserBean. It is an inner class so it can use the activity's getContext for
     * image loading and navigation.
     */
    private class ZuJiItem implements IMultiItem {

        private UserBean userBean;

        public ZuJiItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_zuji;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(
                    getContext(),
                    holder.findImage(R.id.iv),
                    userBean.gethead(),
                    userBean.getGender()
            );
            holder.setText(R.id.tv_name,userBean.getNick_name());
            ImageView imageView = (ImageView) holder.find(R.id.ivGender);
            // A gender above 1 selects the girl icon; 1, 0 and any lower value select the boy
            // icon. Example: 2 gives girl, 1 gives boy.
            if (userBean.getGender() > 1) {
                imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.gender_girl_trends));
            } else {
                imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.gender_boy_trends));
            }
            TextView tv_type = (TextView) holder.find(R.id.tv_type);
            // The fwltdezy string is a format pattern with the user's total inserted at its
            // placeholder.
            tv_type.setText(String.format(tv_type.getContext().getString(R.string.fwltdezy), userBean.getTotal()));
            // browse_timestamp is read as seconds and multiplied by 1000 to get milliseconds.
            // Example: "1700000000" becomes 1700000000000 ms, formatted as year-month-day in the
            // device's default time zone. A null or non-numeric value throws
            // NumberFormatException.
            holder.setText(R.id.tv_time,new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(userBean.getBrowse_timestamp()) * 1000L));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the home page of the user bound to this row, using the row's own
                    // user_id.
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                }
            });
        }
    }
}
