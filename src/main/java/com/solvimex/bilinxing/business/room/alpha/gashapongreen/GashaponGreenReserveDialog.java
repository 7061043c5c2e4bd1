/*
 * Shows the prize pool for the draw identified by luck_id as a three-column grid in a centered
 * dialog. bindView wires the list and pull-to-refresh, then makes the first request. Every refresh
 * calls initData again, which either replaces the whole list with one JiangChiItem per prize in
 * the response or marks the load as failed.
 */
package com.solvimex.bilinxing.business.room.alpha.gashapongreen;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawPrizeListBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;

/**
 * 转转转转转奖池
 */
public class GashaponGreenReserveDialog extends BaseBottomDialog {

    private SwipeRefreshLayout srl;
    private RecyclerView srcs;

    private String luck_id;
    private SwiRcyAdapter swiRcyAdapter;

    /**
     * The dialog is centered, and luck_id is passed unchanged to the prize-list request.
     */
    public GashaponGreenReserveDialog(String luck_id) {
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gashapon_green_reserve;
    }

    @Override
    public void bindView(View v) {
        srcs = v.findViewById(R.id.list);
        srl = v.findViewById(R.id.srl);

        swiRcyAdapter = new SwiRcyAdapter();
        // Pulling down runs the same initData, so a refresh requests the whole list again rather
        // than a further page.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        srcs.setLayoutManager(new GridLayoutManager(getContext(), 3));
        srcs.setAdapter(swiRcyAdapter);

        initData();
    }

    protected void initData() {
        /**
         * 转转转转转奖池
         */
        PublicApi.getRoomLuckDrawPrizeList(luck_id, new ResponseListener<ArrayList<RoomLuckDrawPrizeListBean>>() {
            @Override
            public void success(ArrayList<RoomLuckDrawPrizeListBean> data) {
                // The refresh spinner is stopped on success, error and code error alike, so it
                // never keeps spinning after a response.
                srl.setRefreshing(false);
                ArrayList<IMultiItem> result = new ArrayList<>();
                for (RoomLuckDrawPrizeListBean blackListBean : data) {
                    result.add(new JiangChiItem(blackListBean));
                }
                // setData replaces the previous items, so repeated refreshes do not duplicate
                // prizes.
                swiRcyAdapter.setData(result);
            }

            @Override
            public void error(String throwable) {
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int code) {
                // The base handling runs first, then the spinner stops and the adapter is marked
                // as failed, as in error.
                super.onCodeError(code);
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }
        });
    }

    /**
     * Binds one prize cell: the prize image and name from the response, plus the price next to a
     * diamond icon.
     */
    public class JiangChiItem implements IMultiItem {

        private RoomLuckDrawPrizeListBean blackListBean;

        public JiangChiItem(RoomLuckDrawPrizeListBean blackListBean) {
            this.blackListBean = blackListBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView image_jiang = holder.findImage(R.id.image_jiang);
            ImageView zs = holder.findImage(R.id.zs);
            TextView tv_zs = (TextView) holder.find(R.id.tv_zs);
            TextView tvName = (TextView) holder.find(R.id.tvName);

            GlideUtil.getInstance().loadImage(getContext(), image_jiang, blackListBean.getImage());
            // The same diamond drawable is used for every prize; only the price text changes.
            zs.setImageResource(R.drawable.gashapon_purple_diamond_30_30);
            tv_zs.setText(blackListBean.getPrice() + "");
            tvName.setText(blackListBean.getName());
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gashapon_green_jiangchi;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
