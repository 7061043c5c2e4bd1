/*
 * Fetches the draw ranking for a luck_id, passing "50" to the API, and shows every returned record
 * as a numbered row in a centered dialog. There is no paging: both the first load and each
 * pull-to-refresh send the same single request and replace all rows with the result.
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
import com.solvimex.bilinxing.bean.ZanDanBean;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawRecordListBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each returned record becomes an XingYunJuItem row.
 */
public class GashaponPurpleDailyListDialog extends BaseBottomDialog {

    private TextView tvTitle;

    private List<ZanDanBean> listZd;
    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;

    private String luck_id;

    public GashaponPurpleDailyListDialog(String luck_id) {
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gashapon_purple_daily_list;
    }

    @Override
    public void bindView(View view) {
        tvTitle = view.findViewById(R.id.tvTitle);
        list = view.findViewById(R.id.list);
        srl = view.findViewById(R.id.srl);
        tvTitle.setText(tvTitle.getContext().getString(R.string.gashapon_purple_mrbd));
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // The adapter is created and attached before initData, so the success callback always
        // finds it.
        swiRcyAdapter = new SwiRcyAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(swiRcyAdapter);
        initData();
    }

    /**
     * Each call replaces the whole list through setData, so repeated refreshes never duplicate
     * rows.
     */
    protected void initData() {
        PublicApi.getRoomLuckDrawRanking(luck_id, "50", new ResponseListener() {
            @Override
            public void success(Object result) {
                // The success payload must be a List of RoomLuckDrawRecordListBean, or the
                // unchecked cast fails when elements are read.
                List<RoomLuckDrawRecordListBean> data = (List) result;
                srl.setRefreshing(false);
                List<IMultiItem> mlist = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // The rank is the 1-based position in the server's order: the first record
                    // shows 1 and the third shows 3.
                    mlist.add(new XingYunJuItem(data.get(i), i + 1));
                }
                swiRcyAdapter.setData(mlist);

            }

            @Override
            public void error(String msg) {
                // On error the refresh indicator is stopped and the footer is marked failed.
                // onCodeError below only stops the refresh indicator.
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int code) {
                srl.setRefreshing(false);
            }

        });
    }

    /**
     * Holds one record with its precomputed rank. It is an inner class so convert can reach the
     * dialog's getContext and getString.
     */
    public class XingYunJuItem implements IMultiItem {

        private RoomLuckDrawRecordListBean bean;
        private int num;

        public XingYunJuItem(RoomLuckDrawRecordListBean bean, int i) {
            this.bean = bean;
            this.num = i;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gashapon_purple_daily_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The rank is turned into text by concatenation, because setText with a bare int would
            // be looked up as a resource id.
            holder.setText(R.id.tv_xy_num, num + "");
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.ivGift), bean.getImage());
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_xy_icon), bean.getAvatar());
            holder.findText(R.id.tv_xy_name).setText(bean.getNickname());
            holder.findText(R.id.tv_xy_time).setText(bean.getCreatedAt());
            // Shows the price followed by the currency suffix string, for example 100 plus the
            // suffix.
            holder.findText(R.id.tv_xy_zs).setText(bean.getPrice() + getString(R.string.read_envelop_zs));
        }
    }
}
