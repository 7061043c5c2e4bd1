/*
 * Lists every comment for one item and accompanying user below a summary header. initView reads
 * item_id and accompany_user_id from a nested "bundle" extra and wires pull-to-refresh and the
 * adapter's load-more to requestCommentList; initData makes the first request while a loading
 * dialog is shown. A refresh resets pageIndex to 0, updates the header and replaces the list, and
 * a load-more increments pageIndex and appends. mIsRefreshing is true while a pull-to-refresh is
 * in flight, and touches on the list are swallowed during that time.
 */
package com.solvimex.bilinxing.business.order;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.order.bean.OrderCommentBean;
import com.solvimex.bilinxing.business.order.cell.OrderEvaluateItem;
import com.solvimex.bilinxing.business.order.cell.OrderEvaluateTitleCell;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情 - 全部评价
 */
public class OrderEvaluateDetailsActivity extends MyActivity {
    private Bundle bundle;
    private String item_id;
    private String accompany_user_id;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvEvaluate;

    private OrderEvaluateTitleCell cellEvaluateTitle; // 评价标题

    private SwiRcyAdapter adapter;

    /**
     * Zero-based page number sent to the server; it goes back to 0 on refresh, rises by 1 per
     * load-more, and is reduced again when a load-more hits error().
     */
    private int pageIndex = 0;
    /**
     * The refresh branch compares against a literal 10 when deciding whether to open auto
     * load-more; that value and this one need to change together.
     */
    private int pageSize = 10;

    // 是否正在刷新
    private boolean mIsRefreshing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate_details;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        // getExtras() must not be null here; if the inner "bundle" is missing, both ids stay null
        // and are sent in the request as they are.
        bundle = getIntent().getExtras().getBundle("bundle");
        if (bundle != null) {
            item_id = bundle.getString("item_id");
            accompany_user_id = bundle.getString("accompany_user_id");
        }

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvEvaluate = (RecyclerView) findViewById(R.id.rvEvaluate);

        cellEvaluateTitle = (OrderEvaluateTitleCell) findViewById(R.id.cellEvaluateTitle);
        cellEvaluateTitle.setType(true);

        initRecyclerView();

        smartRefreshLayout.setEnableRefresh(true);
        // The layout's own load-more is off; paging is driven only by the adapter's load-more
        // listener set below.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                requestCommentList(false);
            }
        });
        adapter.setOnLoadMoreListener(() -> {
            requestCommentList(true);
        });
        // Returning true consumes every touch, so the list can't be scrolled or tapped until the
        // refresh callbacks clear the flag.
        rvEvaluate.setOnTouchListener((v, event) -> mIsRefreshing);
    }

    @Override
    protected void initData() {
        // The dialog is closed only on the refresh path of success, error and onCodeError, which
        // is the path this first request takes.
        LoadingDialog.show(OrderEvaluateDetailsActivity.this);
        requestCommentList(false);
    }


    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvEvaluate.setLayoutManager(manager);

        adapter = new SwiRcyAdapter();
        rvEvaluate.setAdapter(adapter);
    }

    /**
     * 列表刷新
     *
     * @param loadMore 是否加载更多
     */
    private void requestCommentList(final boolean loadMore) {
        // Example: after the first load pageIndex is 0; two load-mores send "1" and then "2"; a
        // pull-to-refresh sends "0" again.
        if (loadMore) {
            pageIndex++;
        } else {
            pageIndex = 0;
        }
        PublicApi.requestOrderNewCommentList(item_id, accompany_user_id, pageIndex + "", pageSize + "", new ResponseListener() {
            @Override
            public void success(Object object) {
                if (loadMore) {
                    // 加载更多
                    OrderCommentBean entity = (OrderCommentBean) object;
                    // A null response or an empty list on a later page ends paging through
                    // loadCompleted.
                    if (entity != null && CommonUtils.hasList(entity.getList())) {
                        List<OrderCommentBean.ListBean> listBeans = entity.getList();
                        List<IMultiItem> orderEvaluateItems = new ArrayList<>();
                        for (OrderCommentBean.ListBean bean : listBeans) {
                            OrderEvaluateItem item = new OrderEvaluateItem(bean);
                            orderEvaluateItems.add(item);
                        }
                        if (orderEvaluateItems.size() == 0) {
                            adapter.loadCompleted();
                        } else {
                            adapter.addData(orderEvaluateItems);
                        }
                    } else {
                        adapter.loadCompleted();
                    }

                } else {
                    // 下拉刷新
                    LoadingDialog.stop();
                    OrderCommentBean entity = (OrderCommentBean) object;
                    if (entity != null) {
                        String comment_good_ratio = entity.getComment_good_ratio();
                        String order_number = entity.getOrder_number();
                        String comment_number = entity.getComment_number();
                        // The header is refreshed from every successful refresh response, even
                        // when it carries no list entries.
                        cellEvaluateTitle.setData(comment_good_ratio, order_number, comment_number);
                        if (CommonUtils.hasList(entity.getList())) {
                            List<OrderCommentBean.ListBean> listBeans = entity.getList();

                            List<IMultiItem> orderEvaluateItems = new ArrayList<>();
                            for (int i = 0; i < listBeans.size(); i++) {
                                OrderEvaluateItem evaluateItem = new OrderEvaluateItem(listBeans.get(i));
                                orderEvaluateItems.add(evaluateItem);
                            }
                            // Example: a full page of 10 entries keeps auto load-more open; 7
                            // entries means the last page was reached, so it is closed.
                            if (listBeans.size() >= 10) {
                                adapter.openAutoLoadMore(true);
                            } else {
                                adapter.openAutoLoadMore(false);
                            }
                            adapter.setData(orderEvaluateItems);
                        } else {
                            adapter.openAutoLoadMore(false);
                        }
                    } else {
                        adapter.openAutoLoadMore(false);
                    }

                    // Done before clearing the flag so the pull-down animation ends together with
                    // the touch block.
                    finishRefresh();
                    mIsRefreshing = false;
                }
            }

            @Override
            public void error(String msg) {
                // On a failed load-more the increment is undone, so the next attempt asks for the
                // same page again.
                if (!loadMore) {
                    mIsRefreshing = false;
                    LoadingDialog.stop();
                    adapter.loadFailed();
                    finishRefresh();
                } else {
                    pageIndex--;
                    adapter.loadFailed();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                // The parent handling runs first, then the loading dialog and refresh flag are
                // reset as in error().
                super.onCodeError(code, msg);
                if (!loadMore) {
                    mIsRefreshing = false;
                    LoadingDialog.stop();
                    adapter.loadFailed();
                } else {
                    adapter.loadFailed();
                }
            }
        });
    }


    private void finishRefresh() {
        // The first load is not started by pulling, so finishRefresh is called only when the
        // layout is actually showing a refresh.
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }


    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }
}
