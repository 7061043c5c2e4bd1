/*
 * Shows a list of users fetched from PublicApi.getXhwCurrent, one XhwItem row each, in a
 * pull-to-refresh list. initView sets up the adapter and refresh listener, triggers the first
 * load, and fills tv1 with the app name. initData replaces the whole list on each load. Two header
 * rows open web pages whose URLs come from the app-wide ErBanApp.initBean.
 */
package com.solvimex.bilinxing.business.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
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
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class XiaoHeiWuActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.img_title)
    ImageView imgTitle;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_l)
    TextView tv2;
    @BindView(R.id.tv_s)
    TextView tvS;
    @BindView(R.id.rl_s)
    RelativeLayout rlS;
    @BindView(R.id.tv_yy)
    TextView tvW;
    @BindView(R.id.rl_yy)
    RelativeLayout rlW;
    @BindView(R.id.tv_sj)
    TextView tvA;
    @BindView(R.id.rl_sj)
    RelativeLayout rlA;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    private InitBean initBean;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiao_hei_wu;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // Cached once here; onViewClicked reads this reference, so a later reassignment of
        // ErBanApp.initBean is not seen by this screen.
        initBean = ErBanApp.initBean;
        linearLayoutManager = new LinearLayoutManager(getContext());
        // A pull re-runs initData, which replaces the list; the spinner is cleared inside
        // initData's callbacks, not here.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
        // The first load runs only after the adapter is attached, so the callback's setData always
        // has an adapter to fill.
        initData();
        // The kkyhxwgf string is a format pattern; the app name is inserted at its placeholder.
        tv1.setText(String.format(getString(R.string.kkyhxwgf),getString(R.string.app_name)));
    }

    @Override
    protected void mainEven(MessageBean even) {

    }

    @Override
    protected void backgroundEven(MessageBean even) {

    }

    @Override
    protected void initData() {
        // On success the result is wrapped item by item and replaces the adapter data; on error
        // the adapter is put into its failed-load state.
        PublicApi.getXhwCurrent(new ResponseListener() {
            @Override
            public void success(Object o) {
                // The listener receives a plain Object, so this cast assumes getXhwCurrent
                // delivers an ArrayList of UserBean.
                ArrayList<UserBean> userBeans = (ArrayList<UserBean>) o;
                List<IMultiItem> multiItems = new ArrayList<>();
                for (UserBean userBean : userBeans) {
                    multiItems.add(new XhwItem(userBean));
                }
                // Both the success and the error path stop the swipe indicator.
                srl.setRefreshing(false);
                // setData replaces rather than appends, so repeated refreshes do not duplicate
                // rows; an empty result empties the list.
                swiRcyAdapter.setData(multiItems);
            }

            @Override
            public void error(String msg) {
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }
        });
    }

    /**
     * Bound to both rows through the view binding class. A null URL makes the click do nothing,
     * and the web page opens with an empty title.
     */
    @OnClick({R.id.rl_1, R.id.rl_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_1:
                if (initBean.getXwgf_url() == null) return;
                LauncherActivity.goToWebViewActivity(getContext(), "", initBean.getXwgf_url(), null);
                break;
            case R.id.rl_2:
                if (initBean.getWmgy_url() == null) return;
                LauncherActivity.goToWebViewActivity(getContext(), "", initBean.getWmgy_url(), null);
                break;
        }
    }


    /**
     * One list row per UserBean. It is a non-static inner class so convert can reach the
     * activity's getResources.
     */
    public class XhwItem implements IMultiItem {

        private UserBean userBean;

        public XhwItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_xhw_layout;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // String concatenation turns the values into text, and a null becomes the literal
            // "null" instead of throwing.
            holder.findText(R.id.tv_id).setText("" + userBean.getUser_uid());
            holder.findText(R.id.tv_yy).setText("" + userBean.getNick_name());
            // Only a forbid_time of exactly "0" selects the yj text; any other value, including
            // null, selects zf.
            if ("0".equals(userBean.getForbid_time())) {
                holder.findText(R.id.tv_sj).setText(getResources().getString(R.string.yj));
            } else {
                holder.findText(R.id.tv_sj).setText(getResources().getString(R.string.zf));
            }
        }
    }
}
