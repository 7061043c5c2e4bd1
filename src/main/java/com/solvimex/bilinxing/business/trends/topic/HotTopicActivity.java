/*
 * Shows hot topics as a paged list with pull-to-refresh. initView builds the adapter and registers
 * the listeners. initData loads page 0 as a refresh. A refresh resets page and replaces the rows,
 * while load-more raises page and appends rows. Each topic becomes a TopicItem row, and tapping a
 * row opens that topic's detail screen.
 */
package com.solvimex.bilinxing.business.trends.topic;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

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
import com.solvimex.bilinxing.bean.TopicBean;
import com.solvimex.bilinxing.bean.TopicListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门话题
 */
public class HotTopicActivity extends MyActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout swipeRefreshLayout;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Starts at 0. It is raised before a load-more request and lowered again if that request
     * fails, so a retry asks for the same page.
     */
    private int page;
    private int limit = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_with_titlebar;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void mainEven(MessageBean msg) {
    }

    @Override
    protected void backgroundEven(MessageBean msg) {

    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getApplicationContext().getResources().getString(R.string.trends_publish_theme_title_rmht));
        swiRcyAdapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(swiRcyAdapter);
        swiRcyAdapter.openAutoLoadMore(true);
        addListener();
    }


    @Override
    protected void initData() {
        getData(true);
    }

    private void addListener() {
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getData(false);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page.
                page = 0;
                getData(true);
            }
        });
    }

    private void getData(final boolean isRefresh) {
        // limit matches the 10-topic page size used to detect the last page.
        PublicApi.getTrendsTopicList(page, limit, new ResponseListener<TopicListBean>() {
            @Override
            public void success(TopicListBean topicBeanList) {
                // The spinner is stopped on both success and error, so a finished refresh never
                // leaves it spinning.
                swipeRefreshLayout.setRefreshing(false);
                List<IMultiItem> list = new ArrayList<>();
                for (TopicBean topicBean : topicBeanList.getList()) {
                    list.add(new TopicItem(topicBean));
                }
                // A refresh replaces the rows, and load-more appends to them.
                if (isRefresh) {
                    swiRcyAdapter.setData(list);
                } else {
                    swiRcyAdapter.addData(list);
                }
                // A full page may have more after it, so auto load-more stays on. A short page,
                // such as 7 items, turns it off. If the last page holds exactly 10 items, one more
                // request returns an empty page and then turns it off.
                if (topicBeanList.getList().size() >= 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String msg) {
                swipeRefreshLayout.setRefreshing(false);
                // Only load-more raised page, so only that path undoes the increment. A failed
                // refresh keeps page at 0.
                if (!isRefresh) {
                    page--;
                }
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Wraps one topic as a list row. The row shows the topic name with the hash mark and opens the
     * detail screen with its id and name.
     */
    class TopicItem implements IMultiItem {

        private TopicBean topicBean;

        public TopicItem(TopicBean topicBean) {
            this.topicBean = topicBean;
        }

        @Override
        public void convert(BaseViewHolder viewHolder) {
            viewHolder.findText(R.id.tv_content)
                    .setText(getResources().getString(R.string.hash_mark, topicBean.getTopic_name()));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToTopicDetailActivity(getContext(), topicBean.getTopic_id(), topicBean.getTopic_name());
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_hot_topic;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
