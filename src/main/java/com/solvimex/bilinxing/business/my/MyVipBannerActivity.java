/*
 * Shows a pull-to-refresh vertical list of banners fetched with PublicApi.getAdCustomer, and opens
 * a destination chosen by a banner's outside value when it is tapped. initData builds the adapter
 * before the first fetch. Each successful fetch refills mBannerBeans, and updateUi rebuilds the
 * adapter items from it, with one VipBannerItem per banner that calls goSomeWhere on click. A
 * separate goService button runs getCustomerService. That method first reloads ErBanApp.initBean
 * through PublicApi.getInit when its customer_url is empty, then opens a customer-service screen
 * with a link that getUrl decorates with the current user's nickname and id.
 */
package com.solvimex.bilinxing.business.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.bar.OnTitleBarListener;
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
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.ChannelUtil;
import com.solvimex.bilinxing.util.GlideUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyVipBannerActivity extends MyActivity {
    RecyclerView mRecycle;
    SwipeRefreshLayout mSmart;

    /**
     * Holds the banners from the last successful getAdCustomer response; only updateUi reads it,
     * to build the list rows.
     */
    ArrayList<BannerBean> mBannerBeans = new ArrayList<>();

    @Override
    protected void initView() {
        mSmart = findViewById(R.id.srl);
        mRecycle = findViewById(R.id.list);
        // Pull-to-refresh repeats the same request. The spinner is stopped in updateUi on success
        // or in the error callback.
        mSmart.setOnRefreshListener(() -> getUIData());
    }


    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    /**
     * Row for one banner: it binds the banner image and forwards clicks to goSomeWhere.
     */
    private class VipBannerItem implements IMultiItem {
        BannerBean bean;

        public VipBannerItem(BannerBean banner) {
            this.bean = banner;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_my_vip_banner;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            int postion = holder.getAbsoluteAdapterPosition();
            ImageView imageView = (ImageView) holder.find(R.id.iv_vip_banner);
            View view_empt = holder.find(R.id.empt);
            // Only the row at adapter position 0 shows the empt spacer; rows at positions 1, 2 and
            // so on hide it. The position is read at bind time, so it follows the current adapter
            // order.
            if (postion == 0) {
                view_empt.setVisibility(View.VISIBLE);
            } else {
                view_empt.setVisibility(View.GONE);
            }
            GlideUtil.getInstance().loadImage(imageView.getContext(), imageView, bean.getImg());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null banner would otherwise reach goSomeWhere and throw a
                    // NullPointerException on getUrl.
                    if (bean == null) {
                        ToastUtils.show("数据异常");
                        return;
                    }
                    goSomeWhere(bean);
                }
            });
        }
    }

    private void getCustomerService() {
        // With no cached customer_url, init data is fetched first and the screen opens only after
        // it arrives. Otherwise the event is reported and the screen opens at once. Both paths
        // build the link from customer_vip_url.
        if (TextUtils.isEmpty(ErBanApp.initBean.getCustomer_url())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void error(String errStr) {
                    ToastUtils.show(errStr);
                }

                @Override
                public void success(Object object) {
                    // Replaces the app-wide init data, so later taps take the immediate branch
                    // once the new value has a customer_url.
                    ErBanApp.initBean = (InitBean) object;
                    //buryingpoint start
                    if (getFirebaseAnalytics() != null) {
                        // The analytics event is sent only when the activity has an analytics
                        // instance; navigation happens either way.
                        Bundle bundle = new Bundle();
                        bundle.putString("my_online_service", getString(R.string.analytics_dianjizaixiankefu));
                        BuryingPointManager.getInstance().firebaseReport(getActivity(),
                                    getFirebaseAnalytics(), "my_online_service_bundle", getString(R.string.analytics_dianjizaixiankefu), bundle);
                    }

                    ///buryingpoint end
                    LauncherActivity.goToZaixinKefuActivity(getContext(), getUrl(ErBanApp.initBean.getCustomer_vip_url()), "vip");
                }
            });
        } else {
            //buryingpoint start
            if (getFirebaseAnalytics() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("my_online_service", getString(R.string.analytics_dianjizaixiankefu));
                BuryingPointManager.getInstance().firebaseReport(getActivity(),
                            getFirebaseAnalytics(), "my_online_service_bundle", getString(R.string.analytics_dianjizaixiankefu), bundle);
            }

            ///buryingpoint end
            getUrl(ErBanApp.initBean.getCustomer_vip_url());
            LauncherActivity.goToZaixinKefuActivity(getContext(), getUrl(ErBanApp.initBean.getCustomer_vip_url()), "vip");

        }

    }

 /**
  * Appends otherParams and clientId with a leading '&', so url is expected to already carry a
  * query string. Example: nickname Tom and user id "a b" give clientId=a+b and an otherParams
  * value that is the URL-encoded JSON {"nickName":"Tom_a+b"}.
  */
 private String getUrl(String url) {
        String result;
        try {
            HashMap<String, String> otherParams = new HashMap<>();
            String nickName = UserManager.getInstance().getUserBean().getNick_name();
            // The user id is encoded once and reused in both the nickname value and clientId.
            // Inside otherParams it is then encoded a second time together with the JSON.
            String encodedUserId = URLEncoder.encode(UserManager.getInstance().getUserBean().getUser_id(), "utf-8");
            otherParams.put("nickName", nickName + "_" + encodedUserId);
            result = url + "&otherParams=" + URLEncoder.encode(GsonUtil.toJson(otherParams), "utf-8") + "&clientId=" + encodedUserId;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is a charset every Java platform must support, so this branch serves only as a
            // guard.
            result = "";
        }
        // fall back to the plain url when encoding failed
        if ("".equals(result)) {
            return url;
        }
        return result;
    }
    /**
     * Created in initData before its first getUIData call, so the first response has an adapter to
     * fill.
     */
    private SwiRcyAdapter adapter;

    @Override
    protected void initData() {
        adapter = new SwiRcyAdapter();
        mRecycle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecycle.setAdapter(adapter);
        adapter.setEmptyLayout(R.layout.center_vip_banner_empty_top);
        getUIData();
        setTitleBar();
    }

    /**
     * Wires the back arrow to finish and the goService button to getCustomerService. It runs from
     * initData after the first fetch has been started.
     */
    private void setTitleBar() {
        getTitleBar().getLeftView().setVisibility(View.VISIBLE);
        findViewById(R.id.goService).setOnClickListener(view -> getCustomerService());
        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void getUIData() {
        // Clearing inside the response makes a successful response replace the banners instead of
        // appending to them.
        PublicApi.getAdCustomer(11,
                ChannelUtil.getChannel(getContext()),
                new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        // The response is cast directly; any other object type would throw a
                        // ClassCastException here.
                        ArrayList<BannerBean> banners = (ArrayList<BannerBean>) object;
                        mBannerBeans.clear();
                        mBannerBeans.addAll(banners);
                        updateUi();
                    }

                    @Override
                    public void error(String errStr) {
                        // On failure the previously shown banners stay in place; only the spinner
                        // is stopped.
                        if (mSmart != null && mSmart.isRefreshing()) {
                            mSmart.setRefreshing(false);
                        }
                        ToastUtils.show(errStr);
                    }
                });

    }

    /**
     * Wraps each stored banner in a new VipBannerItem in list order and hands the whole list to
     * setData, then ends any running refresh.
     */
    private void updateUi() {
        List<IMultiItem> list = new ArrayList<>();
        for (BannerBean bean : mBannerBeans) {
            list.add(new VipBannerItem(bean));
        }
        adapter.setData(list);
        if (mSmart != null) {
            if (mSmart.isRefreshing()) {
                mSmart.setRefreshing(false);
            }
        }
    }

    private void goSomeWhere(BannerBean bean) {
        // A banner without a url does nothing and reports no event.
        if (TextUtils.isEmpty(bean.getUrl())) return;
        //buryingpoint start
        Bundle bundle2 = new Bundle();
        // The event label is the url with a fixed prefix; for example, url "x" gives
        // "bibo_event_x". The analytics instance here comes from the context rather than from
        // getFirebaseAnalytics().
        bundle2.putString("home_banner_url", "bibo_event_" + bean.getUrl());
        BuryingPointManager.getInstance().firebaseReport(getContext(),
                FirebaseAnalytics.getInstance(getContext()), "home_banner_url_bundle", "bibo_event_"+bean.getUrl(), bundle2);
        ///buryingpoint end
        switch (bean.getOutside()) {
            // The same url field is passed as a web link for 0 and 1, but as the target argument
            // of the user-home and voice-chat launchers for 2 and 3. Any other outside value opens
            // nothing.
            case 0:
                //内部浏览器
                Bundle bundle = new Bundle();
                // is_full is passed through unchanged in the extras bundle for the web view.
                bundle.putString("is_full", bean.getIs_full());
                LauncherActivity.goToWebViewActivity(getContext(), bean.getName(), bean.getUrl(), bundle);
                break;
            case 1:
                //外部浏览器
                LauncherActivity.goToOpenWebViewActivity(getContext(), bean.getUrl());
                break;
            case 2:
                //个人页
                LauncherActivity.goToUserHomeActivity(getContext(), bean.getUrl());
                break;
            case 3:
                Bundle bundle1 = new Bundle();
                bundle1.putString("join_type", "2");
                bundle1.putString("target_id", "");
                //房间
                LauncherActivity.goToVoiceChatActivity(getContext(), bean.getUrl(), "", bundle1);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip_banner;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }
}
