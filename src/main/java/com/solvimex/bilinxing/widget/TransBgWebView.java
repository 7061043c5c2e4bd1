/*
 * A WebView with a transparent background whose page talks to the app through a JavaScript bridge
 * registered as "keke". Page calls either open app screens directly or go to PublicApi, whose
 * callbacks post Messages to the handler field. The handler turns those Messages into javascript:
 * URLs that call back into the page, or into a jump to the recharge screen. The URL is loaded only
 * by setUrl, and the shared LoadingDialog is stopped when a page reaches full progress.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.WebOnClickDataBean;
import com.solvimex.bilinxing.bean.WebviewH5Bean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.io.UnsupportedEncodingException;

public class TransBgWebView extends WebView {

    /**
     * Message codes for the two outcomes of commonRequestAction; the handler switch uses them to
     * pick which JavaScript callback form to run.
     */
    private static final int ANDROIDH5_SUCCENT = 1;
    private static final int ANDROIDH5_ERROR = 2;
    /**
     * Set only by the constructor and setUrl, so getUrl returns the last requested address and
     * ignores navigation inside the page.
     */
    private String url;
    private Context context;
    private CompleteListener completeListener;//完成任务的回调

    /**
     * Delegates with a null listener, so closeRoomViewClicked must not be reached unless
     * setCompleteListener is called first.
     */
    public TransBgWebView(Context ctx) {
        this(ctx, null);
    }

    public TransBgWebView(Context ctx, CompleteListener completeListener) {
        this(ctx, null, completeListener);
    }

    /**
     * Settings are applied before the clients and bridge are installed; the url is only stored
     * here, and nothing loads until setUrl is called.
     */
    public TransBgWebView(Context ctx, String url, CompleteListener completeListener) {
        super(ctx);
        context = ctx;
        this.url = url;
        this.completeListener = completeListener;
        initWebSetting();
        custom();
    }

    private void custom() {
        setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can report 100 more than once per load; each report calls the static
                // stop again.
                if (newProgress >= 100) {
                    LoadingDialog.stop();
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
        setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Only addresses that start with neither scheme are checked; any of those
                // containing ".qq.com" are handed to the system through ACTION_VIEW. Returning
                // null still lets the WebView handle the request itself.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    // 非 http 链接中含 .qq.com 的交给系统处理
                    if (url.indexOf(".qq.com") > -1) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                        return null;
                    } else {
                        return super.shouldInterceptRequest(view, url);
                    }
                } else {
                    return super.shouldInterceptRequest(view, url);

                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the raw error description as a toast and leaves the page as it is.
                ToastUtils.show(description);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The default WebViewClient behaviour cancels the load, so pages with certificate
                // errors do not display.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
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
        // Colour 0 is fully transparent, and the background drawable's alpha is also set to 0, so
        // views behind this one show through.
        setBackgroundColor(0); // 设置背景色  
        if (getBackground() != null) {
            getBackground().setAlpha(0);
        }// 设置填充透明度 范围：0-255 

        // Page scripts reach the inner-class methods through the global object window.keke.
        addJavascriptInterface(new AndroidAndJSInterface(), "keke");
    }

    private void initWebSetting() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        // Lets pages loaded from file URLs read other file URLs.
        webSettings.setAllowFileAccessFromFileURLs(true);
        // 设置该项后可允许http或https图文混排
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * resumeTimers restarts JavaScript timers for every WebView in the process, not just this one.
     * The method returns this so callers can chain it.
     */
    public TransBgWebView setUrl(String url) {
        resumeTimers();//重新启动定时器
        this.url = url;
        loadUrl(url);
        return this;
    }

    public CompleteListener getCompleteListener() {
        return completeListener;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Message code the handler uses to open the recharge screen on its own thread.
     */
    private static final int DATA_JUMP_CHARGE = 99;

    /**
     * Only methods annotated with JavascriptInterface are callable from the page. WebView runs
     * them on its bridge thread, not the UI thread.
     */
    class AndroidAndJSInterface {

        /**
         * 用户点击的处理工作
         *
         * @param userId 用户ID
         */
        @JavascriptInterface
        public void userClicked(String userId) {
            LauncherActivity.goToUserHomeActivity(getContext(), userId);
        }

        /**
         * 房间点击的处理工作
         *
         * @param roomId 房间ID
         */
        @JavascriptInterface
        public void roomClicked(String roomId, String image) {
            LauncherActivity.goToVoiceChatActivity(getContext(), roomId, image, null);
        }

        /**
         * 分享URL
         *
         * @param url   分享的链接
         * @param image 分享的图片
         * @param desc  分享的描述信息
         * @param title 分享的标题
         */
        @JavascriptInterface
        public void shareClicked(String url, String image, String desc, String title) {
        }

        /**
         * 动态点击
         *
         * @param contentId 动态ID
         */
        @JavascriptInterface
        public void dynamicClicked(String contentId) {
            // Without a location fix, lon and lat stay null and are sent as null to the request.
            Location location = LoactionUtil.getInstance().getmLocation(ErBanApp.instance);
            String lon = null;
            String lat = null;
            if (location != null) {
                lon = location.getLongitude() + "";
                lat = location.getLatitude() + "";
            }
            // contentId must be a decimal integer string; otherwise parsing throws before any
            // request is sent.
            PublicApi.getDongtai(new Integer(contentId), lon, lat, new ResponseListener() {
                @Override
                public void success(Object data) {
                    DongTaiBean dongTaiBean = (DongTaiBean) data;
                    LauncherActivity.goToDongTaiXQActivity(getContext(), dongTaiBean);
                }

                @Override
                public void error(String errorMsg) {
                    ToastUtils.show(errorMsg);
                }
            });
        }

        /**
         * 充值点击
         */
        @JavascriptInterface
        public void rechargeClicked() {
            // The recharge screen is not opened here; the message sends the launch to the
            // handler's thread.
            Message message = new Message();
            message.what = DATA_JUMP_CHARGE;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void onFinish() {

        }

        /**
         * 关闭
         */
        @JavascriptInterface
        public void closeViewClicked() {

        }

        /**
         * 关闭房间
         */
        @JavascriptInterface
        public void closeRoomViewClicked() {
            // Throws if no listener was supplied through the constructor or setCompleteListener.
            completeListener.complete();
        }

        /**
         * 获取手机Cookie
         */
        @JavascriptInterface
        public void getCookieToken() {

        }

        /**
         * 请求网络
         */
        @JavascriptInterface
        public void commonRequestAction(String value) {
            // value is JSON for WebviewH5Bean; its response field names the page function that
            // will receive the result.
            Log.d("zjyUrl", value);

            Gson gson = new Gson();
            WebviewH5Bean bean = gson.fromJson(value, WebviewH5Bean.class);

            PublicApi.getStringH5Data(bean, new ResponseListener() {
                @Override
                public void success(Object data) {
                    Message message = new Message();
                    message.obj = data.toString();
                    message.what = ANDROIDH5_SUCCENT;
                    // The callback name travels in the Message bundle so the handler can build the
                    // JavaScript call.
                    message.getData().putString("name", bean.getResponse());
                    handler.sendMessage(message);

                }

                @Override
                public void error(String errorMsg) {
                    Message message = new Message();
                    // No obj is attached on failure; the page callback only gets an object with
                    // code -1.
                    message.what = ANDROIDH5_ERROR;
                    message.getData().putString("name", bean.getResponse());
                    handler.sendMessage(message);
                }
            });
        }

        /**
         * Android启动webView跳转对应的界面
         *
         * @param value H5 传入的 JSON 数据
         */
        @JavascriptInterface
        public void onClickOpen(String value) {
            // Dispatches on the code string. Unmatched codes do nothing, but a JSON value with no
            // code makes the switch throw.
            Gson gson = new Gson();
            WebOnClickDataBean bean = gson.fromJson(value, WebOnClickDataBean.class);

            switch (bean.getCode()) {
                case "100001":
                    userClicked(bean.getUser_id());
                    break;
                case "100002":
                    roomClicked(bean.getRoom_id(), bean.getImage());
                    break;
                case "100003":
                    dynamicClicked(bean.getContent_id());
                    break;
                case "100004":
                    rechargeClicked();
                    break;
                case "300001":
                    LauncherActivity.goToTopicDetailActivity(getContext(), bean.getTopic_id(), bean.getTopic_name());
                    break;
                case "100007":
                    LauncherActivity.goToGroupChatActivity(getContext());
                    break;
                case "100101":
                    shareClicked(bean.getUrl(), bean.getImage(), bean.getDesc(), bean.getTitle());
                    break;
                case "100010":
                    LauncherActivity.goToSigAdminActivity(getContext());
                    break;
                case "100005":
                    // Chooses between the two authentication screens by the current user's
                    // active_certify flag; only the value 1 selects the first.
                    if (UserManager.getInstance().getUserBean().getActive_certify() == 1) {
                        LauncherActivity.goToAuthenticationYi(getContext());
                    } else {
                        LauncherActivity.goToAuthenticationWei(getContext());
                    }
                    break;
                case "100009":
                    Utlis.dealWithAction(getContext(), bean.getAction(), null);
                    break;
            }

        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs this view; bridge results are passed through it before loadUrl is called.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ANDROIDH5_ERROR:
                    // For a callback name "cb" this loads "javascript:cb({ code:-1})".
                    loadUrl("javascript:" + msg.getData().getString("name") + "({ code:-1})");
                    break;
                case ANDROIDH5_SUCCENT:
                    String str = "";
                    try {
                        // If UTF-8 were unsupported, str would stay empty and an empty Base64
                        // payload would be sent.
                        str = new String(msg.obj.toString().getBytes(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }

                    byte[] encode = str.getBytes();
                    // Base64 keeps quotes in the response text from breaking the single-quoted
                    // JavaScript literal built below.
                    String base64 = Base64.encodeToString(encode, android.util.Base64.DEFAULT);
                    try {
                        // For a callback name "cb" this loads "javascript:cb('<base64
                        // text>','BaseEncodeUrl')", and the page decodes the first argument
                        // itself.
                        loadUrl("javascript:" + msg.getData().getString("name") + "('" + base64 + "','BaseEncodeUrl')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case DATA_JUMP_CHARGE:
                    LauncherActivity.goToChongZhiActivity(getContext());
                    break;
            }
        }
    };
}
