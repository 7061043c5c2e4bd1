/*
 * Shows two paged histories in one RecyclerView and switches between them with two tab buttons.
 * With mCzType false it loads give orders as BuyOderItem rows, and with mCzType true it loads
 * proxy records as ProxyItem rows. initData resets page to 0 and replaces all rows, while the
 * adapter's load-more callback advances page and appends the next page from the same endpoint.
 * Both paths read mCzType when they send the request, so a tab click must set it before calling
 * initData. mLoadSeq ties each load-more response to the list it was requested for.
 */
package com.solvimex.bilinxing.business.my.give;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.FinanceBuyOderListbean;
import com.solvimex.bilinxing.bean.FinanceBuyOderbean;
import com.solvimex.bilinxing.bean.FinanceProxyBean;
import com.solvimex.bilinxing.bean.FinanceProxyListBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.dialog.SendZsDialog;
import com.solvimex.bilinxing.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class MyHistrListActivity extends MyActivity {

    /**
     * Tab that sets mCzType to false when clicked; tvJdcz below sets it to true.
     */
    @BindView(R.id.tv_zscz)
    TextView tvZscz;
    @BindView(R.id.tv_jdcz)
    TextView tvJdcz;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Zero-based page index sent as a string to whichever endpoint mCzType selects; a failed
     * load-more rolls it back.
     */
    private int page = 0;
    /**
     * false selects the give-order list and true the proxy list.
     */
    private boolean mCzType = false;
    /**
     * Bumped by initData so that load-more responses from an earlier list are dropped.
     */
    private int mLoadSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_histr_list;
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
                // The spinner is hidden at once rather than when data arrives; initData's success
                // handler clears it as well.
                srl.setRefreshing(false);
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Load-more starts enabled, but each successful initData turns it on or off from the size
        // of the first page.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request, and an error decrements it again so the next
                // attempt asks for the same page: the first load-more asks for page 1, a failure
                // puts page back to 0, and the retry asks for page 1 again.
                page++;
                // Captures the list generation this request belongs to; each callback compares it
                // with mLoadSeq once the response arrives.
                final int seq = mLoadSeq;
                if (mCzType) {
                    PublicApi.getFinanceProxyListBean(page + "", new ResponseListener<FinanceProxyListBean>() {
                        @Override
                        public void success(FinanceProxyListBean financeProxyListBean) {
                            // A tab switch or refresh since the request raised mLoadSeq, so this
                            // page belongs to the earlier list and appending it would mix old rows
                            // into the new ones.
                            if (seq != mLoadSeq) return;
                            List<FinanceProxyBean> list1 = financeProxyListBean.getList();
                            srl.setRefreshing(false);
                            List<IMultiItem> list2 = new ArrayList<>();
                            for (FinanceProxyBean oderbean : list1) {
                                list2.add(new ProxyItem(oderbean));
                            }
                            // An empty page is reported to the adapter as the end of data through
                            // loadCompleted; a non-empty page is appended after the existing rows.
                            if (list1.size() == 0) {
                                swiRcyAdapter.loadCompleted();
                            } else {
                                swiRcyAdapter.addData(list2);
                            }

                        }

                        @Override
                        public void error(String errorCode) {
                            // Without this check a stale failure would decrement the page that
                            // initData just reset, leaving it at -1, so the next load-more would
                            // request page 0 a second time and append it again.
                            if (seq != mLoadSeq) return;
                            page--;
                            swiRcyAdapter.loadFailed();
                        }
                    });
                } else {
                    // Same flow as the proxy branch, but for give orders wrapped as BuyOderItem.
                    PublicApi.getFinanceGiveOderListbean(page + "", new ResponseListener<FinanceBuyOderListbean>() {
                        @Override
                        public void success(FinanceBuyOderListbean financeBuyOderListbean) {
                            if (seq != mLoadSeq) return;
                            List<FinanceBuyOderbean> list1 = financeBuyOderListbean.getList();
                            srl.setRefreshing(false);
                            List<IMultiItem> list2 = new ArrayList<>();
                            for (FinanceBuyOderbean oderbean : list1) {
                                list2.add(new BuyOderItem(oderbean));
                            }
                            if (list1.size() == 0) {
                                swiRcyAdapter.loadCompleted();
                            } else {
                                swiRcyAdapter.addData(list2);
                            }

                        }

                        @Override
                        public void error(String errorCode) {
                            if (seq != mLoadSeq) return;
                            page--;
                            swiRcyAdapter.loadFailed();
                        }
                    });
                }

            }
        });
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void initData() {
        // page goes back to 0 because setData below replaces every row, so the next load-more asks
        // for page 1.
        page = 0;
        mLoadSeq++;
        if (mCzType) {
            PublicApi.getFinanceProxyListBean(page + "", new ResponseListener<FinanceProxyListBean>() {
                @Override
                public void success(FinanceProxyListBean financeProxyListBean) {
                    List<FinanceProxyBean> list1 = financeProxyListBean.getList();
                    srl.setRefreshing(false);
                    List<IMultiItem> list2 = new ArrayList<>();
                    for (FinanceProxyBean oderbean : list1) {
                        list2.add(new ProxyItem(oderbean));
                    }
                    swiRcyAdapter.setData(list2);
                    // Load-more is enabled only when the first page holds more than 10 items: a
                    // first page of 10 leaves it off, while a first page of 11 turns it on.
                    if (list1.size() > 10) {
                        swiRcyAdapter.openAutoLoadMore(true);
                    } else {
                        swiRcyAdapter.openAutoLoadMore(false);
                    }

                }

                @Override
                public void error(String errorCode) {
                    // On failure the previous rows stay in place, the adapter is put into its
                    // load-failed state, and page stays 0.
                    swiRcyAdapter.loadFailed();
                }
            });
        } else {
            PublicApi.getFinanceGiveOderListbean(page + "", new ResponseListener<FinanceBuyOderListbean>() {
                @Override
                public void success(FinanceBuyOderListbean financeBuyOderListbean) {
                    List<FinanceBuyOderbean> list1 = financeBuyOderListbean.getList();
                    srl.setRefreshing(false);
                    List<IMultiItem> list2 = new ArrayList<>();
                    for (FinanceBuyOderbean oderbean : list1) {
                        list2.add(new BuyOderItem(oderbean));
                    }
                    swiRcyAdapter.setData(list2);
                    // Same threshold of more than 10 items as the proxy branch.
                    if (list1.size() > 10) {
                        swiRcyAdapter.openAutoLoadMore(true);
                    } else {
                        swiRcyAdapter.openAutoLoadMore(false);
                    }

                }

                @Override
                public void error(String errorCode) {
                    swiRcyAdapter.loadFailed();
                }
            });
        }

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    public void onRightClick(View mRight) {
        super.onRightClick(mRight);
        // Opens a web view on the finance proxy URL held by ErBanApp.initBean.
        LauncherActivity.goToWebViewActivity(getContext(), "", ErBanApp.initBean.getFinance_proxy_url(), null);
    }

    @OnClick({R.id.tv_zscz, R.id.tv_jdcz})
    public void onViewClicked(View view) {
        // Both tabs are first drawn unselected, then the switch below restyles only the clicked
        // one, so a single handler serves either tab.
        tvZscz.setBackgroundResource(R.drawable.shape_mainblack_stk2_white_100_left);
        tvJdcz.setBackgroundResource(R.drawable.shape_mainblack_stk2_white_100_right);
        tvZscz.setTextColor(Color.parseColor("#FF0078FF"));
        tvJdcz.setTextColor(Color.parseColor("#FF0078FF"));
        switch (view.getId()) {
            case R.id.tv_zscz:
                tvZscz.setBackgroundResource(R.drawable.shape_mainblack_100_left);
                tvZscz.setTextColor(Color.parseColor("#FFFFFFFF"));
                // Must be set before initData, which picks the endpoint and row type from it.
                mCzType = false;
                initData();
                break;
            case R.id.tv_jdcz:
                tvJdcz.setBackgroundResource(R.drawable.shape_mainblack_100_right);
                tvJdcz.setTextColor(Color.parseColor("#FFFFFFFF"));
                mCzType = true;
                initData();
                break;
        }
    }

    /**
     * Row for one give order, showing recipient, time and amount, plus either the tv_qd action or
     * a status label depending on status.
     */
    public class BuyOderItem implements IMultiItem {
        private FinanceBuyOderbean bean;

        public BuyOderItem(FinanceBuyOderbean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_my_jl;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_name, bean.getTo_user_info().getNick_name());
            holder.setText(R.id.tv_id, "(ID: " + bean.getTo_user_info().getUser_uid() + ")");
            // created_at is multiplied by 1000 before TimeUtil.stampToDate, so a value of 1000 is
            // passed on as the string 1000000.
            holder.setText(R.id.tv_time, TimeUtil.stampToDate(new Long(bean.getCreated_at()) * 1000 + ""));
            holder.setText(R.id.tv_num, bean.getAmount() + getString(R.string.read_envelop_zs));
            TextView tvQd = holder.findText(R.id.tv_qd);
            TextView tvZt = holder.findText(R.id.tv_zt);
            // The RecyclerView reuses rows, so the listener and both views' visibility are reset
            // first; otherwise a row last bound to a status-1 order would keep its action.
            tvQd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            tvQd.setVisibility(View.GONE);
            tvZt.setVisibility(View.GONE);
            // Only status "1" shows tv_qd, "2" and "3" each show tv_zt with their own text and
            // color, and any other value leaves both hidden.
            switch (bean.getStatus()) {
                case "1":
                    tvQd.setVisibility(View.VISIBLE);
                    tvQd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Fetches the recipient by to_user_id, then opens SendZsDialog in mode
                            // 2 with this order's id and amount.
                            PublicApi.getUserInfo(bean.getTo_user_id(), new ResponseListener<UserBean>() {
                                @Override
                                public void success(UserBean userBean) {
                                    new SendZsDialog(2, userBean, bean.getOrder_id(), bean.getAmount(), new ResponseListener() {
                                        @Override
                                        public void success(Object o) {
                                            // On success the bean is marked "2" in place and the
                                            // whole list is redrawn, so this row rebinds with the
                                            // "2" label without reloading from the server.
                                            bean.setStatus("2");
                                            swiRcyAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void error(String errorCode) {

                                        }
                                    }).show(getSupportFragmentManager());
                                }

                                @Override
                                public void error(String errorCode) {

                                }
                            });
                        }
                    });
                    break;
                case "2":
                    tvZt.setVisibility(View.VISIBLE);
                    tvZt.setText("已完成");
                    tvZt.setTextColor(Color.parseColor("#FF236EFF"));
                    break;
                case "3":
                    tvZt.setVisibility(View.VISIBLE);
                    tvZt.setText("已取消");
                    tvZt.setTextColor(Color.parseColor("#FFFF5A5A"));
                    break;
            }
        }
    }

    /**
     * Row for one proxy record, where type sets the name and ID lines and the sign of the amount
     * sets its prefix and color.
     */
    public class ProxyItem implements IMultiItem {
        private FinanceProxyBean bean;

        public ProxyItem(FinanceProxyBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_my_ls_jl;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tv_name = holder.findText(R.id.tv_name);
            TextView tv_id = holder.findText(R.id.tv_id);
            holder.setText(R.id.tv_time, bean.getCreated_at());
            TextView tv_num = holder.findText(R.id.tv_num);
            // Type "1" hides the ID line, while type "2" shows the recipient's nickname and UID.
            switch (bean.getType()) {
                case "1":
                    tv_name.setText("系统充值");
                    tv_id.setVisibility(View.GONE);
                    break;
                case "2":
                    tv_name.setText("送给" + bean.getTo_user_info().getNick_name());
                    tv_id.setVisibility(View.VISIBLE);
                    tv_id.setText("(ID: " + bean.getTo_user_info().getUser_uid() + ")");
                    break;
            }
            // Only amounts above zero get a "+" prefix and the first color: 5 shows as +5, while 0
            // and -5 show as 0 and -5 in the second color.
            if (bean.getAmount() > 0) {
                tv_num.setTextColor(Color.parseColor("#FF236EFF"));
                tv_num.setText("+" + bean.getAmount() + getString(R.string.read_envelop_zs));
            } else {
                tv_num.setText(bean.getAmount() + getString(R.string.read_envelop_zs));
                tv_num.setTextColor(Color.parseColor("#FFFF5A5A"));
            }
        }
    }
}
