/*
 * Shows one ranking explanation as a web page. The constructor taking a type and URL stores both
 * in the arguments bundle, onCreate restores them so a recreated fragment gets the same values,
 * and initView finds the WebView and calls initWebView. That method configures settings and
 * clients, then loads the URL with the page type and the current app language appended as query
 * parameters.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hjq.base.language.MultiLanguage;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MyLazyFragment;

public class BangdanExplainFragment extends MyLazyFragment {
    private WebView webView;
    /**
     * Base help URL and page type, kept both as fields and in the arguments so they survive
     * recreation.
     */
    private String url;
    private String fromType;

    public  BangdanExplainFragment(String fromType,String url ){
        this.fromType=fromType;
        this.url=url;
        // Mirrors both values into the arguments, the copy that outlives these fields when the
        // fragment is rebuilt.
        Bundle bundle=new Bundle();
        bundle.putString("fromType",fromType);
        bundle.putString("url",url);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public BangdanExplainFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null arguments leave the fields as the constructor set them; with the no-argument
        // constructor and no arguments both stay null.
        if (getArguments()!=null){
            fromType=getArguments().getString("fromType");
            url=getArguments().getString("url");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bangdan_explain;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        webView=findViewById(R.id.webView);
        initWebView();
    }

    @Override
    protected void initData() {

    }


    private void  initWebView(){
        // Settings are applied before loadUrl at the end, so the first load already runs with
        // JavaScript and DOM storage enabled.
        WebSettings settings = webView.getSettings();
        //设置JavaScript可用
        settings.setJavaScriptEnabled(true);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        //设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //设置缓存模式为web默认的缓存策略
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        //支持多窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportZoom(true);// 支持缩放
        settings.setAllowFileAccessFromFileURLs(true); //允许webview对文件可访问
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//加载https中的http内容、兼容模式
        // These chrome callbacks only defer to the default behaviour, and progress updates are
        // ignored.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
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
                if (url.startsWith("http") || url.startsWith("https")) {
                    //如果以http或者https：开头，不拦截
                    return super.shouldInterceptRequest(view, url);
                } else {
                    //拦截打开app
                    int startIndex = url.indexOf(".qq.com");
                    // A non-http URL containing the matched host fragment is handed to the system
                    // as a view intent so another app can open it; returning null then leaves the
                    // request to the WebView's own handling.
                    if (startIndex > -1) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return null;
                    }
                    // Non-http URLs without the match also fall back to the default handling.
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default handling cancels the load on certificate errors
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
        // For the page built with type "2" the request is the help URL followed by ?type=2&lang=
        // and the language value MultiLanguage returns for the app.
        webView.loadUrl(url+"?type="+fromType+"&lang="+ MultiLanguage.getLanguageForHeader(ErBanApp.instance));
    }
}
