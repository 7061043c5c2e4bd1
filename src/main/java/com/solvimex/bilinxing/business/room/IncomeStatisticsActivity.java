/*
 * Lists the current user's income records in the current room, 20 per page, under a header row
 * that shows the total diamonds. initData shows a loading dialog and requests page 0.
 * Pull-to-refresh also restarts at page 0, and the adapter's auto load-more increments the page
 * and appends. Every path goes through requestData, whose isLoadMore flag chooses between
 * appending rows and rebuilding the list with its header. Requests use the room and user ids read
 * in initView.
 */
package com.solvimex.bilinxing.business.room;

import android.widget.TextView;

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
import com.solvimex.bilinxing.bean.IncomeBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class IncomeStatisticsActivity extends MyActivity {
    private String user_id;
    private String room_id;
    private RecyclerView rvContent;
    private SwiRcyAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Zero-based page index sent with a page size of 20. A failed load-more rolls it back by one.
     */
    private int page = 0;
    private boolean mIsRefreshing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_income_statistics;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SwiRcyAdapter();
        adapter.openAutoLoadMore(true);
        // R.layout.default_empty is registered as the adapter's empty layout.
        adapter.setEmptyLayout(R.layout.default_empty);
        rvContent.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page += 1;
                // Load-more requests append rows only, without a new header.
                requestData(true);
            }
        });
        smartRefreshLayout.setEnableRefresh(true);
        // The refresh layout's own load-more is off, so its onLoadMore below stays empty. Paging
        // comes only from the adapter.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // room_id stays null when there is no current room. It is then passed to the request as
        // is.
        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
        if (roomBean != null) {
            room_id = roomBean.getRoom_id();
        }
        user_id = UserManager.user_id;

    }

    @Override
    protected void mainEven(MessageBean responseBean) {

    }

    @Override
    protected void backgroundEven(MessageBean responseBean) {

    }

    @Override
    protected void initData() {
        LoadingDialog.show(this);
        page = 0;
        requestData(false);
    }

    private void requestData(boolean isLoadMore) {
        // Fixed page size of 20. The callback reads isLoadMore from the enclosing call, so each
        // reply is handled the way its request was made.
        PublicApi.getUserIncomeStatistics(room_id, user_id, page, 20, new ResponseListener() {
            @Override
            public void success(Object data) {
                IncomeBean mIncomeBean = (IncomeBean) data;
                // A null reply or an empty list on a later page marks loading as complete.
                if (isLoadMore) {
                    if (mIncomeBean != null && CommonUtils.hasList(mIncomeBean.getList())) {
                        List<IncomeBean.ListBean> listBeanList = mIncomeBean.getList();
                        List<IMultiItem> multiItems = new ArrayList<>();
                        for (IncomeBean.ListBean listBean : listBeanList) {
                            ItemContent itemContent = new ItemContent(listBean);
                            multiItems.add(itemContent);
                        }
                        adapter.addData(multiItems);
                    } else {
                        adapter.loadCompleted();
                    }
                } else {
                    // The first page is rebuilt with the header at position 0 carrying
                    // total_diamond, followed by one row per record. With 3 records the adapter
                    // holds 4 items.
                    if (mIncomeBean != null && CommonUtils.hasList(mIncomeBean.getList())) {
                        List<IncomeBean.ListBean> listBeanList = mIncomeBean.getList();
                        List<IMultiItem> multiItems = new ArrayList<>();
                        ItemHeader itemHeader = new ItemHeader(mIncomeBean.getTotal_diamond());
                        multiItems.add(itemHeader);
                        for (IncomeBean.ListBean listBean : listBeanList) {
                            ItemContent itemContent = new ItemContent(listBean);
                            multiItems.add(itemContent);
                        }
                        adapter.setData(multiItems);

                    } else {
                        // An empty first page clears any rows still shown from earlier loads.
                        setEmpty();
                    }
                    // The spinner and dialog are stopped only on the first-page path. Load-more
                    // replies leave them alone.
                    stopRefresh();
                    LoadingDialog.stop();
                }
            }

            @Override
            public void error(String error) {
                if (isLoadMore) {
                    // A failed later page is rolled back, so the next load-more asks for it again.
                    page -= 1;
                    adapter.loadCompleted();
                } else {
                    stopRefresh();
                    LoadingDialog.stop();
                    ToastUtils.show(error);
                    setEmpty();
                }
            }

            @Override
            public void onCodeError(int code, String error) {
                // Server error codes are handled the same way as error: a later page rolls back
                // the counter, and the first page stops the indicators, shows the message and
                // clears the list.
                if (isLoadMore) {
                    page -= 1;
                    adapter.loadCompleted();
                } else {
                    stopRefresh();
                    LoadingDialog.stop();
                    ToastUtils.show(error);
                    setEmpty();
                }
            }
        });
    }

    /**
     * Clears the adapter's backing list in place and redraws. Guarded so an early call before
     * initView does nothing.
     */
    private void setEmpty() {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * finishRefresh runs only while a pull gesture is active. A first load from initData, which
     * shows only the dialog, skips it.
     */
    private void stopRefresh() {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Header row at position 0 that shows the total diamond count as the server sends it.
     */
    private class ItemHeader implements IMultiItem {

        private String diamondTotal;

        public ItemHeader(String diamond_total) {
            this.diamondTotal = diamond_total;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_incomestatistics_header;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvHeaderNumber = (TextView) holder.find(R.id.tvHeaderNumber);
            tvHeaderNumber.setText(diamondTotal);
        }
    }

    /**
     * One income record: the user's nickname and ID, the diamond amount and a time description.
     */
    private class ItemContent implements IMultiItem {

        private IncomeBean.ListBean bean;

        public ItemContent(IncomeBean.ListBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_incomestatistics_content;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvNickName = (TextView) holder.find(R.id.tvNickName);
            TextView tvID = (TextView) holder.find(R.id.tvID);
            TextView tvContentTime = (TextView) holder.find(R.id.tvContentTime);
            TextView tvContentNum = (TextView) holder.find(R.id.tvContentNum);
            IncomeBean.ListBean.UserBean userBean = bean.getUser();
            // Name and ID are cleared when the row has no user. Amount and time are always
            // written.
            if (userBean != null) {
                tvNickName.setText(userBean.getNickname());
                // The user's uid is shown after an "ID:" prefix.
                tvID.setText("ID:" + userBean.getUser_uid());
            } else {
                tvNickName.setText("");
                tvID.setText("");
            }
            tvContentNum.setText(bean.getDiamond_total());
            tvContentTime.setText(bean.getTime_desc());
        }
    }
}
