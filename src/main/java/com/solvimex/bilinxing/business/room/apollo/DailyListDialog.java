/*
 * A centered dialog listing the daily lucky ranking for one luck_id. initData makes one request
 * with a fixed second argument of "50", wraps each returned bean in an XingYunJuItem numbered by
 * its position, and replaces the adapter contents. Pull-to-refresh repeats the same request. There
 * is no paging state, so each load shows one full result.
 */
package com.solvimex.bilinxing.business.room.apollo;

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
import com.solvimex.bilinxing.bean.ZanDanBean;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawRecordListBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

//每日幸运榜
public class DailyListDialog extends BaseBottomDialog {

    private ImageView ivBg;
    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    private List<ZanDanBean> listZd;
    private String luck_id;

    /**
     * luck_id is kept for every ranking request, including refreshes.
     */
    public DailyListDialog(String luck_id) {
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        list = v.findViewById(R.id.list);
        srl = v.findViewById(R.id.srl);
        ivBg = v.findViewById(R.id.ivBg);
        GlideUtil.getInstance().loadImage(getContext(),ivBg,R.drawable.apollo_plan_bg_daily_list);

        // Refresh re-runs the full request, and setData replaces the rows, so rows are not
        // duplicated.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        // The adapter is created before the first request so the success callback has an adapter
        // to fill.
        swiRcyAdapter = new SwiRcyAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(swiRcyAdapter);
        initData();
    }

    // 进行请求数据
    protected void initData() {
        PublicApi.getRoomLuckDrawRanking(luck_id,"50",new ResponseListener() {
            @Override
            public void success(Object object) {
                List<RoomLuckDrawRecordListBean> list = (List<RoomLuckDrawRecordListBean>) object;
                srl.setRefreshing(false);
                List<IMultiItem> datas = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    // The rank is the 1-based list position, so the server's order decides it: the
                    // first bean shows 1 and the third shows 3.
                    datas.add(new XingYunJuItem(list.get(i),i+1));
                }
                swiRcyAdapter.setData(datas);
            }

            @Override
            public void error(String msg) {
                srl.setRefreshing(false);
                // A failure stops the spinner and marks the adapter's load as failed; the rows
                // from the last success stay in place.
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int code) {
                // A code error only stops the spinner.
                srl.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_apollo_plan_daily_list;
    }

    public class XingYunJuItem implements IMultiItem  {

        private RoomLuckDrawRecordListBean bean;
        /**
         * The 1-based rank shown in tv_xy_num.
         */
        private int num;

        public XingYunJuItem(RoomLuckDrawRecordListBean bean, int num) {
            this.bean = bean;
            this.num = num;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_apollo_plan_daily_list;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_xy_num,num+"");
            GlideUtil.getInstance().loadCircleImage(getContext(),holder.findImage(R.id.img_xy_icon),bean.getImage());
            holder.findText(R.id.tv_xy_name).setText(bean.getNickname());
            holder.findText(R.id.tv_xy_time).setText(bean.getCreatedAt());
            // Shows the price followed by the read_envelop_zs string.
            holder.findText(R.id.tv_xy_zs).setText(bean.getPrice() +  getString(R.string.read_envelop_zs));
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
