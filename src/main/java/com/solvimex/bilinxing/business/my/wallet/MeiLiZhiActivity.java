/*
 * Shows the user's kk balance and today's value, plus a paged list of detail rows fetched with
 * PublicApi.getFinancekekeDetailList. initView fills the counters from the cached UserManager
 * user, decides whether the withdraw entry is visible, and wires pull-to-refresh and load-more
 * onto one SwiRcyAdapter. initData loads page 0 and replaces all rows. Load-more then asks for the
 * following pages and appends them, so both paths share the page field. Clicks lead to a password
 * check, an exchange dialog that refreshes kk_balance when it reports back, or a withdraw URL
 * opened in the browser.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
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
import com.solvimex.bilinxing.bean.CheckAccountPwdBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.kekebiBean;
import com.solvimex.bilinxing.bean.kekebiBean.ListBean;
import com.solvimex.bilinxing.dialog.KkbDuihuanDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MeiLiZhiActivity extends MyActivity {

    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Page index sent to the detail-list request as a string: initData resets it to 0, and each
     * load-more increments it before asking.
     */
    private int page = 0;
    private TitleBar titleBar;
    private TextView tvDuihuanmima, tvMlzNum, tv_tx, tv_jrsy;
    private UserBean userBean;
    /**
     * Last known kk balance, shown in tvMlzNum and handed to the exchange dialog; it stays "" when
     * no cached user exists.
     */
    private String kk_balance = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mei_li_zhi;
    }
    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        // Cached user from UserManager; when it is null both counters keep their layout text and
        // the withdraw entry stays hidden.
        userBean = UserManager.getInstance().getUserBean();
        tvMlzNum = findViewById(R.id.tv_mlz_num);
        tv_jrsy = findViewById(R.id.tv_jrsy);
        list = findViewById(R.id.list);
        srl = findViewById(R.id.srl);
        titleBar = findViewById(R.id.title);
        tvDuihuanmima = findViewById(R.id.tvDuihuanmima);
        tv_tx = findViewById(R.id.tv_tx);

        if (userBean != null) {
            kk_balance = userBean.getKk_balance();
            tvMlzNum.setText(kk_balance);
            tv_jrsy.setText(userBean.getToday_kk_value());
        }

        // An audit switch of 1 always hides withdraw; otherwise it shows only for an existing user
        // with isIs_withdraw true, e.g. audit 0 and withdraw false gives GONE.
        if (ErBanApp.initBean.getAudit_switch() == 1) {
            tv_tx.setVisibility(View.GONE);
        } else {
            if (userBean != null && userBean.isIs_withdraw()) {
                tv_tx.setVisibility(View.VISIBLE);
            } else {
                tv_tx.setVisibility(View.GONE);
            }
        }
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging from page 0 through initData, which replaces the rows
                // instead of appending.
                initData();
                srl.setRefreshing(false);

            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Auto load-more starts enabled; initData later switches it on or off from the size of the
        // first page.
        swiRcyAdapter.openAutoLoadMore(true);

        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Incremented before the request so it names the next page, and undone in error so
                // a retry asks for the same page: after page 0 the first load-more sends "1", a
                // failure returns page to 0, and the retry sends "1" again.
                page++;
                PublicApi.getFinancekekeDetailList(page + "", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        List<kekebiBean.ListBean> list = ((kekebiBean) o).getList();
                        List<IMultiItem> items = new ArrayList<>();
                        for (kekebiBean.ListBean listBean : list) {
                            MeiLiZhiitem meiLiZhiitem = new MeiLiZhiitem(listBean);
                            items.add(meiLiZhiitem);
                        }
                        // An empty page ends paging through loadCompleted; nothing is appended in
                        // that case.
                        if (list.size() == 0) {
                            swiRcyAdapter.loadCompleted();

                        } else {
                            swiRcyAdapter.addData(items);
                        }

                    }

                    @Override
                    public void error(String err) {

                        page--;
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
        // Reset so that the next load-more continues from page 1.
        page = 0;


        PublicApi.getFinancekekeDetailList(page + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                List<kekebiBean.ListBean> list = ((kekebiBean) o).getList();
                srl.setRefreshing(false);
                List<IMultiItem> items = new ArrayList<>();
                for (ListBean listBean : list) {
                    MeiLiZhiitem meiLiZhiitem = new MeiLiZhiitem(listBean);
                    items.add(meiLiZhiitem);
                }
                // setData replaces the rows, so repeated refreshes never duplicate entries.
                swiRcyAdapter.setData(items);


                // More than 10 rows keeps auto load-more on, and 10 or fewer turns it off: 11 rows
                // enables it, 10 disables it.
                if (list.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);

                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String err) {

                swiRcyAdapter.loadFailed();
            }
        });

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @OnClick({R.id.tv_dh, R.id.tv_tx, R.id.tvDuihuanmima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDuihuanmima:
                // Status 0 opens goToSetKekePwdVerifyActivity with argument 0, and status 1 opens
                // goToSettingAccountPwd; other statuses and request errors do nothing.
                PublicApi.checkAccountPwd(new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        CheckAccountPwdBean checkAccountPwdBean = (CheckAccountPwdBean) o;
                        if (checkAccountPwdBean.getAccountPasswordStatus() == 0) {
                            LauncherActivity.goToSetKekePwdVerifyActivity(0, MeiLiZhiActivity.this);
                        } else if (checkAccountPwdBean.getAccountPasswordStatus() == 1) {
                            LauncherActivity.goToSettingAccountPwd(MeiLiZhiActivity.this);
                        }
                    }

                    @Override
                    public void error(String err) {

                    }
                });

                break;
            case R.id.tv_dh:
                // The dialog gets the current kk_balance; its callback ignores the result string
                // and rereads the balance from UserManager, so the screen shows whatever
                // UserManager holds afterwards.
                KkbDuihuanDialog kkbDuihuanDialog = new KkbDuihuanDialog(kk_balance, new KkbDuihuanDialog.onListener() {
                    @Override
                    public void OnListener(String result) {

                        UserBean user = UserManager.getInstance().getUserBean();
                        if (user != null) {
                            kk_balance = user.getKk_balance();
                            tvMlzNum.setText(kk_balance);
                        }
                    }
                });
                kkbDuihuanDialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_tx:
                // The browser opens only when initBean exists and its withdraw URL is non-empty;
                // otherwise an error_data toast is shown.
                if (ErBanApp.initBean != null && !TextUtils.isEmpty(ErBanApp.initBean.getFinance_withdraw_url())) {
                    CommonUtils.openBrowser(this, ErBanApp.initBean.getFinance_withdraw_url());
                } else {
                    ToastUtils.show(getResources().getString(R.string.error_data));
                }

                break;
        }
    }


    /**
     * Adapter row wrapping one ListBean; it is an inner class so convert can use the activity's
     * getString and getResources.
     */
    public class MeiLiZhiitem implements IMultiItem {
        private ListBean listBean;

        public MeiLiZhiitem(ListBean listBean) {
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
            // Every occurrence of the main_my_keke string in the description is replaced with the
            // main_my_xy string before display.
            holder.setText(R.id.tv_type, listBean.getKk_desc().replace(getString(R.string.main_my_keke), getString(R.string.main_my_xy)));
            // The timestamp is multiplied by 1000L, keeping the product a long, and passed as text
            // to the formatter; a value of 1 becomes "1000".
            holder.setText(R.id.tv_time, AgeUtils.stampToDateYYMMDD(listBean.getChange_timestamp() * 1000L + ""));
            TextView textView = holder.findText(R.id.tv_money);
            // kk_value is parsed as a long, and non-numeric text throws NumberFormatException
            // here. A positive value gets a "+" in main_black ("5" shows "+5"); zero or negative
            // is shown as is in color_FF5A5A ("-3" shows "-3").
            if (Long.valueOf(listBean.getKk_value()) > 0) {
                textView.setText("+" + listBean.getKk_value());
                textView.setTextColor(getResources().getColor(R.color.main_black));
            } else {
                textView.setText(listBean.getKk_value());
                textView.setTextColor(getResources().getColor(R.color.color_FF5A5A));
            }
        }
    }
}
