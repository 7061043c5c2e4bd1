/*
 * Shows one week's open-hall log for a room as a paged list, each row giving a date, total and
 * valid open time, and a status badge chosen by is_valid. The host sets room_id and week_type
 * through setTypeData, then initData shows a loading dialog and fetches page 0. Pull-to-refresh
 * resets to page 0 and replaces the adapter's rows, while the adapter's own load-more listener
 * fetches the next page and appends it. Both paths go through requestDataWeek, whose isLoadMore
 * flag picks appending or replacing, and mIsRefreshing blocks list touches until a refresh ends.
 */
package com.solvimex.bilinxing.business.my.union.roommanager;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.business.my.union.bean.OpenHallLogBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class OpenHallLogWeekFragment extends MyLazyFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvContent;
    private SwiRcyAdapter adapter;

    private List<OpenHallLogBean> mData;
    private boolean mIsRefreshing = false;
    /**
     * Reset to 0 on pull-to-refresh and raised by one on each adapter load-more, then lowered
     * again if that load-more request fails, so it holds the last page loaded.
     */
    private int pageIndex = 0;
    /**
     * Number of rows asked for per request; a load-more page shorter than this ends paging.
     */
    private int pageSize = 10;

    /**
     * Sent with every request; they stay null unless setTypeData runs before initData.
     */
    private String room_id, week_type;

    /**
     * Only stores the two values and sends no request, so a change takes effect on the next
     * refresh or page.
     */
    public void setTypeData(String room_id, String week_type) {
        this.room_id = room_id;
        this.week_type = week_type;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_union_open_hall_log_week;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvContent = findViewById(R.id.rvContent);

        initRecyclerView();
        initListener();
    }

    @Override
    protected void initData() {
        // The dialog is stopped in both the success and the error callback of the request.
        LoadingDialog.show(getActivity());
        requestDataWeek(false);
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SwiRcyAdapter();
        adapter.setEmptyLayout(R.layout.default_empty);
        rvContent.setAdapter(adapter);

        // Swallow touches on the list while a refresh is in progress
        rvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
    }

    private void initListener() {
        // The layout's own load-more stays off and its onLoadMore below is empty; paging comes
        // from the adapter's OnLoadMoreListener instead.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set before the request so list touches are swallowed until success or error
                // clears it.
                mIsRefreshing = true;
                pageIndex = 0;
                requestDataWeek(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request goes out, so the request asks for the next page.
                pageIndex++;
                requestDataWeek(true);
            }
        });
    }

    /**
     * Fetches page pageIndex; with isLoadMore true the rows are appended, otherwise they replace
     * the list and end a refresh.
     */
    private void requestDataWeek(boolean isLoadMore) {
        PublicApi.getUnionRoomOpenHallLog(room_id, week_type, pageIndex, pageSize, new ResponseListener() {
            @Override
            public void success(Object o) {
                LoadingDialog.stop();
                List<IMultiItem> data = new ArrayList<>();

                OpenHallLogBean response = (OpenHallLogBean) o;

                // Load-more path appends every row. With pageSize 10, a page of 7 rows calls
                // loadCompleted to end paging, while a full page of 10 re-opens auto load-more.
                if (isLoadMore) {
                    if (response != null) {
                        List<OpenHallLogBean.ListBean> list = response.getList();
                        for (int i = 0; i < list.size(); i++) {
                            data.add(new WeekContentItem(list.get(i)));
                        }
                        adapter.addData(data);
                        if (list.size() < pageSize) {
                            adapter.loadCompleted();
                        } else {
                            adapter.openAutoLoadMore(true);
                        }
                    }
                } else {
                    // Only the first load and pull-to-refresh reach here; the refresh header is
                    // closed if it is showing.
                    if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }

                    if (response != null) {
                        List<OpenHallLogBean.ListBean> list = response.getList();
                        // An empty or missing list calls loadFailed rather than setData, so the
                        // old rows are not replaced by an empty list.
                        if (CommonUtils.hasList(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                data.add(new WeekContentItem(list.get(i)));
                            }
                            adapter.setData(data);
                        } else {
                            adapter.loadFailed();
                        }
                    } else {
                        adapter.loadFailed();
                    }

                    // Cleared only on this path, since the load-more branch never sets it.
                    mIsRefreshing = false;
                }
            }

            @Override
            public void error(String msg) {
                // Shared by both paths: the header is closed and the dialog stopped whichever
                // request failed.
                if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
                LoadingDialog.stop();

                if (isLoadMore) {
                    pageIndex--;
                }
                adapter.loadFailed();
                mIsRefreshing = false;
            }
        });
    }

    /**
     * Binds one log entry to a row; static, so it holds only its bean and no reference to the
     * fragment.
     */
    private static class WeekContentItem implements IMultiItem {

        private OpenHallLogBean.ListBean bean;

        public WeekContentItem(OpenHallLogBean.ListBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_union_openhalllog_week;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder viewHolder) {
            TextView tvDate = viewHolder.find(R.id.tvDate);
            TextView tvTimeTotal = viewHolder.find(R.id.tvTimeTotal);
            TextView tvTimeValid = viewHolder.find(R.id.tvTimeValid);
            TextView tvStatus = viewHolder.find(R.id.tvStatus);

            String created_at = bean.getCreated_at();
            String opened_str = bean.getOpened_str();
            String opened_valid_str = bean.getOpened_valid_str();
            String is_valid = bean.getIs_valid();

            // created_at is parsed to a timestamp and reformatted by TimeUtil; if it is empty or
            // fails to parse, tvDate keeps whatever text it already had.
            if (!TextUtils.isEmpty(created_at)) {
                try {
                    String date = TimeUtil.getDate(2, TimeUtil.dateToStamp(created_at));
                    tvDate.setText(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            tvTimeTotal.setText(opened_str);
            tvTimeValid.setText(opened_valid_str);
            // Only the exact string "1" gets the first style and text; null, "0" or any other
            // value gets the second.
            if ("1".equals(is_valid)) {
                tvStatus.setBackground(tvStatus.getContext().getResources().getDrawable(R.drawable.shape_solid_7cfff3_righttop_leftbottom_cor_9));
                tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.main_black));
                tvStatus.setText(tvStatus.getContext().getString(R.string.common_union_dabiao));
            } else {
                tvStatus.setBackground(tvStatus.getContext().getResources().getDrawable(R.drawable.shape_solid_fc486c_righttop_leftbottom_cor_9));
                tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.white));
                tvStatus.setText(tvStatus.getContext().getString(R.string.common_union_weidabiao));
            }
        }
    }
}
