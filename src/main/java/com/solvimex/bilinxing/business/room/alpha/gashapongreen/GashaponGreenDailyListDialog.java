/*
 * Shows a centered dialog with a single ranking list for one luck_id, fetched in one request and
 * shown again in full on pull-to-refresh. bindView finds the views, sets the title and the refresh
 * listener, attaches a SwiRcyAdapter to the list, and then calls initData. initData asks PublicApi
 * for the ranking with "50" as its second argument. It then hands the adapter XingYunJuItem rows
 * numbered from 1. No paging or load-more is set up, so each response stands for the whole list.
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
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawRecordListBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/** 【每日排行榜】 */
public class GashaponGreenDailyListDialog extends BaseBottomDialog {

    private String luck_id;

    public GashaponGreenDailyListDialog(String luck_id) {
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER); // 根据定位方式重新设置 dialog 的位置
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gashapon_green_daily_list;
    }

    @Override
    public void bindView(View v) {
        tvTitle = v.findViewById(R.id.tvTitle);
        list = v.findViewById(R.id.list);
        srl = v.findViewById(R.id.srl);
        tvTitle.setText(tvTitle.getContext().getString(R.string.gashapon_purple_mrbd));
        srl.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh reruns the same request, and the response is set as the full
                        // list, so there is no page counter to reset.
                        initData();
                    }
                });

        swiRcyAdapter = new SwiRcyAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(swiRcyAdapter);

        // Called last because its callbacks use srl and swiRcyAdapter, which are assigned above.
        initData();
    }

    private TextView tvTitle;
    private RecyclerView list;
    private SwiRcyAdapter swiRcyAdapter;
    private SwipeRefreshLayout srl;

    protected void initData() {
        PublicApi.getRoomLuckDrawRanking(
                luck_id,
                "50",
                new ResponseListener() {
                    @Override
                    public void onCodeError(int msg_code) {
                        srl.setRefreshing(false);
                    }

                    @Override
                    public void success(Object data) {
                        srl.setRefreshing(false);
                        List<RoomLuckDrawRecordListBean> list =
                                (List<RoomLuckDrawRecordListBean>) data;
                        List aa = new ArrayList();
                        for (int i = 0; i < list.size(); i++) {
                            // The rank is the position in the response plus one, so the first bean
                            // shows 1 and the tenth shows 10.
                            aa.add(new XingYunJuItem(list.get(i), i + 1));
                        }
                        // The whole response goes to setData at once; this dialog has no append
                        // path.
                        swiRcyAdapter.setData(aa);
                    }

                    @Override
                    public void error(String msg) {
                        srl.setRefreshing(false);
                        // Only this path marks the load as failed on the adapter; onCodeError only
                        // stops the spinner.
                        swiRcyAdapter.loadFailed();
                    }
                });
    }

    /**
     * Row for one ranking entry, which carries its 1-based rank alongside the bean.
     */
    public class XingYunJuItem implements IMultiItem {

        private RoomLuckDrawRecordListBean bean;
        private int num;

        public XingYunJuItem(RoomLuckDrawRecordListBean blackListBean, int num) {

            this.bean = blackListBean;
            this.num = num;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gashapon_green_daily_list;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_xy_num, num + "");
            GlideUtil.getInstance()
                    .loadImage(getContext(), holder.findImage(R.id.ivGift), bean.getImage());
            GlideUtil.getInstance()
                    .loadCircleImage(
                            getContext(), holder.findImage(R.id.img_xy_icon), bean.getAvatar());
            holder.findText(R.id.tv_xy_name).setText(bean.getNickname());
            holder.findText(R.id.tv_xy_time).setText(bean.getCreatedAt());

            // Shows the price followed by a localized suffix. For example, a price of 100 shows
            // "100" and then that string.
            holder.findText(R.id.tv_xy_zs)
                    .setText(bean.getPrice() + getString(R.string.read_envelop_zs));
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
