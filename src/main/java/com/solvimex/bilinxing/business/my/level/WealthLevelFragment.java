/*
 * Shows the user's wealth level: an avatar, a level badge, a horizontal bar and a circular bar for
 * progress within the current level, the amount still needed to reach the next level, and a web
 * page of rankings. The user and a ranking type come through the constructor and are also kept in
 * the arguments Bundle. fillInWealth computes the max, le and need fields. The one-shot layout
 * listener set up in initView later reads le and max to size the horizontal bar. The page URL
 * comes from the shared init data, which is fetched first when it holds no rank URL.
 */
package com.solvimex.bilinxing.business.my.level;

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

public class WealthLevelFragment extends MyLazyFragment {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.pro_bar)
    CircleProgressbar proBar;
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
     * Measured width of progressOutside in pixels, set only inside the layout listener.
     */
    private int maxWidth;

    /**
     * Progress range shared by fillInWealth and the layout listener: max is the span of the
     * current level and le is the amount reached within it. Both stay 0 until fillInWealth runs.
     */
    private int max = 0;
    private int le = 0;
    /**
     * Amount still needed to reach the next level. It is 0 once the balance is above the level's
     * maximum.
     */
    private long need = 0;

    /**
     * Appended to the rank page URL as its type query parameter.
     */
    private int type;

    /**
     * Keeps the values in fields for immediate use and also stores them in the arguments, so a
     * copy rebuilt through the no-argument constructor can recover them in onCreate.
     */
    public WealthLevelFragment(UserBean userBean, int type) {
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
    public WealthLevelFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the fields are empty, which happens after the no-argument
        // constructor. An instance built with the two-argument constructor keeps its fields.
        if (userBean == null && getArguments() != null) {
            userBean = (UserBean) getArguments().getSerializable("UserBean");
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_level_wealth;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Width is only known after layout, so the bar is sized in the first global layout pass
        // and the listener then removes itself. It reads le and max as they are at that moment. If
        // fillInWealth has not run yet, both are 0 and the bar gets width 0.
        progressOutside.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取控件的最大宽度
                maxWidth = progressOutside.getWidth();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressInside.getLayoutParams();

                double a = CovertUtil.convertToDouble("" + le, 0);
                double b = CovertUtil.convertToDouble("" + max, 0);
                double divide = 0.0;
                // The check on b skips the division when the level span is 0, which leaves the
                // ratio at 0.0.
                if (b != 0)
                    divide = BigDecimalUtil.divide(a, b, 2);
                // Worked example: le 30 and max 120 give a ratio of 0.25. With a 400 px container
                // that makes the inner bar 100 px wide.
                layoutParams.width = (int) (divide * (maxWidth));

                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                progressInside.setLayoutParams(layoutParams);
                progressInside.setImageDrawable(progressInside.getContext().getResources().getDrawable(R.drawable.my_level_progress));
                // 填充完成后，移除监听器
                progressOutside.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void initData() {
        initWebView();
        GlideUtil.getInstance().loadCircleImageForHeadPortrait(ErBanApp.instance, ivHead, userBean.gethead(), userBean.getGender());
        fillInWealth();
    }

    //根据财富值显示土豪等级及升级进度
    private void fillInWealth() {
        // Looks up the level entry that matches the balance string. If no entry is found, nothing
        // on the screen changes.
        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(userBean.getWealth_balance());
        if (wealth != null) {
            String level = wealth.getLevel();
            GlideUtil.getInstance().loadImage(ErBanApp.instance, ivLevel, wealth.getSmall_image());
            // Long.parseLong throws NumberFormatException when the balance is not a plain integer
            // string.
            if (Long.parseLong(userBean.getWealth_balance()) > wealth.getMax_value()) {
                //消费总额大于规定的最大值
                max = 100;
                le = 100;
                need = 0;
                if (!TextUtils.isEmpty(level)) {
                    int i = CovertUtil.stringToInt(level);
                    tvLevelSmall.setText(i + "");
                    tvLevelBig.setText(i + "");
                }
            } else {
                // Example: a level from 1000 to 5000 with balance 3000 gives max 4000, le 2000 and
                // need 2000. The labels then read level i and i+1. If the level string is empty,
                // the labels keep their earlier text.
                max = wealth.getMax_value() - wealth.getMin_value();
                //本级进度
                le = (int) (Long.parseLong(userBean.getWealth_balance()) - wealth.getMin_value());
                //升级还需消费
                need = wealth.getMax_value() - Long.parseLong(userBean.getWealth_balance());
                if (!TextUtils.isEmpty(level)) {
                    int i = CovertUtil.stringToInt(level);
                    tvLevelSmall.setText(i + "");
                    tvLevelBig.setText((i + 1) + "");
                }
            }
            // Appends the raw need value to the localized prefix string.
            tvNext.setText(getString(R.string.main_my_jlsjhxcfz) + need);

            proBar.setDotImgResources(R.drawable.icon_charm_level_progressbar_dot);
            // The circular bar uses the same max and le as the horizontal bar, so both show the
            // same fraction.
            proBar.setMax(max);
            proBar.setProgress(le);
        }
    }

    private void initWebView() {
        // Configures the WebView, installs the clients, then loads the rank page for the current
        // type.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String tempUrl = url;

                // A URL that starts with neither prefix and contains the domain text checked below
                // is handed to the system with ACTION_VIEW. If no app can open it, the
                // ActivityNotFoundException is only printed. Every other URL goes to the default
                // handling.
                if (!tempUrl.startsWith("http") && !tempUrl.startsWith("https")) {
                    if (tempUrl.indexOf(".qq.com") > -1) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(tempUrl));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        return super.shouldInterceptRequest(view, url);

                    }
                    // Returning null lets the WebView carry on with its own loading of the
                    // request.
                    return null;
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError
                    error) {
                // 默认处理会取消加载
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


        // With no rank URL cached, the init data is fetched first. Success replaces the app-wide
        // initBean for everyone, then loads the page. On error nothing happens and the WebView
        // stays empty.
        if (TextUtils.isEmpty(ErBanApp.initBean.getFinance_new_rank_url())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object data) {
                    ErBanApp.initBean = (InitBean) data;
                    String level_url = ErBanApp.initBean.getFinance_new_rank_url() + "?type=" + type;
                    webView.loadUrl(level_url);
                }

                @Override
                public void error(String errTip) {

                }
            });
        } else {
            // The cached URL is used directly, for example "<rank url>?type=2" when type is 2.
            String level_url = ErBanApp.initBean.getFinance_new_rank_url() + "?type=" + type;
            webView.loadUrl(level_url);
        }

    }
}
