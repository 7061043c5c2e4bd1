/*
 * Shows a dialog, centred on screen, that holds a WebView and a close button that dismisses it.
 * The WebView loads the URL given to the constructor after it has passed through Utlis.apendH5.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub;

import android.view.Gravity;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.util.Utlis;

public class IntimacyGetMethodDialog extends BaseBottomDialog {

    private String web_url;

    public IntimacyGetMethodDialog(String web_url) {
        this.web_url = web_url;
    }

    private ImageView ivClose;
    private WebView webView;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_radiostation_fanclub_get_intimacy_method;
    }

    @Override
    public void bindView(View view) {
        // Centres the dialog rather than placing it by the base class's default.
        setGravity(Gravity.CENTER);
        ivClose = view.findViewById(R.id.ivClose);
        webView = view.findViewById(R.id.webView);

        initWebView();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * All settings are applied before loadUrl, so the first page already runs with JavaScript, DOM
     * storage, wide viewport and overview mode. Pages loaded from file URLs are denied access to
     * other file or cross-origin URLs.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        settings.setJavaScriptEnabled(true);// 设置是否允许webview使用JavaScript
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        settings.setUseWideViewPort(true);// 设置webview推荐使用的窗口。使用html5的meta标签。
        settings.setLoadWithOverviewMode(true);// 加载页面以概览模式 
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置是否将数据缓存在本地
        settings.setDomStorageEnabled(true);      //可以支持本地存储
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //可以通过 js 创建窗口
        settings.setPluginState(WebSettings.PluginState.ON);  //支持插件
        settings.setSupportZoom(true); //支持放大缩小
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // The chrome client only passes title and console events on to the default handling, and
        // it ignores progress updates.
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


        // Loads the page once, when the view is bound.
        webView.loadUrl(Utlis.apendH5(web_url));



    }

}
