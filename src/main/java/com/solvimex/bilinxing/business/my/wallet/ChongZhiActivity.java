/*
 * Shows a recharge screen where the user picks a top-up package and pays through the Google Play
 * Billing Library, or, for one channel, sees a web payment page instead. In billing mode,
 * initGooglePay connects the BillingClient, and only after a successful setup does loadData fetch
 * the server's package list. querySkuDetailsAsyncFromId(false, …) then copies each store SKU's
 * price, description and JSON into the matching item and posts message 100, and the handler
 * rebuilds the rows as a header, the items and an optional banner. Tapping an item creates a
 * server order, stores orderSn and productId, queries that one SKU and calls launchBuy. The
 * purchase result then goes through googlePayServerVerification and on to handlePurchase, which
 * consumes it. Order matters because mCzType, zfTYpe, orderSn, productId, payDialog, tempItemList
 * and skuDetailsList are shared by these callbacks.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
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
import com.solvimex.bilinxing.bean.ChongZhiBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.ZhiFuBean;
import com.solvimex.bilinxing.business.room.alpha.ZaEggsActivity;
import com.solvimex.bilinxing.dialog.LoadingSpinnerDialog;
import com.solvimex.bilinxing.helper.banner.BannerImageLoader;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.AppUtils;
import com.solvimex.bilinxing.util.ChannelUtil;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.widget.BaseBianjiTitleDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：充值
 */
public class ChongZhiActivity extends MyActivity {
  /**
   * Tab labels toggled in onViewClicked: tvZscz switches to diamond mode (mCzType false) and
   * tvJdcz to pearl mode (mCzType true).
   */
  private TextView tvZscz;
  private TextView tvJdcz;
  private RecyclerView list;

  /**
   * The two containers are alternatives; initView makes exactly one visible depending on the
   * install channel.
   */
  private LinearLayout llNormal;
  private LinearLayout llWebView;
  private WebView webView;
  /**
   * Driven only by the WebChromeClient's onProgressChanged in initWebView.
   */
  private ProgressBar progress_horizontal;

  //下拉刷新
  private SwipeRefreshLayout srl;
  /**
   * mData is the row list handed to swiRcyAdapter; it is emptied and refilled whenever the handler
   * gets message 100.
   */
  private LinearLayoutManager linearLayoutManager;
  private SwiRcyAdapter swiRcyAdapter;
  private List<IMultiItem> mData;
  /**
   * Item taps overwrite this with "17" before creating an order, so any earlier choice made
   * through ChongZhiTypeItem is replaced at purchase time.
   */
  private String zfTYpe = "0"; //17 内购 9 微信 0 支付宝
  /**
   * Filled from the server's order response on each item tap and sent with verification of a fresh
   * purchase; verification of already-owned purchases sends an empty string instead.
   */
  private String orderSn="";
  /**
   * Store product id of the most recently tapped item; verification sends it for both fresh and
   * already-owned purchases.
   */
  private String productId="";

