/*
 * Shows a paged list of visitors to the current user, with swipe-to-refresh and automatic
 * load-more. initData fetches page 0 and replaces the adapter's rows. The load-more listener set
 * up in initView raises the shared page counter and appends each later page. Both paths use the
 * same srl and swiRcyAdapter fields, so initData relies on initView having run first. Each row is
 * a FangKeItem that draws one visitor and opens that user's home page when tapped.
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

public class FangKeActivity extends MyActivity {
    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Index of the most recently loaded page. Pages start at 0.
     */
    private int page = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fang_ke;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }


    @Override
    protected void initView() {
        list = findViewById(R.id.list);
        srl = findViewById(R.id.srl);
        linearLayoutManager = new LinearLayoutManager(getContext());

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once instead of when the reload finishes, and the list
                // is then rebuilt from page 0.
                srl.setRefreshing(false);
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Auto load-more starts out on here, but initData turns it on or off again after each full
        // reload.
        swiRcyAdapter.addFootLayout(R.layout.item_zuji_bottom);
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent and stepped back on failure; only
                // success appends rows.
                page++;
                // The first argument is always "0" and the page goes as a string; right after
                // initData, the first load-more asks for page "1".
                PublicApi.getVisitorList("0",page+"",new ResponseListener(){
                    @Override
                    public void success(Object result) {
                        FollowUserBean followUserBean = (FollowUserBean)result;
                        List<UserBean> userBeans = followUserBean.getList();
                        List<IMultiItem> fangKeItems = new ArrayList<>();
                        for (UserBean us : userBeans){
                            fangKeItems.add(new FangKeItem(us));
                        }
                        // An empty page counts as the end of the data; unlike a failure, the page
                        // counter is not stepped back.
                        if (userBeans.size() == 0){
                            swiRcyAdapter.loadCompleted();
                        }else{
                            swiRcyAdapter.addData(fangKeItems);
                        }
                    }

                    @Override
                    public void error(String e) {
                        // Stepping back means a retry asks for the same page again instead of
                        // skipping it.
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
    protected void initData() {
        // Resetting the counter means the next load-more after a refresh asks for page 1, not for
        // one past the old position.
        page =0;
        PublicApi.getVisitorList("0",page+"",new ResponseListener(){
            @Override
            public void success(Object result) {
                FollowUserBean followUserBean = (FollowUserBean)result;
                List<UserBean> userBeans = followUserBean.getList();
                srl.setRefreshing(false);
                List<IMultiItem> fangKeItems = new ArrayList<>();
                for (UserBean us : userBeans){
                    fangKeItems.add(new FangKeItem(us));
                }
                swiRcyAdapter.setData(fangKeItems);
                // Only a first page longer than 10 rows enables load-more: 11 rows turns it on,
                // while exactly 10 turns it off.
                if (userBeans.size() > 10){
                    swiRcyAdapter.openAutoLoadMore(true);
                }else{
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String e) {
                // On failure the current rows stay, and the adapter is only told that loading
                // failed.
                swiRcyAdapter.loadFailed();
            }
        });
    }

    @Override
    protected void backgroundEven(MessageBean msg) {

    }

    @Override
    protected void mainEven(MessageBean msg) {

    }
    /**
     * Adapter row for one visitor; all binding happens in convert each time the row is shown.
     */
    public class FangKeItem implements IMultiItem {
        private UserBean userBean;

        public FangKeItem(UserBean userBean) {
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
            GlideUtil.getInstance().loadCircleImage(getContext(),holder.findImage(R.id.iv),userBean.gethead());
            holder.setText(R.id.tv_name,userBean.getNick_name());
            ImageView gender = (ImageView) holder.find(R.id.ivGender);
            // A gender value of 2 or more gets the girl icon; 0 and 1 get the boy icon.
            if (userBean.getGender() > 1) {
                gender.setImageDrawable(gender.getContext().getResources().getDrawable(R.drawable.gender_girl_trends));
            } else {
                gender.setImageDrawable(gender.getContext().getResources().getDrawable(R.drawable.gender_boy_trends));
            }
            TextView textView = (TextView) holder.find(R.id.tv_type);
            // The localized format string is filled with the user's total from getTotal.
            textView.setText(String.format(textView.getContext().getString(R.string.fwlndezy),userBean.getTotal()));
            // visit timestamp is in seconds
            holder.setText(R.id.tv_time,new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(userBean.getVisitor_timestamp())*1000));
            // The listener is set again on every bind, so a recycled row always opens the user it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(),userBean.getUser_id());
                }
            });
        }
    }
}
