/*
 * Shows a paged list of records for one luck_id inside a centered dialog. bindView looks up the
 * views and calls initView, which wires pull-to-refresh and load-more to getRoomData and then asks
 * for the first page. getRoomData requests the page held in the shared page field and wraps each
 * RoomLuckDrawRecordListBean in a ZhongJjlItem. It then replaces or appends the adapter's data.
 * Load-more stays enabled only while each response brings at least 20 records, and a failed later
 * page moves page back so the next attempt asks for the same one.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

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

public class AlphaZhongJiangJlDialog extends BaseBottomDialog {
    private Context context;
    private String luck_id;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Zero-based page index sent to the server as text; refresh resets it to 0 and each load-more
     * raises it before its request.
     */
    private int page = 0;

    RecyclerView list;
    SwipeRefreshLayout srl;
    ImageView ivBg;


    /**
     * luck_id is kept for every later page request, both refreshes and load-more.
     */
    public AlphaZhongJiangJlDialog(Context context, String luck_id) {
        this.context = context;
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        list = (RecyclerView) v.findViewById(R.id.list);
        srl = (SwipeRefreshLayout) v.findViewById(R.id.srl);
        ivBg = (ImageView) v.findViewById(R.id.ivBg);
        initView();
    }


    private void initView() {
        swiRcyAdapter = new SwiRcyAdapter();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 0 and goes through the first-load path,
                // so the list is replaced rather than appended.
                page = 0;
                getRoomData(true);
            }
        });
        // Load-more starts off and is switched on only after the first response shows a full page.
        swiRcyAdapter.openAutoLoadMore(false);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page moves forward before the request; the error callback moves it back if that
                // request fails.
                page++;
                getRoomData(false);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(swiRcyAdapter);
        // Initial load, run once the listeners, layout manager and adapter are in place.
        getRoomData(true);
    }

    /**
     * IsFirs chooses between replacing the list and appending to it; page must already hold the
     * page to fetch.
     */
    private void getRoomData(final boolean IsFirs) {
        PublicApi.getRoomLuckDrawRecordList(luck_id, page + "", new ResponseListener() {
            @Override
            public void success(Object object) {
                List<RoomLuckDrawRecordListBean> mRoomLuckDrawRecordListBean = (List<RoomLuckDrawRecordListBean>) object;
                // The refresh indicator is cleared whether this was a refresh or a load-more.
                srl.setRefreshing(false);
                List<IMultiItem> roomListItems = new ArrayList<>();
                for (RoomLuckDrawRecordListBean blackListBean : mRoomLuckDrawRecordListBean) {
                    roomListItems.add(new ZhongJjlItem(blackListBean));
                }
                if (IsFirs) {
                    swiRcyAdapter.setData(roomListItems);
                    // A first page of 20 or more records (size > 19) may have more behind it, so
                    // load-more is enabled; with 19 or fewer the whole list has arrived and it
                    // stays off.
                    if (mRoomLuckDrawRecordListBean.size() > 19) {
                        swiRcyAdapter.openAutoLoadMore(true);
                    } else {
                        swiRcyAdapter.openAutoLoadMore(false);
                    }
                } else {
                    // Every later page goes to addData. A page of fewer than 20 records is the
                    // last one, so it also switches load-more off.
                    if (mRoomLuckDrawRecordListBean.size() < 20) {
                        swiRcyAdapter.openAutoLoadMore(false);
                        swiRcyAdapter.addData(roomListItems);
                        swiRcyAdapter.loadCompleted();
                    } else {
                        swiRcyAdapter.addData(roomListItems);
                    }
                }
            }

            @Override
            public void error(String err) {
                // Only a failed load-more rolls page back, so a retry fetches the same page; a
                // refresh always uses page 0 anyway.
                if (!IsFirs) {
                    page--;
                }
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int code) {
                srl.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_alpha_zhongjiangjilu;
    }


    /**
     * Adapter row for one record, drawn with item_zadan_zjjl_list.
     */
    public class ZhongJjlItem implements IMultiItem {
        private RoomLuckDrawRecordListBean blackListBean;

        public ZhongJjlItem(RoomLuckDrawRecordListBean blackListBean) {
            this.blackListBean = blackListBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_zadan_zjjl_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_liwu), blackListBean.getImage());
            // Title is name, "x", count, then price plus the read_envelop_zs string in brackets,
            // e.g. name A, num 3, price 10 gives "Ax3(10", that string, then ")".
            holder.findText(R.id.tv_title).setText(blackListBean.getName() + "x" + blackListBean.getNum()
                    + "(" + blackListBean.getPrice() + getString(R.string.read_envelop_zs) + ")");
            // Appending an empty string turns createdAt into text whatever its type.
            holder.findText(R.id.tv_data).setText(blackListBean.getCreatedAt() + "");
        }
    }
}
