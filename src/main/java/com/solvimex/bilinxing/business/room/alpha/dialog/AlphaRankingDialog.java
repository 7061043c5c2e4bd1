/*
 * Shows the ranking for the luck draw luck_id in a centred dialog as a vertical list with
 * pull-to-refresh. bindView wires the views and adapter and triggers initData. initData requests
 * 50 ranking entries and wraps each record, together with its 1-based position, in an
 * XingYunJuItem. That item renders the rank, avatar, nickname, time and price.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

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
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawRecordListBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/*
   排行榜
 */
public class AlphaRankingDialog extends BaseBottomDialog {
    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private ImageView ivBg;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Identifies the luck draw whose ranking is requested; it is set once in the constructor.
     */
    private String luck_id;

    public AlphaRankingDialog(String luck_id) {
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View view) {
        list = (RecyclerView) view.findViewById(R.id.list);
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        ivBg = (ImageView) view.findViewById(R.id.ivBg);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // The adapter is created before initData, which every response callback writes to.
        swiRcyAdapter = new SwiRcyAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(swiRcyAdapter);
        initData();
    }

    /**
     * The number of entries is passed to the API as the string "50", not as an int.
     */
    protected void initData() {
        //查询榜单数量 50
        PublicApi.getRoomLuckDrawRanking(luck_id, "50", new ResponseListener() {
            @Override
            public void success(Object o) {
                // The success payload must be a List of RoomLuckDrawRecordListBean for this cast
                // to hold.
                List<RoomLuckDrawRecordListBean> mList = (List<RoomLuckDrawRecordListBean>) o;
                srl.setRefreshing(false);
                List<IMultiItem> iMultiItems = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    // Rank numbers follow the server's order: the first record gets 1, the second
                    // 2, and so on.
                    iMultiItems.add(new XingYunJuItem(mList.get(i),i+1));
                }
                swiRcyAdapter.setData(iMultiItems);
            }

            @Override
            public void error(String msg) {
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            // Unlike error, a code error only stops the spinner, and the adapter keeps what it was
            // already showing.
            @Override
            public void onCodeError(int code) {
                srl.setRefreshing(false);
            }
        });
    }

    /**
     * Pairs one ranking record with its displayed position.
     */
    public class XingYunJuItem implements IMultiItem {
        private RoomLuckDrawRecordListBean bean;
        private int num;

        public XingYunJuItem(RoomLuckDrawRecordListBean bean, int num) {
            this.bean = bean;
            this.num = num;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The rank is turned into text by concatenation, so it is never taken as a resource
            // id.
            holder.setText(R.id.tv_xy_num, "" + num);
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_xy_icon), bean.getImage());
            // The empty-string prefix turns the nickname into text, so a null nickname shows as
            // "null".
            holder.findText(R.id.tv_xy_name).setText("" + bean.getNickname());
            holder.findText(R.id.tv_xy_time).setText(bean.getCreatedAt());
            // Shows the record's price followed by the R.string.diamond text.
            holder.findText(R.id.tv_xy_zs).setText(bean.getPrice() + getString(R.string.diamond));
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_alpha_plan_daily_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_alpha_ranking;
    }

}
