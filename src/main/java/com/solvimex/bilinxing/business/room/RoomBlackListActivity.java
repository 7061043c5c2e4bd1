/*
 * Lists the users blacklisted in one room, page by page, and lets each one be removed from the
 * list. The room id comes from the intent extra "room_id" and is used by both the list request and
 * the removal request. initData shows a loading dialog and asks for page 0. Pull-to-refresh also
 * resets to page 0 and replaces the rows, while the adapter's auto load-more asks for the next
 * page and appends it. The two paths share pageIndex: refresh sets it to 0, load-more raises it by
 * one, and a failed load-more lowers it again. Tapping cancel on a row calls the setting request
 * and removes that row on success.
 */
package com.solvimex.bilinxing.business.room;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.business.room.bean.RoomBlackListBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RoomBlackListActivity extends MyActivity {

    /**
     * Read from the extra "room_id" in initView; it is null if the extra is missing and is sent as
     * is with both requests.
     */
    private String room_id;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvContent;
    private SwiRcyAdapter adapter;

    /**
     * Zero-based page number sent with each list request.
     */
    private int pageIndex = 0;
    /**
     * The page length sent to the server. It is also the threshold for auto load-more: a refresh
     * that returns at least 10 rows turns it on.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_blacklist;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void initView() {
        room_id = getIntent().getStringExtra("room_id");
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvContent = findViewById(R.id.rvContent);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(linearLayoutManager);
        adapter = new SwiRcyAdapter();
        // Turned on before any data arrives; the first refresh result decides whether it stays on.
        adapter.openAutoLoadMore(true);
        rvContent.setAdapter(adapter);
        smartRefreshLayout.setEnableRefresh(true);
        // The layout's own load-more is off, so its empty onLoadMore below goes unused; paging
        // runs through the adapter's listener instead.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts again from page 0.
                pageIndex = 0;
                requestData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request and rolled back on error, so after a
                // failure the next load asks for the same page again.
                pageIndex++;
                requestData(true);
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog is stopped only on the refresh path, in both success and error.
        LoadingDialog.show(this);
        pageIndex = 0;
        requestData(false);
    }

    private void requestData(boolean isLoadMore) {
        // isLoadMore is captured by the callback and decides whether the result is appended or
        // replaces the rows.
        PublicApi.getRoomLaHeiList(room_id, pageIndex, pageSize, new ResponseListener() {
            @Override
            public void success(Object data) {
                RoomBlackListBean blackListBean = (RoomBlackListBean) data;
                // Example with pageSize 10: page 0 returns 10 rows, so load-more stays on. The
                // next load asks for page 1, gets 3 rows and appends them. The load after that
                // asks for page 2, gets none, and calls loadCompleted.
                if (isLoadMore) {
                    if (blackListBean != null && blackListBean.getList() != null && blackListBean.getList().size() > 0) {
                        List<RoomBlackListBean.ListBean> listBeans = blackListBean.getList();
                        List<IMultiItem> iMultiItemList = new ArrayList<>();
                        for (RoomBlackListBean.ListBean listBean : blackListBean.getList()) {
                            iMultiItemList.add(new RoomBlackListItem(listBean));
                        }
                        adapter.addData(iMultiItemList);
                    } else {
                        // An empty or missing page ends this load with loadCompleted. pageIndex
                        // stays at the page that was just requested.
                        adapter.loadCompleted();
                    }
                } else {
                    // On refresh, the old rows are replaced by the result, even when it is empty.
                    List<IMultiItem> iMultiItemList = new ArrayList<>();
                    if (blackListBean != null && blackListBean.getList() != null && blackListBean.getList().size() > 0) {
                        for (RoomBlackListBean.ListBean listBean : blackListBean.getList()) {
                            iMultiItemList.add(new RoomBlackListItem(listBean));
                        }
                    }
                    adapter.setData(iMultiItemList);
                    // A full page of pageSize items or more turns auto load-more on, a shorter
                    // page turns it off.
                    if (blackListBean != null && blackListBean.getList() != null && blackListBean.getList().size() >= pageSize) {
                        adapter.openAutoLoadMore(true);
                    } else {
                        adapter.openAutoLoadMore(false);
                    }
                    // finishRefresh does nothing unless the layout is refreshing, so these two
                    // calls work for both the first load and pull-to-refresh.
                    finishRefresh();
                    LoadingDialog.stop();
                }
            }

            @Override
            public void error(String error) {
                // A failed first load or refresh only stops the indicators and keeps the rows
                // already shown.
                if (!isLoadMore) {
                    finishRefresh();
                    LoadingDialog.stop();
                } else {
                    pageIndex--;
                    adapter.loadCompleted();
                }
            }
        });
    }

    /**
     * Skips a null layout and finishes only a refresh that is actually running.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    private class RoomBlackListItem implements IMultiItem {

        /**
         * Row data for one blacklisted user.
         */
        private RoomBlackListBean.ListBean bean;

        public RoomBlackListItem(RoomBlackListBean.ListBean listBean) {
            this.bean = listBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivHead = (ImageView) holder.find(R.id.ivHead);
            TextView tvName = (TextView) holder.find(R.id.tvName);
            TextView tvTime = (TextView) holder.find(R.id.tvTime);
            TextView tvCancel = (TextView) holder.find(R.id.tvCancel);
            String time = bean.getCreate_time();
            // An empty time clears the TextView's text.
            if (!TextUtils.isEmpty(time)) {
                tvTime.setText(time);
            } else {
                tvTime.setText("");
            }
            // If gender is non-empty, the head-portrait loader is used with the gender converted
            // by CovertUtil.stringToInt; otherwise a plain circle image is loaded.
            if (!TextUtils.isEmpty(bean.getGender())) {
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivHead.getContext(), ivHead, bean.getAvatar(), CovertUtil.stringToInt(bean.getGender()));
            } else {
                GlideUtil.getInstance().loadCircleImage(ivHead.getContext(), ivHead, bean.getAvatar());
            }
            tvName.setText(bean.getNickname());
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends this row's user id with the value "1". On success only this item is
                    // removed from the adapter and the page is not reloaded.
                    PublicApi.getRoomLaHeiSetting(room_id, bean.getUser_id(), "1", new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            if (adapter != null) {
                                adapter.removeData(RoomBlackListItem.this);
                            }
                            ToastUtils.show(getString(R.string.regieter_chenggong));
                        }

                        @Override
                        public void error(String error) {
                            // The error text passed to the listener is shown as the toast.
                            ToastUtils.show(error);
                        }
                    });
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_blacklist;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
