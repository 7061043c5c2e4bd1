/*
 * Shows a user's charm level page: an avatar, the current level badge, a circular and a horizontal
 * progress bar toward the next level, the charm still needed, and a ranking web page below. The
 * UserBean and a type come in through the constructor and are mirrored into the fragment
 * arguments, so onCreate can restore them when the system rebuilds the fragment. initData loads
 * the web page, the avatar and the level figures. fillInCharm stores the level's span and position
 * in max and le, which the one-shot layout listener set up in initView reads to size the inner bar
 * against the measured track width.
 */
package com.solvimex.bilinxing.business.my.level;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.util.BigDecimalUtil;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.widget.view.CircleProgressbar;

/**
 * 魅力等级
 * */
public class CharmLevelFragment extends MyLazyFragment {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.pro_bar)
    CircleProgressbar proBar;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvLevelSmall)
    TextView tvLevelSmall;
    @BindView(R.id.tvLevelBig)
    TextView tvLevelBig;
    @BindView(R.id.progressOutside)
    RelativeLayout progressOutside;
    @BindView(R.id.progressInside)
    ImageView progressInside;

    private UserBean userBean;
    /**
     * Progress span of the current level; it stays 0 when no level entry is found, which keeps the
     * inner bar at zero width.
     */
    private int max = 0;
    /**
     * Progress within the current level, in the same units as max.
     */
    private int le = 0;
    /**
     * Charm still needed to reach the next level, shown in tvNext; it is 0 once the balance passes
     * the entry's maximum.
     */
    private long need = 0;
    /**
     * Measured width of the outer track, read in the layout listener.
     */
    private int maxWidth;

    /**
     * Page type; it is appended as the type query parameter of the ranking URL.
     */
    private int type;
    /**
     * Keeps the values in fields and also in the arguments bundle, so the copy survives when the
     * system rebuilds the fragment through the empty constructor.
     */
    public CharmLevelFragment(UserBean userBean,int type) {
        this.userBean = userBean;
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserBean", userBean);
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public CharmLevelFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores from arguments only when the field is still empty, which is the case after a
        // rebuild through the empty constructor rather than the two-argument one.
        if (userBean == null && getArguments() != null) {
            userBean = (UserBean) getArguments().getSerializable("UserBean");
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_level_charm;
    }

    @Override
    protected void initView() {
        //动态定义长宽渐变的比例
        progressOutside.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on a global layout pass, when the track has a real width; reading the width
                // directly in initView could give 0 before measurement.
                maxWidth = progressOutside.getWidth();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressInside.getLayoutParams();
                // The bar width is (le / max) times the track width. For example, le 30 of max 120
                // on a 300 px track gives 0.25 × 300 = 75 px. max is 0 when no charm entry was
                // found, so the division is skipped and the bar stays empty.
                layoutParams.width = max == 0 ? 0 : (int) (BigDecimalUtil.divide(CovertUtil.convertToDouble(""+le,0), CovertUtil.convertToDouble(""+max,0), 2) * maxWidth);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                progressInside.setLayoutParams(layoutParams);
                progressInside.setImageDrawable(progressInside.getContext().getResources().getDrawable(R.drawable.my_level_progress));
                // Removing the listener keeps the sizing to a single pass; otherwise every later
                // layout would recompute the width and reset the drawable.
                progressOutside.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void initData() {
        initWebView();
        // userBean must be non-null here; it comes from the constructor or from the arguments
        // restored in onCreate.
        GlideUtil.getInstance().loadCircleImageForHeadPortrait(ErBanApp.instance,ivHead,userBean.gethead(), userBean.getGender());
        fillInCharm();
    }

    @SuppressLint("SetTextI18n")
    private void fillInCharm() {
        // Looks up the level entry that LevelUtil returns for this balance; when none comes back,
        // no level, label or bar is filled and max stays 0.
        WealthRankListBean.ListBean wealth = LevelUtil.getCharm(userBean.getCharm_balance());
        if (wealth != null) {
            String level = wealth.getLevel();
            //等级图片
            GlideUtil.getInstance().loadImage(ErBanApp.instance, ivLevel, wealth.getSmall_image());
            // A balance above the entry's maximum means the top of this level is passed: both bars
            // are shown full by setting max and le to 100, and both labels show the same level.
            // Long.parseLong throws NumberFormatException if the balance is not a whole number.
            if (Long.parseLong(userBean.getCharm_balance()) > wealth.getMax_value()){
                //已满级
                max = 100;
                le = 100;
                need = 0;
                if (!TextUtils.isEmpty(level)){
                    int le = CovertUtil.stringToInt(level);
                    tvLevelSmall.setText(le+"");
                    tvLevelBig.setText(le+"");
                }
            }else {
                // Otherwise progress is measured inside the level's range. Example: min 1000, max
                // 5000 and balance 2000 give max 4000, le 1000 and need 3000, so the bars are a
                // quarter full and the labels read the level and the level plus one.
                max = wealth.getMax_value() - wealth.getMin_value();
                le = (int) (Long.parseLong(userBean.getCharm_balance()) - wealth.getMin_value());
                need = wealth.getMax_value() - Long.parseLong(userBean.getCharm_balance());

                if (!TextUtils.isEmpty(level)){
                    int le = CovertUtil.stringToInt(level);
                    tvLevelSmall.setText(le+"");
                    tvLevelBig.setText((le+1)+"");
                }
            }
            // The remaining amount is appended to the localized prefix text.
            tvNext.setText(getString(R.string.main_my_jlsjhxmlz) + need);

            proBar.setDotImgResources(R.drawable.icon_charm_level_progressbar_dot);
            // The circular bar gets the same max and le as the horizontal bar, so both show the
            // same fraction.
            proBar.setMax(max);
            proBar.setProgress(le);
        }
    }

    /**
     * Configures the WebView for a script-driven page, then loads the ranking URL taken from the
     * app-wide init data, fetching that data first if the URL is missing.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);//隐藏滚动条
        webSettings.setDefaultTextEncodingName("utf-8");//设置默认解码方式
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存启用模式
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        // Pages loaded from file URLs get no script access to other files or to other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Compatibility mode lets a secure page load some insecure content, as the platform
        // decides.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                // A URL with a scheme other than http or https that contains .qq.com is handed to
                // an app through ACTION_VIEW; if no app can handle it, the exception is caught and
                // only logged. All other URLs get the default handling.
                if(!url.startsWith("http") && !url.startsWith("https")){
                    if (url.indexOf(".qq.com") > -1){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }else {
                        return super.shouldInterceptRequest(webView, url);
                    }
                }else {
                    return super.shouldInterceptRequest(webView, url);
                }
                // Reached only after the ACTION_VIEW hand-off.
                return null;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // When the init data has no ranking URL yet, the init data is fetched and stored in
        // ErBanApp.initBean for later readers, and the page is loaded from the callback. On error
        // nothing is loaded.
        if (TextUtils.isEmpty(ErBanApp.initBean.getFinance_new_rank_url())){
            PublicApi.getInit(new ResponseListener<InitBean>() {
                @Override
                public void success(InitBean data) {
                    ErBanApp.initBean = data;
                    // For example, type 2 produces the query ?type=2 after the configured URL.
                    String url = ErBanApp.initBean.getFinance_new_rank_url() + "?type=" + type;
                    webView.loadUrl(url);
                }

                @Override
                public void error(String msg) {

                }
            });
        }else {
            String url = ErBanApp.initBean.getFinance_new_rank_url() + "?type=" + type;
            webView.loadUrl(url);
        }
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }
}
