/*
 * initView sets the title, turns on JavaScript and DOM storage, and keeps navigation inside the
 * view. It also ties a horizontal progress bar to loading and loads the "targetUrl" extra when
 * there is one. The WebView is kept in a field so that onBackPressed can walk its history.
 */
package com.solvimex.bilinxing.business.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

/**
 * Online customer service page: loads "targetUrl" in the web view; "type" "vip" titles it as
 * the VIP service, anything else as the online service. Back goes back in the page first.
 */
public class CustomerServiceWebActivity extends MyActivity {
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        // Calling equals on the literal is null-safe, so a missing "type" extra selects the
        // online-service title.
        setTitle("vip".equals(getIntent().getStringExtra("type")) ? R.string.my_vip : R.string.common_zaixiankefu);
        final ProgressBar progress = findViewById(R.id.progress_horizontal);
        webView = findViewById(R.id.wb);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without a WebViewClient, link navigation would be handed to an outside app. The default
        // client keeps every page inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // Progress runs from 0 to 100. The bar hides at 100 and reappears when a later
                // load reports less than 100.
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra("targetUrl");
        // With no url extra, nothing is loaded and the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives before initView has assigned webView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
    }
}
