/*
 * Shows the prize pool for one draw in a centered dialog, as a three-column grid filled from the
 * prize-list request. Pull-to-refresh runs the same request again. Each prize is wrapped in a
 * JiangChiItem that fills in its image, its price beside a fixed diamond icon, and its name.
 */
package com.solvimex.bilinxing.business.room.apollo.gashaponpurple;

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
import java.util.List;

public class GashaponPurpleReserveDialog extends BaseBottomDialog {

    private String luck_id;

    /**
     * luck_id is captured before any view exists and is read by each request, including those
     * started by refresh.
     */
    public GashaponPurpleReserveDialog(String luck_id) {
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    private RecyclerView srcs;
    private SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;

    /**
     * The views and adapter are set up before the first initData call because its callbacks write
     * to srl and swiRcyAdapter. The same initData serves pull-to-refresh.
     */
    @Override
    public void bindView(View v) {
        srcs = v.findViewById(R.id.list);
        srl = v.findViewById(R.id.srl);
        swiRcyAdapter = new SwiRcyAdapter();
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

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gashapon_purple_reserve;
    }

    protected void initData() {
        //奖池列表
        PublicApi.getRoomLuckDrawPrizeList(luck_id, new ResponseListener() {
            @Override
            public void success(Object data) {
                // Each load builds a new item list from the reply and hands it to setData; an
                // empty reply gives an empty list.
                ArrayList<RoomLuckDrawPrizeListBean> roomLuckDrawPrizeListBeans = (ArrayList<RoomLuckDrawPrizeListBean>) data;
                srl.setRefreshing(false);
                List<IMultiItem> lstData = new ArrayList<>();
                for (RoomLuckDrawPrizeListBean item : roomLuckDrawPrizeListBeans) {
                    lstData.add(new JiangChiItem(item));
                }
                swiRcyAdapter.setData(lstData);
            }

            // Both failure paths stop the refresh spinner and call loadFailed. onCodeError also
            // keeps the listener's default handling through super.
            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void error(String msg) {
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }
        });
    }


    /**
     * Holds one prize; convert fills one grid cell's image, icon, price and name from it.
     */
    public class JiangChiItem implements IMultiItem {

        private RoomLuckDrawPrizeListBean blackListBean;

        public JiangChiItem(RoomLuckDrawPrizeListBean blackListBean) {
            this.blackListBean = blackListBean;
        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_gashapon_purple_jiangchi;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView imageJiang = holder.findImage(R.id.image_jiang);
            ImageView zs = holder.findImage(R.id.zs);
            TextView tvZs = (TextView) holder.find(R.id.tv_zs);
            TextView tvName = (TextView) holder.find(R.id.tvName);
            GlideUtil.getInstance().loadImage(getContext(), imageJiang, blackListBean.getImage());

            // The icon is the same fixed drawable for every prize; only the image and text come
            // from the data.
            zs.setImageResource(R.drawable.gashapon_purple_diamond_30_30);

            // The + "" turns the price into a String, so setText never reads it as a resource id,
            // even if the value is an int.
            tvZs.setText(blackListBean.getPrice() + "");

            tvName.setText(blackListBean.getName());

        }
    }

}
