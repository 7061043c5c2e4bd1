/*
 * Shows the diamond balance cached on the logged-in user and a paged list from
 * getFinancediamondDetailList. initData requests page 0 and replaces the list. The adapter's
 * load-more callback requests page+1 and appends the results. page only advances once a page
 * arrives, so a failed load asks for the same page again.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.MIngXIBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.AgeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Diamond ledger: the current diamond balance and the diamond change records, page by page
 * (pull to refresh restarts at page 0), in the form of MeiLiZhiActivity.
 */
public class ZhuanshiMinXiActivity extends MyActivity {
    private SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Number of the last page loaded; 0 matches initData's first request.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuanshi_minxi;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        TextView tvZsNum = findViewById(R.id.tv_zs_num);
        RecyclerView list = findViewById(R.id.list);
        srl = findViewById(R.id.srl);
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no cached user the balance keeps the layout's text.
        if (userBean != null) {
            tvZsNum.setText(userBean.getDiamond_balance());
        }
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Switched on here; initData then decides from the first page's size whether it stays on.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Held in a local until success. For example, with page 0 the request is for 1; on
                // error page stays 0 and the next attempt asks for 1 again.
                final int next = page + 1;
                PublicApi.getFinancediamondDetailList(next + "", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        page = next;
                        List<IMultiItem> items = items((MIngXIBean) o);
                        // An empty page ends the list: the adapter is told loading is complete
                        // instead of receiving data.
                        if (items.isEmpty()) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(items);
                        }
                    }

                    @Override
                    public void error(String err) {
                        swiRcyAdapter.loadFailed();
                    }
                });
            }
        });
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        page = 0;
        PublicApi.getFinancediamondDetailList(page + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                // Stops the spinner whether the load came from a pull or from the first load.
                srl.setRefreshing(false);
                List<IMultiItem> items = items((MIngXIBean) o);
                swiRcyAdapter.setData(items);
                // Load-more stays on only when page 0 brought more than ten records. With ten or
                // fewer, for example 8, it is switched off.
                swiRcyAdapter.openAutoLoadMore(items.size() > 10);
            }

            @Override
            public void error(String err) {
                srl.setRefreshing(false);
                // setData is not called, so the records already shown stay.
                swiRcyAdapter.loadFailed();
            }
        });
    }

    /**
     * Wraps each record in a ZhuanshiItem. A null bean or null list gives an empty list, which
     * load-more reads as the end.
     */
    private List<IMultiItem> items(MIngXIBean bean) {
        List<IMultiItem> items = new ArrayList<>();
        if (bean != null && bean.getList() != null) {
            for (MIngXIBean.ListBean listBean : bean.getList()) {
                items.add(new ZhuanshiItem(listBean));
            }
        }
        return items;
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
    }

    /**
     * One record: what it was, when (seconds), and the change, "+" and black when positive, red
     * otherwise.
     */
    public class ZhuanshiItem implements IMultiItem {
        private final MIngXIBean.ListBean listBean;

        public ZhuanshiItem(MIngXIBean.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_zsminxi;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_type, listBean.getDiamond_desc());
            holder.setText(R.id.tv_time, AgeUtils.stampToDateYYMMDD(listBean.getChange_timestamp() * 1000L + ""));
            TextView textView = holder.findText(R.id.tv_money);
            // Zero is not positive, so it shows as "0" in red.
            if (listBean.getDiamond_value() > 0) {
                textView.setText("+" + listBean.getDiamond_value());
                textView.setTextColor(getResources().getColor(R.color.main_black));
            } else {
                textView.setText("" + listBean.getDiamond_value());
                textView.setTextColor(getResources().getColor(R.color.color_FF5A5A));
            }
        }
    }
}
