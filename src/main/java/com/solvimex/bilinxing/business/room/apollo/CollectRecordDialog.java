/*
 * A centered dialog that pages through the winning records for one luck_id. The first load and
 * pull-to-refresh reset page to 0 and replace the list. The adapter's load-more callback
 * increments page and appends. getRoomData requests the current page and turns each bean into a
 * ZhongJjlItem row. A page of 20 or more rows keeps loading open, and a shorter page ends it. The
 * page field is the only paging state and is shared by refresh and load-more.
 */
package com.solvimex.bilinxing.business.room.apollo;

import android.content.Context;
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
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawRecordListBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖记录
 */
public class CollectRecordDialog extends BaseBottomDialog {

    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private ImageView ivBg;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Zero-based page number sent as text with each request; refresh resets it, load-more advances
     * it.
     */
    private int page = 0;

    private Context context ;
    private String luck_id;

    public CollectRecordDialog(Context mContext, String luck_id) {
        this.context = mContext;
        this.luck_id = luck_id;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        initView(v);
    }

    private void initView(View v) {
        list = v.findViewById(R.id.list);
        srl = v.findViewById(R.id.srl);
        ivBg = v.findViewById(R.id.ivBg);
        // The background is loaded from a local drawable through Glide.
        GlideUtil.getInstance().loadImage(getContext(),ivBg,R.drawable.apollo_plan_bg_collect_record);

        swiRcyAdapter = new SwiRcyAdapter();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request so refresh always fetches the first page
                // again.
                page = 0;
                getRoomData(true);
            }
        });

        // Load-more stays off until the first page shows that more rows may exist.
        swiRcyAdapter.openAutoLoadMore(false);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The net effect is a single increment, for example from page 2 to 3, done before
                // the request is sent.
                page = ++page;
                getRoomData(false);
            }
        });

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(swiRcyAdapter);

        getRoomData(true);
    }

    /**
     * IsFirs true replaces all rows and decides whether load-more is enabled; false appends the
     * page to the rows already shown.
     */
    private void getRoomData(boolean IsFirs) {
        PublicApi.getRoomLuckDrawRecordList(luck_id,page + "",new ResponseListener() {
            @Override
            public void success(Object object) {
                // The cast expects the callback object to be a list of record beans.
                List<RoomLuckDrawRecordListBean> list = (List<RoomLuckDrawRecordListBean>) object;
                srl.setRefreshing(false);

                List<IMultiItem> datas = new ArrayList<>();

                for (RoomLuckDrawRecordListBean bean : list) {
                    datas.add(new ZhongJjlItem(bean));
                }
                if (IsFirs) {
                    swiRcyAdapter.setData(datas);
                    // More than 19 rows means a full page of 20 or more. Example: 20 rows turns
                    // load-more on, and 12 rows leaves it off.
                    if (list.size() > 19) {
                        swiRcyAdapter.openAutoLoadMore(true);
                    } else {
                        swiRcyAdapter.openAutoLoadMore(false);
                    }
                } else {
                    // A short later page, such as 7 rows, is appended and loadCompleted marks the
                    // end of the list. A full page is appended and leaves loading open.
                    if (list.size() < 20) {
                        swiRcyAdapter.addData(datas);
                        swiRcyAdapter.loadCompleted();
                    } else {
                        swiRcyAdapter.addData(datas);
                    }
                }

            }

            @Override
            public void error(String msg) {
                // Stops the refresh spinner and marks the load-more state failed.
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int code) {
                // A code error only stops the spinner and leaves the load-more state as it was.
                srl.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        // This is the same layout id that the prize pool dialog uses.
        return R.layout.dialog_apollo_plan_reserve;
    }


    /**
     * One record row: prize image, a title with name, count and price, and the creation time.
     */
    public class ZhongJjlItem implements IMultiItem {
        private RoomLuckDrawRecordListBean blackListBean;

        public ZhongJjlItem(RoomLuckDrawRecordListBean bean) {
            this.blackListBean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_zjjl_list;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_liwu), blackListBean.getImage());
            // Example: name Rose, num 2 and price 10 give "Rosex2(10", then the read_envelop_zs
            // string, then ")".
            holder.findText(R.id.tv_title).setText(blackListBean.getName() + "x" +blackListBean.getNum()  + "("+blackListBean.getPrice()  + getString(R.string.read_envelop_zs) + ")");
            holder.findText(R.id.tv_data).setText(blackListBean.getCreatedAt()+"");
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
