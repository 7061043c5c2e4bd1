/*
 * An activity that lists order records fetched page by page through
 * PublicApi.getFinanceBuyOderListbean and shows each one as a BuyOderItem row. initData reloads
 * page 0 and replaces the adapter data, and pull-to-refresh calls it. The adapter's auto load-more
 * increments the shared page counter and appends the results. A row with status "1" shows tv_qd,
 * which opens a confirmation dialog. Confirming sends a "3" request for that order, and on success
 * the row is set to "3" and redrawn.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.FinanceBuyOderListbean;
import com.solvimex.bilinxing.bean.FinanceBuyOderbean;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 获钻记录
 */
public class HuozZsListActivity extends MyActivity {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Index of the last page requested, starting at 0. initData resets it, load-more increments it
     * before requesting, and an error decrements it so the same page is asked for next time.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huoz_zs_list;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when the reload finishes; initData's
                // success also sets it false.
                srl.setRefreshing(false);
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Turned on here only as a start. initData's success switches it on or off according to
        // the first page's size.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so the next page is fetched. For example, after
                // page 0 the first load-more asks for "1".
                page++;
                PublicApi.getFinanceBuyOderListbean(page + "", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        FinanceBuyOderListbean financeBuyOderListbean = (FinanceBuyOderListbean) o;
                        List<FinanceBuyOderbean> list = financeBuyOderListbean.getList();
                        srl.setRefreshing(false);
                        List<IMultiItem> items = new ArrayList<>();
                        for (FinanceBuyOderbean financeBuyOderbean : list) {
                            items.add(new BuyOderItem(financeBuyOderbean));
                        }
                        // An empty page ends paging through loadCompleted. A non-empty page is
                        // appended, which leaves room for another load-more.
                        if (list.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(items);
                        }
                    }

                    @Override
                    public void error(String error) {
                        // Rolls the counter back. For example, if page 2 fails, page returns to 1
                        // and the next load-more asks for 2 again.
                        page--;
                        swiRcyAdapter.loadFailed();
                    }
                });
            }
        });

        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        // After this reset a later load-more continues from page 1.
        page = 0;

        PublicApi.getFinanceBuyOderListbean(page + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                FinanceBuyOderListbean financeBuyOderListbean = (FinanceBuyOderListbean) o;
                List<FinanceBuyOderbean> list = financeBuyOderListbean.getList();
                srl.setRefreshing(false);
                List<IMultiItem> items = new ArrayList<>();
                for (FinanceBuyOderbean financeBuyOderbean : list) {
                    items.add(new BuyOderItem(financeBuyOderbean));
                }
                // Replaces every row, discarding any pages that load-more appended earlier.
                swiRcyAdapter.setData(items);
                // Auto load-more stays on only when the first page has more than 10 rows. For
                // example, 11 rows turn it on, while exactly 10 turn it off.
                if (list.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }

            }

            @Override
            public void error(String error) {
                // page is still 0 here, so nothing needs rolling back.
                swiRcyAdapter.loadFailed();
            }
        });

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    /**
     * Adapter row wrapping one FinanceBuyOderbean. convert fills the item_my_hz_jl views from the
     * bean each time the row is bound.
     */
    public class BuyOderItem implements IMultiItem {
        private FinanceBuyOderbean bean;

        public BuyOderItem(FinanceBuyOderbean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_my_hz_jl;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_name, bean.getUser_info().getNick_name());
            holder.setText(R.id.tv_id, "(ID: " + bean.getUser_info().getUser_uid() + ")");
            // created_at must be a numeric string. It is multiplied by 1000 as seconds turned into
            // milliseconds, so "60" becomes 60000 before TimeUtil.stampToDate formats it.
            holder.setText(R.id.tv_time, TimeUtil.stampToDate(new Long(bean.getCreated_at()) * 1000 + ""));
            holder.setText(R.id.tv_num, bean.getAmount() + getString(R.string.diamond));
            TextView qd = holder.findText(R.id.tv_qd);
            TextView zt = holder.findText(R.id.tv_zt);
            // Rows are recycled, so the listener and both visibilities are reset before the status
            // switch. Without this, a row reused from a status "1" item would keep the old dialog
            // handler and a visible tv_qd.
            qd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            qd.setVisibility(View.GONE);
            zt.setVisibility(View.GONE);
            // The status is compared as a string. Any value other than "1", "2" or "3" leaves both
            // views hidden.
            switch (bean.getStatus()){
                case "1":
                    qd.setVisibility(View.VISIBLE);
                    qd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                            baseSystemTitleDialog.setCon(getString(R.string.main_my_sfjjzyzs));
                            baseSystemTitleDialog.setzClick(getString(R.string.main_my_zxx), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                            baseSystemTitleDialog.setyClick(getString(R.string.jj), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Sends code "3" with this order's id. The success branch
                                    // writes the same code to the bean, so the row is redrawn
                                    // through case "3".
                                    PublicApi.getFinanceProxyOrder("3", bean.getOrder_id(), new ResponseListener() {
                                        @Override
                                        public void success(Object o) {
                                            // Changing the bean and calling notifyDataSetChanged
                                            // rebinds every visible row. This row then shows the
                                            // have_cancel label in its colour, and tv_qd is
                                            // hidden.
                                            bean.setStatus("3");
                                            toast(getString(R.string.main_my_jjcg));
                                            swiRcyAdapter.notifyDataSetChanged();
                                        }

                                        // On failure the bean is not changed, and the row keeps
                                        // its status "1" view.
                                        @Override
                                        public void error(String error) {

                                        }
                                    });
                                    // The dialog closes as soon as the request is sent, without
                                    // waiting for the result.
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                            baseSystemTitleDialog.show(getSupportFragmentManager());
                        }
                    });
                    break;
                case "2":
                    zt.setVisibility(View.VISIBLE);
                    zt.setText(getString(R.string.main_my_ywc));
                    // Opaque ARGB colour literal: the leading ff is full alpha.
                    zt.setTextColor(0xff236eff);
                    break;
                case "3":
                    zt.setVisibility(View.VISIBLE);
                    zt.setText(getString(R.string.have_cancel));
                    zt.setTextColor(0xffff5a5a);
                    break;
                default:
                    break;
            }

        }
    }
}
