/*
 * Shows a centered dialog that lists luck-draw records for one luck_id page by page, with
 * pull-to-refresh and load-more. initView wires the views and listeners and then makes the first
 * request. Refresh resets page to 0 and load-more advances it; both then call getRoomData, which
 * fetches that page and wraps each bean in a ZhongJjlItem row. The shared page field is read when
 * each request is built, so it must be set before getRoomData runs. Load-more is switched on only
 * after a first page arrives with at least 20 rows.
 */
package com.solvimex.bilinxing.business.room.alpha.gashapongreen;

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
 * 【中奖记录】
 */
public class GashaponGreenCollectRecordDialog extends BaseBottomDialog {

    /**
     * Zero-based page index sent with every request; refresh sets it to 0, and each load-more adds
     * one before fetching.
     */
    private int page = 0;

    private String luck_id;

    public GashaponGreenCollectRecordDialog(String luck_id) {
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }


    @Override
    public void bindView(View v) {
        initView(v);
    }

    private TextView tvTitle;
    private RecyclerView list;
    private SwiRcyAdapter swiRcyAdapter;
    private SwipeRefreshLayout srl;

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tvTitle);
        list = view.findViewById(R.id.list);
        srl = view.findViewById(R.id.srl);
        tvTitle.setText(tvTitle.getContext().getString(R.string.gashapon_purple_lwjl));

        swiRcyAdapter = new SwiRcyAdapter();

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting here makes the next request fetch the first page, which getRoomData,
                // called with true, uses to replace the list rather than extend it.
                page = 0;
                getRoomData(true);
            }
        });
        // Load-more stays off until the first response shows a full page.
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


        // The initial load is treated as a first page, so its result replaces the adapter's data.
        getRoomData(true);

    }

    /**
     * IsFirs picks the branch: true replaces the adapter's rows and decides whether load-more
     * opens, while false appends a further page.
     */
    private void getRoomData(boolean IsFirs) {
        PublicApi.getRoomLuckDrawRecordList(luck_id, "" + page, new ResponseListener() {
            @Override
            public void onCodeError(int msg_code) {
                srl.setRefreshing(false);
            }

            @Override
            public void success(Object data) {
                srl.setRefreshing(false);
                // The cast assumes the listener hands back a list of RoomLuckDrawRecordListBean
                // for this call.
                List<RoomLuckDrawRecordListBean> list = (List<RoomLuckDrawRecordListBean>) data;
                List aa = new ArrayList();
                for (RoomLuckDrawRecordListBean mBoardcastBean : list) {
                    aa.add(new ZhongJjlItem(mBoardcastBean));
                }
                if (IsFirs) {
                    swiRcyAdapter.setData(aa);
                    // Twenty or more rows means another page may follow. For example, 20 rows
                    // opens load-more, while 12 rows keeps it closed.
                    if (list.size() > 19) {
                        swiRcyAdapter.openAutoLoadMore(true);
                    } else {
                        swiRcyAdapter.openAutoLoadMore(false);
                    }
                } else {
                    // A later page shorter than 20 rows is the last one, so load-more is switched
                    // off before appending it; a full page leaves load-more open.
                    if (list.size() < 20) {
                        swiRcyAdapter.openAutoLoadMore(false);
                        swiRcyAdapter.addData(aa);
                        swiRcyAdapter.loadCompleted();
                    } else {
                        swiRcyAdapter.addData(aa);

                    }
                }
            }

            @Override
            public void error(String msg) {
                srl.setRefreshing(false);
                // Only this path reports a failed load to the adapter; onCodeError just stops the
                // refresh spinner.
                swiRcyAdapter.loadFailed();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gashapon_green_daily_list;
    }

    /**
     * Row for one record: it shows the gift image as a circle, a title line and the creation time.
     */
    public class ZhongJjlItem implements IMultiItem {

        private RoomLuckDrawRecordListBean blackListBean;

        public ZhongJjlItem(RoomLuckDrawRecordListBean blackListBean) {
            this.blackListBean = blackListBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gashapon_green_giftrecord;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_liwu), blackListBean.getImage());
            // Builds the name, "x" and the count, then the price and a localized suffix in
            // parentheses. For name "Rose", num 3 and price 10, this gives "Rosex3(10", then the
            // suffix, then ")".
            holder.findText(R.id.tv_title).setText(blackListBean.getName() + "x" + blackListBean.getNum() + "(" + blackListBean.getPrice() + getString(R.string.read_envelop_zs) + ")");
            holder.findText(R.id.tv_data).setText("" + blackListBean.getCreatedAt());


        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

}
