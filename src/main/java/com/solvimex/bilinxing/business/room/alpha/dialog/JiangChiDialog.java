/*
 * Shows a centered dialog that lists the prize pool for one hammer_type as a three-column grid.
 * bindView looks up the views, loads the background image, wires pull-to-refresh to initData and
 * then makes the first request itself. initData asks PublicApi for the list and, on success, wraps
 * each ZanDanBean in a JiangChiItem and hands the whole list to the adapter. Every callback stops
 * the refresh spinner, and only the error path also marks the adapter load as failed. Each
 * JiangChiItem fills one grid cell from its bean when the adapter binds it.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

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
import com.solvimex.bilinxing.bean.ZanDanBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class JiangChiDialog extends BaseBottomDialog {

    SwipeRefreshLayout srl;
    RecyclerView srcs;
    ImageView ivBg;
    /**
     * Chooses which pool is requested; it is passed unchanged as the first argument of every
     * request in initData.
     */
    int hammer_type;
    private SwiRcyAdapter swiRcyAdapter;

    public JiangChiDialog(int hammer_type) {
        this.hammer_type = hammer_type;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_zjjl;
    }

    @Override
    public void bindView(View v) {
        srl = (SwipeRefreshLayout) v.findViewById(R.id.srl);
        srcs = (RecyclerView) v.findViewById(R.id.list);
        ivBg = (ImageView) v.findViewById(R.id.ivBg);
        GlideUtil.getInstance().loadImage(getContext(), ivBg, R.drawable.current_prize_bg);
        swiRcyAdapter = new SwiRcyAdapter();

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Three items per row.
        srcs.setLayoutManager(new GridLayoutManager(getContext(), 3));
        srcs.setAdapter(swiRcyAdapter);
        // This is the first load. Later loads come only from pull-to-refresh, and each one hands
        // the adapter a complete list rather than a further page.
        initData();
    }

    protected void initData() {

        PublicApi.getZaDanJiangChiurrent(hammer_type, "", new ResponseListener() {
            @Override
            public void success(final Object response) {
                // The listener hands back an untyped Object, so it is cast to the list type this
                // request returns.
                List<ZanDanBean> listZd = (ArrayList<ZanDanBean>) response;
                srl.setRefreshing(false);
                final List<IMultiItem> list = new ArrayList<>();
                for (ZanDanBean bean : listZd) {
                    JiangChiItem item = new JiangChiItem(bean);
                    list.add(item);
                }
                // The whole pool goes to the adapter in one setData call, and no paging is done
                // for this list.
                swiRcyAdapter.setData(list);

            }

            @Override
            public void error(String error) {
                // This path marks the adapter load as failed. The refresh indicator is
                // cleared here as well as in success and onCodeError.
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int code) {
                // Unlike error, this path only stops the spinner and leaves the adapter's items
                // and load state untouched.
                srl.setRefreshing(false); // 取消刷新
            }
        });
    }


    // 奖池
    public class JiangChiItem implements IMultiItem {

        /**
         * The bean behind one grid cell, read again on every convert call.
         */
        private ZanDanBean blackListBean;


        public JiangChiItem(ZanDanBean blackListBean) {
            this.blackListBean = blackListBean;

        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_jiangchi;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView image = holder.findImage(R.id.image_jiang);
            ImageView zs = holder.findImage(R.id.zs);
            TextView name = (TextView) holder.find(R.id.tvName);
            // The name goes into tvName. tv_name is also filled but then hidden, and so is the
            // probability text below it.
            name.setText(blackListBean.getName());
            TextView tv_name = holder.findText(R.id.tv_name);
            tv_name.setText(blackListBean.getName());
            tv_name.setVisibility(View.GONE);
            TextView tv_probability = holder.findText(R.id.tv_probability);
            // getRisk is shown with a percent sign, so a risk of 5 becomes "5%", even though the
            // view is hidden on the next line.
            tv_probability.setText(blackListBean.getRisk() + "%");
            tv_probability.setVisibility(View.GONE);
            GlideUtil.getInstance().loadImage(getContext(), image, blackListBean.getImage());
            // The type is compared as a String. "3" shows the jindou icon beside the price, and
            // any other value shows the zhuangshi icon.
            if (blackListBean.getType().equals("3")){
                zs.setImageResource(R.drawable.jindou);
            }else{
                zs.setImageResource(R.drawable.zhuangshi);
            }
            // Appending an empty string turns the price into text, so 520 becomes "520".
            holder.findText(R.id.tv_zs).setText(blackListBean.getPrice()+"");
        }
    }
}