  /**
   * A new spinner dialog is created on every item tap and stays null until the first tap; failure,
   * cancel and consume paths dismiss it.
   */
  private LoadingSpinnerDialog payDialog;
  /**
   * The Handler is created with the looper of the thread that builds the activity, so both message
   * kinds run there: 0 reloads the package list and 100 rebuilds the rows from tempItemList.
   */
  private Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == 0) {
        loadData();
      }
      if (msg.what == 100) {
        // Clearing first keeps a reload from appending a second copy of every row.
        if (mData.size() > 0) {
          mData.clear();
        }
        // Row order is always header, then one row per package, then the banner row only when the
        // audit switch is not 1; for example, 3 packages with the switch at 0 give 5 rows.
        mData.add(new ChongZhiTou());
        for (ChongZhiBean.ItemlistBean itemlistBean : tempItemList) {
          mData.add(new ChongZhiItem(itemlistBean));
        }
        if(ErBanApp.initBean.getAudit_switch()!=1){
          mData.add(new ChongZhiBottom());
        }
        swiRcyAdapter.setData(mData);
        // Ends the loading dialog that initView showed before connecting to billing.
        LoadingDialog.stop();
      }
      return false;
    }
  });
  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    llNormal = (LinearLayout) findViewById(R.id.llNormal);
    llWebView = (LinearLayout) findViewById(R.id.llWebView);
    webView = (WebView) findViewById(R.id.webView);
    progress_horizontal = (ProgressBar) findViewById(R.id.progress_horizontal);
    tvZscz = (TextView) findViewById(R.id.tv_zscz);
    tvJdcz = (TextView) findViewById(R.id.tv_jdcz);
    list = (RecyclerView) findViewById(R.id.list);
    srl = (SwipeRefreshLayout) findViewById(R.id.srl);
    mData = new ArrayList<>();
    linearLayoutManager = new LinearLayoutManager(this);
    swiRcyAdapter = new SwiRcyAdapter();
    //下拉刷新监听
    srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // The spinner is cleared right away as well as in loadData's success, so a failed request
        // never leaves it spinning.
        loadData();
        srl.setRefreshing(false);
      }
    });
    list.setLayoutManager(linearLayoutManager);
    list.setAdapter(swiRcyAdapter);
    swiRcyAdapter.setData(mData);

    // In the web mode, initGooglePay is never called, so billingClient stays null and the package
    // list is never requested.
    if("800005".equals(ChannelUtil.getChannel(this))){
      llNormal.setVisibility(View.GONE);
      llWebView.setVisibility(View.VISIBLE);
      initWebView();
    }else{
      llNormal.setVisibility(View.VISIBLE);
      llWebView.setVisibility(View.GONE);
      // Without Google services only a toast appears; the list stays empty because loadData is
      // first triggered by a successful billing setup.
      if(AppUtils.checkGoogleService(this)){
        // Stopped either by handler message 100 or by a non-OK SKU query result.
        LoadingDialog.show(this);
        initGooglePay();
      }else{
        ToastUtils.show(getResources().getString(R.string.common_gugefuwubukeyong));
      }
    }


    // The entry event goes to both reporters only when a Firebase instance exists.
    if (getFirebaseAnalytics()!=null){
      Bundle bundle=new Bundle();
      bundle.putString("rechage_enter",getString(R.string.analytics_recharge_enter)); //"充值点击"
      BuryingPointManager.getInstance().setAdjustData("rechage_enter",bundle);
      BuryingPointManager.getInstance().firebaseReport(getActivity(),getFirebaseAnalytics(),"recharge_bundle",getString(R.string.analytics_recharge_enter), bundle);  //"充值点击"
    }

  }

  private void initWebView(){
    //声明WebSettings子类
    WebSettings webSettings = webView.getSettings();
    // JavaScript and DOM storage are switched on for the payment page; file access from file URLs
    // is explicitly turned off further down.
    webSettings.setJavaScriptEnabled(true);
    webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    webSettings.setDefaultTextEncodingName("utf-8");
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    webSettings.setDomStorageEnabled(true);
    // 设置允许JS弹窗
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setPluginState(WebSettings.PluginState.ON);
    webSettings.setSupportZoom(true);
    webSettings.setAllowFileAccessFromFileURLs(false);
    // Compatibility mode lets the page load some http sub-resources while served over https.
    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    webView.setWebChromeClient(new WebChromeClient(){
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // At 100 or more the bar is hidden; values from 0 to 99 show it with that progress, and
        // negative values are ignored.
        if (newProgress >= 100) {
          if (progress_horizontal!=null){
            progress_horizontal.setVisibility(View.GONE);
          }
        } else {
          if (progress_horizontal!=null&&newProgress>=0) {
            progress_horizontal.setVisibility(View.VISIBLE);
            progress_horizontal.setProgress(newProgress);
          }
        }
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
      }


      @Override
      public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
      }
    });
    webView.loadUrl("https://api.example/mycard/dist/#/");

  }



  @Override
  protected int getLayoutId() {
    return R.layout.activity_chong_zhi;
  }

  @Override
  public void onRightClick(View view) {
    super.onRightClick(view);

  }

  @Override
  protected int getTitleBarId() {
    return R.id.title;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private List<ChongZhiBean.ItemlistBean> tempItemList;
  /**
   * Picks the pearl or diamond rule endpoint by mCzType and hands the result to the SKU query in
   * list mode, so prices shown are the store's, not the server's; errors only toast and leave the
   * current rows.
   */
  private void loadData() {
    ResponseListener responseListener = new ResponseListener() {
      @Override
      public void success(Object o) {
        srl.setRefreshing(false);
        ChongZhiBean chongZhiBean = (ChongZhiBean) o;
        querySkuDetailsAsyncFromId(false,chongZhiBean);
      }

      @Override
      public void error(String msg) {
        ToastUtils.show(msg);
      }
    };
    if(mCzType){
      PublicApi.getFinancePealPLayRuler(responseListener);
    }else{
      PublicApi.getFinancePLayRuler(responseListener);
    }
  }

  @Override
  protected void mainEven(MessageBean messageBean) {
    // Reload is posted as message 0 rather than called directly, so it runs from the handler's
    // queue.
    if (10000 == messageBean.getMes_code()) {
      handler.sendEmptyMessage(0);
    }
  }

  @Override
  protected void backgroundEven(MessageBean bean) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dropping queued messages stops a late message 100 from touching the adapter after destroy,
    // and ending the connection releases the billing service binding.
    handler.removeCallbacksAndMessages(null);
    if(billingClient!=null){
      billingClient.endConnection();
    }
  }

  @Override
  public void finish() {
    // Whichever way the screen closes, the caller receives result code 10808 with an intent naming
    // ZaEggsActivity.
    setResult(10808, new Intent(getActivity(), ZaEggsActivity.class));
    super.finish();
  }

  /**
   * Plain holder of a type string and a flag with getters and setters.
   */
  public class ChongZhibean {
    String type;
    boolean flag;

    public String getType() {
      return type;
    }

    public void setType(String type) {
      this.type = type;
    }

    public boolean isFlag() {
      return flag;
    }

    public void setFlag(boolean flag) {
      this.flag = flag;
    }
  }

  /**
   * 充值头
   */
  public class ChongZhiTou implements IMultiItem {

    public ChongZhiTou() {
    }

    @Override
    public int getSpanSize() {
      return 0;
    }

    @Override
    public int getLayoutRes() {
      return R.layout.item_cz_tou;
    }

    /**
     * Sets the icon and label by mode, then asks the server for balances on every bind and shows
     * the pearl or diamond balance; on error the balance view keeps its previous text.
     */
    @Override
    public void convert(final BaseViewHolder holder) {
      ImageView imageView=holder.findImage(R.id.iv_type);
      TextView textView=holder.findText(R.id.tv_type);

      imageView.setImageResource(mCzType ?R.drawable.jindou :R.drawable.zhuangshi);
      textView.setText(getString(mCzType ?R.string.me_wallet_property_xcye :R.string.me_wallet_property_xzye));
      PublicApi.getFinanceCash(new ResponseListener() {
        @Override
        public void success(Object o) {
          UserBean userBean = (UserBean) o;
          if(mCzType){
            holder.setText(R.id.tv_zs_num, "" + userBean.getPearl_balance());
          }else{
            holder.setText(R.id.tv_zs_num, "" + userBean.getDiamond_balance());
          }
        }

        @Override
        public void error(String msg) {

        }
      });
    }
  }

  /**
   * 充值类型
   */
  public class ChongZhiTypeItem implements IMultiItem {


    /**
     * Holds the server bean whose trade_type list decides which payment rows this item shows.
     */
    private ChongZhiBean itemlistBean;

    public ChongZhiTypeItem(ChongZhiBean itemlistBean) {
      this.itemlistBean = itemlistBean;

    }

    @Override
    public int getSpanSize() {
      return 0;
    }

    @Override
    public int getLayoutRes() {
      return R.layout.item_chong_zhi_type;
    }

    /**
     * With one trade type, "0" shows its row and selects "0", while any other single value shows
     * the other row and selects "9". With two or more types, both rows show and "9" is the
     * default. With a null or empty list no row is revealed and the tick follows whatever zfTYpe
     * already held.
     */
    @Override
    public void convert(final BaseViewHolder holder) {
      List<String> trade_type = itemlistBean.getTrade_type();
      if (trade_type != null && trade_type.size() > 0) {
        if (trade_type.size() == 1) {
          if ("0".equals(trade_type.get(0))) {
            zfTYpe = "0";
            holder.find(R.id.tv).setVisibility(View.VISIBLE);
            holder.find(R.id.rl_zfbzf).setVisibility(View.VISIBLE);
          } else {
            zfTYpe = "9";
            holder.find(R.id.tv).setVisibility(View.VISIBLE);
            holder.find(R.id.rl_wxzf).setVisibility(View.VISIBLE);
          }
        } else {
          zfTYpe = "9";
          holder.find(R.id.tv).setVisibility(View.VISIBLE);
          holder.find(R.id.rl_zfbzf).setVisibility(View.VISIBLE);
          holder.find(R.id.rl_wxzf).setVisibility(View.VISIBLE);
          holder.find(R.id.img_zfb).setBackgroundResource(R.drawable.zhifu_false);
          holder.find(R.id.img_weixin).setBackgroundResource(R.drawable.zhifu_true);
        }
      }
      // Both ticks are reset and then one is set from zfTYpe, so the display always matches the
      // shared field after a bind.
      holder.find(R.id.img_zfb).setBackgroundResource(R.drawable.zhifu_false);
      holder.find(R.id.img_weixin).setBackgroundResource(R.drawable.zhifu_false);
      if (zfTYpe.equals("9")) {
        holder.find(R.id.img_weixin).setBackgroundResource(R.drawable.zhifu_true);
      } else if (zfTYpe.equals("0")) {
        holder.find(R.id.img_zfb).setBackgroundResource(R.drawable.zhifu_true);
      }

      // Each row's click writes the shared activity field zfTYpe and swaps the two ticks.
      holder.find(R.id.rl_zfbzf).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          zfTYpe = "0";
          holder.find(R.id.img_zfb).setBackgroundResource(R.drawable.zhifu_true);
          holder.find(R.id.img_weixin).setBackgroundResource(R.drawable.zhifu_false);
        }
      });
      holder.find(R.id.rl_wxzf).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          zfTYpe = "9";
          holder.find(R.id.img_weixin).setBackgroundResource(R.drawable.zhifu_true);
          holder.find(R.id.img_zfb).setBackgroundResource(R.drawable.zhifu_false);
        }
      });

    }
  }


  /**
   * 充值项目
   */
  public class ChongZhiItem implements IMultiItem {

    private ChongZhiBean.ItemlistBean itemlistBean;

    public ChongZhiItem(ChongZhiBean.ItemlistBean itemlistBean) {
      this.itemlistBean = itemlistBean;
    }

    @Override
    public int getSpanSize() {
      return 0;
    }

    @Override
    public int getLayoutRes() {
      return R.layout.item_cz;
    }

    @Override
    public void convert(final BaseViewHolder holder) {
      // Description and price come from the SKU merge done in querySkuDetailsAsyncFromId, so they
      // show the store's localized values.
      holder.setText(R.id.zs, mCzType?itemlistBean.getPearl_desc(): itemlistBean.getDiamond_desc());
      holder.findImage(R.id.iv_type).setImageResource(mCzType ?R.drawable.jindou :R.drawable.zhuangshi);
      holder.setText(R.id.money,  itemlistBean.getPrice());
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Ignores a second tap within the utility's double-click window, so one tap creates one
          // order.
          if (NoDoubleClickUtils.isDoubleClick()) {
            return;
          }

          payDialog = new LoadingSpinnerDialog();
          payDialog.setCancelable(false);
          // getDialog can be null before the fragment is shown, hence the check before disabling
          // touch-outside cancel.
          if (payDialog.getDialog()!=null){
            payDialog.getDialog().setCanceledOnTouchOutside(false);
          }
          if (!payDialog.isAdded()){
            payDialog.show(getSupportFragmentManager());
          }

          zfTYpe="17";  //内购
          // The mode flag is sent as 1 for pearl and 0 for diamond, and ext carries the SKU's
          // original JSON stored during the merge.
          PublicApi.getPayUnified(itemlistBean.getRule_id(), zfTYpe,mCzType?1:0, itemlistBean.getExt(), new ResponseListener() {
            @Override
            public void success(Object o) {
                ZhiFuBean zhiFuBean = (ZhiFuBean) o;

                // Both values must be stored before the purchase starts, because the purchase
                // listener reads them later in googlePayServerVerification.
                productId=itemlistBean.getApple_product_id();
                orderSn=zhiFuBean.getOrder_sn();

                // Single-SKU mode: the callback fills skuDetailsList and launchBuy opens the
                // purchase sheet.
                querySkuDetailsAsyncFromId(true,productId);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
                payDialog.dismiss();
            }

              @Override
              public void onCodeError(int errcode) {
                super.onCodeError(errcode);
                payDialog.dismiss();
                // Only code 2048 opens a dialog offering to go to authentication; every other code
                // just closes the spinner.
                if (errcode == 2048){
                  BaseBianjiTitleDialog baseBianjiTitleDialog = new BaseBianjiTitleDialog();
                  baseBianjiTitleDialog.setContentTv(getString(R.string.common_wlbzndccaqzfbxysmrz));
                  baseBianjiTitleDialog.setLeftTv(getString(R.string.zanburenz));
                  baseBianjiTitleDialog.setRightTv(getString(R.string.qurenz));
                  baseBianjiTitleDialog.setOnDisListener(new BaseBianjiTitleDialog.onYesNoOnclickLister() {
                    @Override
                    public void oncanael() {
                      baseBianjiTitleDialog.dismiss();
                    }

                    @Override
                    public void onYesOk() {
                      LauncherActivity.goToAuthenticationWei(getContext());
                      baseBianjiTitleDialog.dismiss();
                    }
                  });
                  baseBianjiTitleDialog.show(getSupportFragmentManager());
                }
              }
          });

        }
      });
    }
  }

  /**
   * Opens the URL in whatever activity handles ACTION_VIEW; startActivity throws
   * ActivityNotFoundException if none exists.
   */
  public void IntentActivityAction(String url) {
    Intent intent = new Intent();
    // 指定intent的动作：可以打开
    intent.setAction(Intent.ACTION_VIEW);
    // 设置intent的数据和类型属性
    intent.setData(Uri.parse(url));
    startActivity(intent);//启动
  }

  @OnClick({R.id.tv_zscz, R.id.tv_jdcz})
  public void onViewClicked(View view) {
    // Both tabs are first reset to the unselected style and blue text, then the clicked one is
    // filled with white text and the list reloads for its mode.
    tvZscz.setBackgroundResource(R.drawable.shape_mainblack_stk2_white_100_left);
    tvJdcz.setBackgroundResource(R.drawable.shape_mainblack_stk2_white_100_right);
    tvZscz.setTextColor(0xff0078ff);
    tvJdcz.setTextColor(0xff0078ff);
    switch (view.getId()) {
      case R.id.tv_zscz:
        tvZscz.setBackgroundResource(R.drawable.shape_mainblack_100_left);
        tvZscz.setTextColor(0xffffffff);
        mCzType=false;
        loadData();
        break;
      case R.id.tv_jdcz:
        tvJdcz.setBackgroundResource(R.drawable.shape_mainblack_100_right);
        tvJdcz.setTextColor(0xffffffff);
        mCzType=true;
        loadData();
        break;
    }
  }
  /**
   * Defaults to diamond mode; it selects the rule endpoint, icons, the balance shown and which
   * description field receives the store text.
   */
  private boolean mCzType =false;

  /**
   * isSub is "1" for a fresh purchase and "2" for an already-owned one, and for "2" the order
   * number is sent empty. Success consumes the token and reloads the list. Error code 4003 also
   * consumes it but without a reload, and other errors only toast.
   */
  private void googlePayServerVerification(String isSub,Purchase purchase){
    PublicApi.googlePayVerification(
        isSub,"2".equals(isSub)?"":orderSn, purchase.getOrderId(), getPackageName(),
            productId, purchase.getPurchaseToken(),
        new ResponseListener() {
      @Override
      public void success(Object o) {
          // Shows the spinner again in case it was dismissed, since the consume callback is what
          // closes it.
          if (!payDialog.isAdded()){
            payDialog.show(getSupportFragmentManager());
          }
          // Consuming only after server acceptance frees the product to be bought again; an
          // unconsumed purchase makes the next attempt return ITEM_ALREADY_OWNED.
          handlePurchase(purchase.getPurchaseToken());
          loadData();
      }

      @Override
      public void error(String msg) {
        ToastUtils.show(msg);
        if (payDialog!=null){
          payDialog.dismiss();
        }
      }

      @Override
      public void onCodeError(int errcode, String msg) {
        if (errcode == 4003) {
          if (payDialog!=null){
            payDialog.dismiss();
          }
          handlePurchase(purchase.getPurchaseToken());
        }
      }
    });
  }
  /**
   * The consume callback always closes the spinner. On OK it toasts success, reports the event,
   * clears the cached user's first-pay flag and posts an EventBus message with code 92. Any other
   * result toasts the library's debug message.
   */
  private void handlePurchase(String purchaseToken) {
    ConsumeParams consumeParams =
        ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build();

    ConsumeResponseListener listener = new ConsumeResponseListener() {
      @Override
      public void onConsumeResponse(BillingResult billingResult, String outToken) {
        if (payDialog!=null){
          payDialog.dismiss();
        }
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          // Handle the success of the consume operation.
          ToastUtils.show(getString(R.string.zfcg));

          //Firebase
          if (getFirebaseAnalytics()!=null){
            Bundle bundle=new Bundle();
            bundle.putString("rechage_success",getString(R.string.analytics_recharge_success)); //"充值成功"
            BuryingPointManager.getInstance().firebaseReport(getActivity(),getFirebaseAnalytics(),"recharge_bundle",getString(R.string.analytics_recharge_success), bundle);  //"充值成功"
          }


          UserBean userBean = UserManager.getInstance().getUserBean();
          if (userBean != null ) {
            userBean.isIs_first_pay();
            userBean.setIs_first_pay(false);
            MessageBean messageBean = new MessageBean();
            messageBean.setMes_code(92);
            EventBus.getDefault().post(messageBean);
          }
        } else {
          ToastUtils.show(billingResult.getDebugMessage());
        }
      }
    };
    billingClient.consumeAsync(consumeParams, listener);
  }

  /**
   * Built in initGooglePay; it stays null in the web mode.
   */
  private BillingClient billingClient;
  /**
   * Set from the setup result and cleared when the service disconnects.
   */
  private boolean mIsServiceConnected;
  /**
   * Set true when a SKU query returns no details and false when it returns some.
   */
  private boolean mProductListError;
  private void initGooglePay() {
    PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
      @Override
      public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // An OK result with a null or empty list falls through to the last branch, which toasts
        // and closes the spinner.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null&&list.size()>0) {
          for (Purchase purchase : list) {
            googlePayServerVerification("1",purchase);
          }
        } else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED){
          ToastUtils.show(billingResult.getDebugMessage());
          if (payDialog!=null){
            payDialog.dismiss();
          }
        }else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // An already-owned error queries owned in-app purchases and verifies each with "2",
            // which settles a purchase that was never consumed.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
              @Override
              public void onQueryPurchasesResponse(BillingResult queryResult, List<Purchase> list) {
                if (list.size() > 0) {
                  for (int i = 0; i < list.size(); i++) {
                    Purchase skusPurchase = list.get(i);
                    googlePayServerVerification("2",skusPurchase);
                  }
                }
              }
            });
        } else{
          ToastUtils.show(billingResult.getDebugMessage());
          if (payDialog!=null){
            payDialog.dismiss();
          }
        }
      }
    };
     // The library requires enablePendingPurchases before build.
     billingClient = BillingClient.newBuilder(this)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build();
    billingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(BillingResult billingResult) {
        int billingResponseCode = billingResult.getResponseCode();
        // The package list is loaded only after setup succeeds, so the first SKU query runs on a
        // connected client.
        if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
          mIsServiceConnected = true;
          loadData();
        } else {
          mIsServiceConnected = false;
          ToastUtils.show(billingResult.getDebugMessage());
        }

      }
      @Override
      public void onBillingServiceDisconnected() {
        mIsServiceConnected = false;
      }
    });
  }

  /**google pay*/
  private List<SkuDetails> skuDetailsList=new ArrayList<>();
  /**
   * isPay true treats o as one product id; false treats it as the server bean and queries every
   * item's product id. tempItemList is replaced with a new list on every call.
   */
  private void querySkuDetailsAsyncFromId(boolean isPay,Object o) {
    List<String> skIds=new ArrayList<>();
    tempItemList=new ArrayList<>();
    if (isPay){
      String skuId=(String)o;
      skIds.add(skuId);
    }else{
      ChongZhiBean chongZhiBean=(ChongZhiBean)o;
      // Items keep the server's order, and that order becomes the row order after message 100.
      List<ChongZhiBean.ItemlistBean> itemlist = (List<ChongZhiBean.ItemlistBean>) chongZhiBean.getItemlist();
      for (int i = 0; i < itemlist.size(); i++) {
        ChongZhiBean.ItemlistBean itemlistBean = itemlist.get(i);
        String skuid = itemlistBean.getApple_product_id();
        skIds.add(skuid);
        tempItemList.add(itemlistBean);
      }
    }
    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
    params.setSkusList(skIds).setType(BillingClient.SkuType.INAPP);
    billingClient.querySkuDetailsAsync(params.build(),
        new SkuDetailsResponseListener() {
          @Override
          public void onSkuDetailsResponse(BillingResult billingResult,
                                           List<SkuDetails> skuDetailsList) {
            // A non-OK result closes both the spinner and the loading dialog and leaves the rows
            // unchanged.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
              if (isPay){
                if (skuDetailsList == null || skuDetailsList.size() <= 0) {
                  mProductListError = true;
                  if (payDialog!=null){
                    payDialog.dismiss();
                  }
                } else {
                  mProductListError = false;
                  ChongZhiActivity.this.skuDetailsList.clear();
                  ChongZhiActivity.this.skuDetailsList.addAll(skuDetailsList);
                  launchBuy();
                }
              }else{
                if (skuDetailsList == null || skuDetailsList.size() <= 0) {
                  mProductListError = true;
                  if (payDialog!=null){
                    payDialog.dismiss();
                  }
                } else {
                  mProductListError = false;
                  // Each item is matched to details by SKU id. For example, with items A, B and C
                  // and details for A and C only, B keeps the description, price and ext that came
                  // from the server.
                  for (int i = 0; i < tempItemList.size(); i++) {
                    ChongZhiBean.ItemlistBean itemlistBean = tempItemList.get(i);
                    for (int j = 0; j < skuDetailsList.size(); j++) {
                      SkuDetails skuDetails = skuDetailsList.get(j);
                      if (skuDetails.getSku().equals(itemlistBean.getApple_product_id())){
                        if (mCzType){
                          itemlistBean.setPearl_desc(skuDetails.getDescription()); //对于google查询到的json数据有些许的不同，description：描述信息
                        }else{
                          itemlistBean.setDiamond_desc(skuDetails.getDescription());
                        }
                        itemlistBean.setPrice(skuDetails.getPrice());
                        itemlistBean.setExt(skuDetails.getOriginalJson());
                      }
                    }
                  }
                  // The rebuild itself happens in the handler's message 100.
                  handler.sendEmptyMessage(100);
                }
              }
            }else{
              if (payDialog!=null){
                payDialog.dismiss();
              }
              LoadingDialog.stop();
            }
          }
        });
  }

  /**----------------------谷歌内购------------------------------------*/


  private void launchBuy() {
    // Only the first detail is used, which is the single product queried on an item tap.
    if (skuDetailsList == null || skuDetailsList.size() <= 0) {
      return;
    }
    // 获取商品详情
    SkuDetails skuDetails = skuDetailsList.get(0);
    final String prePrice = skuDetails.getPriceCurrencyCode();
    final String price = skuDetails.getPrice();

    // 构建调起内购面板请求
    BillingFlowParams mBillingFlowParams = BillingFlowParams.newBuilder()
        .setSkuDetails(skuDetails)
        .build();

    //调起内购面板
    BillingResult result = billingClient.launchBillingFlow(this, mBillingFlowParams);
    int responseCode = result.getResponseCode();
    String debugMessage = result.getDebugMessage();
    // On a launch failure only a toast appears; a successful launch reports its outcome later
    // through the PurchasesUpdatedListener.
    if (responseCode != BillingClient.BillingResponseCode.OK) {
      ToastUtils.show(debugMessage);
    }
  }


  /**
   * Bottom row that requests ad banners for placement 9 on each bind and hides the card when the
   * list is empty or the request fails.
   */
  private class ChongZhiBottom implements IMultiItem {

    @Override
    public int getSpanSize() {
      return 0;
    }

    @Override
    public int getLayoutRes() {
      return R.layout.item_chongzhi_bottom;
    }

    @Override
    public void convert(final BaseViewHolder holder) {
      CardView bannerRoot = (CardView) holder.find(R.id.bannerRoot);
      Banner bannerContent = (Banner) holder.find(R.id.bannerContent);
      PublicApi.getAdCustomerForRoom(9, "", new ResponseListener() {
        @Override
        public void success(Object pObj) {
          List<BannerBean> bannerBeans = (List<BannerBean>) pObj;
          if (CommonUtils.hasList(bannerBeans)){
            //banner
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < bannerBeans.size(); i++) {
              list.add(bannerBeans.get(i).getImg());
            }
            bannerContent.setImageLoader(new BannerImageLoader());
            bannerContent.setImages(list);
            // Indicator gravity 6, autoplay on, and a 1500 ms delay between images.
            bannerContent.setIndicatorGravity(6);
            bannerContent.isAutoPlay(true);
            bannerContent.setDelayTime(1500);
            bannerContent.setOnBannerListener(new OnBannerListener() {
              @Override
              public void OnBannerClick(int position) {
                BannerBean bean = bannerBeans.get(position);
                // Banners with an empty URL do nothing on click, and outside values other than 0
                // to 3 are ignored by the switch.
                if (TextUtils.isEmpty(bean.getUrl())) {
                  return;
                }
                switch (bean.getOutside()) {
                  case 1:
                    //跳转外部浏览器
                    LauncherActivity.goToOpenWebViewActivity(getContext(), bean.getUrl());
                    break;
                  case 2:
                    //跳转到个人主页
                    LauncherActivity.goToUserHomeActivity(getContext(), bean.getUrl());
                    break;
                  case 3:
                    //跳转voicechat页面
                    LauncherActivity.goToVoiceChatActivity(getContext(), bean.getUrl(), "", null);
                    break;
                  case 0:
                    //跳转到内建浏览器
                    Bundle bundle = new Bundle();
                    bundle.putString("is_full", bean.getIs_full());
                    LauncherActivity.goToWebViewActivity(getContext(), bean.getName(), bean.getUrl(), bundle);
                    break;
                }
              }
            });
            bannerContent.start();
          }else{
            bannerRoot.setVisibility(View.GONE);
          }
        }

        @Override
        public void error(String msg) {
          bannerRoot.setVisibility(View.GONE);
        }
      });
    }
  }
}
