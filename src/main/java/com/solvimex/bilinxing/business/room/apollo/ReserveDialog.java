/*
 * A centered dialog showing the prize pool for one luck_id as a three-column grid. bindView wires
 * pull-to-refresh and starts the first load. initData fetches the whole prize list in one request,
 * wraps each prize in a JiangChiItem, and replaces the adapter contents. Both failure callbacks
 * stop the spinner and mark the load as failed. onCodeError first runs the listener's default
 * handling.
 */
package com.solvimex.bilinxing.business.room.apollo;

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

/**
 * 奖池
 */
public class ReserveDialog extends BaseBottomDialog {


    private RecyclerView srcs;
    private SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    private ImageView ivBg;
    /**
     * Identifies the prize pool; it is sent with every load, including refreshes.
     */
    private String luck_id;

    public ReserveDialog(String luck_id) {
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        srcs = v.findViewById(R.id.list);
        srl = v.findViewById(R.id.srl);
        ivBg = v.findViewById(R.id.ivBg);
        GlideUtil.getInstance().loadImage(getContext(),ivBg,R.drawable.apollo_plan_bg_reserve);

        swiRcyAdapter = new SwiRcyAdapter();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        // The grid has three columns, so prizes fill it row by row, three at a time.
        srcs.setLayoutManager(new GridLayoutManager(getContext(), 3));
        srcs.setAdapter(swiRcyAdapter);

        initData();
    }

    // 进行请求数据
    protected void initData() {
        PublicApi.getRoomLuckDrawPrizeList(luck_id,new ResponseListener() {
            @Override
            public void success(Object object) {
                // The cast is to ArrayList, so the callback object has to be an ArrayList of prize
                // beans, or the cast throws.
                List<RoomLuckDrawPrizeListBean> list = (ArrayList<RoomLuckDrawPrizeListBean>) object;
                srl.setRefreshing(false);
                List<IMultiItem> datas = new ArrayList<>();
                for (RoomLuckDrawPrizeListBean bean : list) {
                    datas.add(new JiangChiItem(bean));
                }

                // setData replaces the rows, so a refresh shows only the latest list.
                swiRcyAdapter.setData(datas);
            }

            @Override
            public void error(String msg) {
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int code) {
                // The inherited handling runs before the spinner is stopped and the load is marked
                // failed.
                super.onCodeError(code);
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_apollo_plan_reserve;
    }

    public class JiangChiItem implements IMultiItem {
        private RoomLuckDrawPrizeListBean blackListBean;

        public JiangChiItem(RoomLuckDrawPrizeListBean bean) {
            this.blackListBean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_jiangchi_apollo;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Binds one prize cell: its image, a fixed decoration, the price and the name.
            ImageView jiangImageView = holder.findImage(R.id.image_jiang);
            ImageView jiangImageView2 = holder.findImage(R.id.zs);
            TextView textView = (TextView) holder.find(R.id.tvName);
            GlideUtil.getInstance().loadImage(getContext(), jiangImageView, blackListBean.getImage());
            // The decoration is the same local drawable for every prize and does not depend on the
            // bean.
            jiangImageView2.setImageResource(R.drawable.zhuangshi);
            // Concatenating with an empty string turns the price into text before it is set.
            holder.findText(R.id.tv_zs).setText(blackListBean.getPrice()+"");
            textView.setText(blackListBean.getName());
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

}
