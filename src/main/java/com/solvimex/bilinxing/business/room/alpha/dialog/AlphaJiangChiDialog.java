/*
 * Shows the prizes of the luck draw luck_id in a centred dialog with a three-column grid and
 * pull-to-refresh. bindView looks up the views, loads the background image, creates the adapter
 * and triggers the first load. Each swipe calls initData again, which fetches the prize list and
 * wraps every bean in a JiangChiItem. That item renders the prize image, decoration icon, price
 * and name into its own row layout. Every response path stops the refresh spinner, and the error
 * and code-error paths also mark the adapter as failed.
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
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawPrizeListBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class AlphaJiangChiDialog extends BaseBottomDialog {
    private RecyclerView srcs;
    private SwipeRefreshLayout srl;
    private ImageView ivBg;

    /**
     * luck_id is stored here so it is available when bindView's first initData call uses it.
     */
    public AlphaJiangChiDialog(String luck_id) {
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    private String luck_id;

    @Override
    public void bindView(View view) {
        srcs = (RecyclerView) view.findViewById(R.id.list);
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        ivBg = (ImageView) view.findViewById(R.id.ivBg);
        GlideUtil.getInstance().loadImage(getContext(), ivBg, R.drawable.alpha_dialog_bg_jiangchi);
        // The adapter must exist before initData runs, because every response callback writes to
        // it.
        swiRcyAdapter = new SwiRcyAdapter();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Three prize cells are laid out per row.
        srcs.setLayoutManager(new GridLayoutManager(getContext(), 3));
        srcs.setAdapter(swiRcyAdapter);
        // The first load runs without a swipe, so the list fills as soon as the dialog's view is
        // bound.
        initData();

    }

    private SwiRcyAdapter swiRcyAdapter;
    protected void initData() {
        PublicApi.getRoomLuckDrawPrizeList(luck_id
                , new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        // The success payload is expected to be a list of
                        // RoomLuckDrawPrizeListBean; the cast fails for any other type.
                        List<RoomLuckDrawPrizeListBean> mList = (ArrayList<RoomLuckDrawPrizeListBean>)o;
                        srl.setRefreshing(false);
                        List<IMultiItem> iMultiItems = new ArrayList<>();
                        for (RoomLuckDrawPrizeListBean data : mList) {
                            iMultiItems.add(new JiangChiItem(data));
                        }
                        // setData receives a newly built list on each load, so a refresh replaces
                        // the grid instead of appending to it.
                        swiRcyAdapter.setData(iMultiItems);
                    }

                    @Override
                    public void error(String msg) {
                        srl.setRefreshing(false);
                        swiRcyAdapter.loadFailed();
                    }

                    @Override
                    public void onCodeError(int code) {
                        // A code error is treated like a failed request once the base handling has
                        // run.
                        super.onCodeError(code);
                        srl.setRefreshing(false);
                        swiRcyAdapter.loadFailed();
                    }
                });
    }

    /**
     * Adapts one prize bean to the adapter's item interface, keeping the bean for rendering.
     */
    public class JiangChiItem implements IMultiItem {
        private RoomLuckDrawPrizeListBean blackListBean;

        public JiangChiItem(RoomLuckDrawPrizeListBean blackListBean) {
            this.blackListBean = blackListBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            ImageView imageJiang = holder.findImage(R.id.image_jiang);
            ImageView zsImage = holder.findImage(R.id.zs);
            final TextView tvName = (TextView) holder.find(R.id.tvName);
            GlideUtil.getInstance().loadImage(getContext(), imageJiang, blackListBean.getImage());
            // Every prize shows the same decoration drawable, whatever its data.
            zsImage.setImageResource(R.drawable.zhuangshi);
            // Concatenating an empty string makes the price a String, so setText never treats it
            // as a resource id.
            holder.findText(R.id.tv_zs).setText(blackListBean.getPrice()+"");
            tvName.setText(blackListBean.getName());
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_jiangchi_alpha;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_alpha_prize_list;
    }

}
