/*
 * Shows the paged draw-record list for a luck_id in a centered dialog, with pull-to-refresh and
 * load-more. Both paths share the page field: refresh resets it to 0 and reloads, while load-more
 * increments it before fetching and steps it back on error so the failed page is requested again.
 * A first page of 20 or more records turns on auto load-more, and a short page during load-more
 * marks loading complete.
 */
package com.solvimex.bilinxing.business.room.apollo.gashaponpurple;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawRecordListBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each record becomes one row built by ZhongJjlItem.
 */
public class GashaponPurpleCollectRecordDialog extends BaseBottomDialog {
     private TextView tvTitle;

    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Zero-based page index, sent to the API as a string. It only changes in the refresh and
     * load-more handlers and in the error rollback.
     */
    private int page = 0;
    private String luck_id;

    public GashaponPurpleCollectRecordDialog(String luck_id) {
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gashapon_purple_daily_list;
    }

    @Override
    public void bindView(View view) {
        initView(view);
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tvTitle);
        list = view.findViewById(R.id.list);
        srl = view.findViewById(R.id.srl);
        tvTitle.setText(tvTitle.getContext().getString(R.string.gashapon_purple_lwjl));
        swiRcyAdapter = new SwiRcyAdapter();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                getRoomData(true);
            }
        });
        // Load-more stays off until a first page proves full, so a short list never triggers a
        // request for page 1.
        swiRcyAdapter.openAutoLoadMore(false);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getRoomData(false);

            }
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(swiRcyAdapter);
        // The initial load counts as a first page, so it replaces the adapter data rather than
        // appending.
        getRoomData(true);
    }

    /**
     * IsFirs true replaces all rows and decides whether load-more is enabled. False appends the
     * rows and may end paging.
     */
    private void getRoomData(boolean IsFirs) {
        PublicApi.getRoomLuckDrawRecordList(luck_id, page + "", new ResponseListener() {
            @Override
            public void success(Object data) {
                // The success payload must be a List of RoomLuckDrawRecordListBean; the unchecked
                // cast fails at the loop if it holds other types.
                List<RoomLuckDrawRecordListBean> list = (List) data;
                srl.setRefreshing(false);
                List<IMultiItem> mlist = new ArrayList<>();
                for (RoomLuckDrawRecordListBean item : list
                ) {
                    mlist.add(new ZhongJjlItem(item));
                }

                if (IsFirs) {
                    swiRcyAdapter.setData(mlist);
                    // More than 19 means a full page of at least 20. For example, 20 records
                    // enable load-more, and 12 records keep it off.
                    if (list.size() > 19) {
                        swiRcyAdapter.openAutoLoadMore(true);
                    } else {
                        swiRcyAdapter.openAutoLoadMore(false);

                    }
                } else {
                    if (list.size() < 20) {
                        // the last page still carries records to show
                        swiRcyAdapter.addData(mlist);
                        swiRcyAdapter.loadCompleted();
                    } else {
                        // A full page keeps load-more open, so the next scroll requests the
                        // following page.
                        swiRcyAdapter.addData(mlist);
                    }
                }

            }

            @Override
            public void error(String msg) {
                // The load-more footer is marked failed and the refresh indicator is stopped.
                srl.setRefreshing(false);
                if (!IsFirs) {
                    // Only a load-more increments page, so only it rolls back. For example, a
                    // failed page 2 returns page to 1, and the next load-more asks for 2 again.
                    page--;
                }
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int code) {
                // Only the refresh indicator is stopped; page and the footer state are left as
                // they are.
                srl.setRefreshing(false);
            }

        });
    }

    /**
     * An inner class, so convert can use the dialog's getContext and getString.
     */
    public class ZhongJjlItem implements IMultiItem {
        private RoomLuckDrawRecordListBean blackListBean;

        public ZhongJjlItem(RoomLuckDrawRecordListBean blackListBean) {
            this.blackListBean=blackListBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gashapon_purplle_giftrecord;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_liwu), blackListBean.getImage());
            // Builds the text as name, "x", count, then the price and the currency string in
            // parentheses; name "A", num 3 and price 100 give "Ax3(100…)" followed by the suffix.
            String tvgiftname=blackListBean.getName()+"x"+blackListBean.getNum()+ "("+blackListBean.getPrice() + getString(R.string.read_envelop_zs)+")";
            holder.findText(R.id.tv_title).setText(tvgiftname);
            holder.findText(R.id.tv_data).setText(""+blackListBean.getCreatedAt());
        }
    }
}
