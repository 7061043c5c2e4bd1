/*
 * Shows a given list of prize entries in a three-column grid, ordered by price from highest to
 * lowest, inside a centered dialog. The list is sorted in place, so the caller's list is reordered
 * too. Each entry is wrapped in a JiangChiItem, which fills one grid cell with the name, image,
 * price and an icon picked by type. Pull-to-refresh repeats the sort and rebuild on the same list;
 * nothing is fetched.
 */
package com.solvimex.bilinxing.business.room.alpha;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.ZanDanBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ZaDanLiDanDialog extends BaseBottomDialog {

    @BindView(R.id.list)
    RecyclerView srcs;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private SwiRcyAdapter swiRcyAdapter;

    /**
     * The caller's own list, held by reference; initData() reorders it and never replaces it.
     */
    private List<ZanDanBean> listzd;

    public ZaDanLiDanDialog(List<ZanDanBean> listzd) {
        this.listzd=listzd;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_zdld_layout;
    }

    @Override
    public void bindView(View v) {
        // Three items share each row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        swiRcyAdapter = new SwiRcyAdapter();
        srcs.setLayoutManager(layoutManager);
        srcs.setAdapter(swiRcyAdapter);
        initData();
        // Refreshing only rebuilds the items from listzd, so the grid changes only if the caller
        // changed that list.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    protected void initData() {
        // The spinner is stopped at once because the rebuild runs synchronously.
        srl.setRefreshing(false);
        List<IMultiItem> iMultiItemList = new ArrayList<>();
        List<ZanDanBean> zanDanBeans = new ArrayList<>();
        // bubble sort by price, highest first
        for (int i = 0; i < listzd.size(); i++) {ZanDanBean zanDanBean;
            // Each pass moves the smallest remaining price to the end; for prices [1,3,2], pass 0
            // gives [3,1,2] and then [3,2,1]. Equal prices are never swapped, so ties keep their
            // order.
            for (int j = 0;j<listzd.size()-i-1;j++){
                zanDanBean=listzd.get(j);
                ZanDanBean zanDanBean1 =listzd.get(j + 1);
                if (zanDanBean.getPrice()<zanDanBean1.getPrice()) {
                    listzd.set(j, zanDanBean1);
                    listzd.set(j + 1, zanDanBean);
                }
            }
        }
        for (ZanDanBean zan : listzd) {
            iMultiItemList.add(new JiangChiItem(zan));
        }
        // The adapter receives a new item list on every call.
        swiRcyAdapter.setData(iMultiItemList);


    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The adapter is dropped after dismiss; bindView creates a new one when the views are
        // bound again.
        if (swiRcyAdapter != null)
            swiRcyAdapter = null;
    }

    /**
     * Adapts one entry to the item_jiangchi layout for the grid adapter.
     */
    public class JiangChiItem implements IMultiItem {
        private ZanDanBean blackListBean;

        public JiangChiItem(ZanDanBean blackListBean) {
            this.blackListBean = blackListBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_jiangchi;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView jiangImage = holder.findImage(R.id.image_jiang);
            ImageView zsImage=holder.findImage(R.id.zs);
            ((TextView) holder.find(R.id.tvName)).setText(blackListBean.getName());
            // Two text views in the item layout are hidden for this grid.
            holder.findText(R.id.tv_name).setVisibility(View.GONE);
            holder.findText(R.id.tv_probability).setVisibility(View.GONE);
            GlideUtil.getInstance().loadImage(ZaDanLiDanDialog.this.getContext(), jiangImage, blackListBean.getImage());
            holder.findText(R.id.tv_zs).setText(blackListBean.getPrice()+"");
            // Type "3" gets one price icon and any other type the other; getType() must not return
            // null.
            if(blackListBean.getType().equals("3")){
                zsImage.setImageResource(R.drawable.jindou);
            }else {
                zsImage.setImageResource(R.drawable.zhuangshi);
            }
        }


        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
