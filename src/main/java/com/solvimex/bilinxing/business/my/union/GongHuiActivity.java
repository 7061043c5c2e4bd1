/*
 * Hosts a WebView page given by the intent's url extra and exposes a JavaScript bridge named keke
 * through which the page drives native screens. initView reads the title, url and flag extras
 * first. initWebView then configures the WebView, attaches clients for progress, title and link
 * routing, loads the url (passed through Utlis.apendH5 unless the type extra is false) and
 * registers AndroidAndJSInterface. Bridge calls either open native screens, or, for
 * commonRequestAction, run an HTTP request natively and hand the Base64-encoded result to a page
 * callback through a main-thread Handler.
 */
package com.solvimex.bilinxing.business.my.union;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.WebOnClickDataBean;
import com.solvimex.bilinxing.bean.WebviewH5Bean;
import com.solvimex.bilinxing.business.my.union.unionconsume.UnionBillActivity;
import com.solvimex.bilinxing.dialog.ShareDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.solvimex.bilinxing.util.Utlis;

import io.rong.imlib.model.Conversation;

import java.io.UnsupportedEncodingException;

public class GongHuiActivity extends MyActivity {

    /**
     * Message codes sent from the request callbacks to the bridge's Handler: the success message
     * carries the response body, and the error message carries only the callback name.
     */
    private static final int ANDROIDH5_SUCCENT = 0x01;
    private static final int ANDROIDH5_ERROR = 0x02;
    /**
     * Intent extra key. It defaults to true in initView, so the url goes through Utlis.apendH5
     * unless a caller explicitly passes false.
     */
    public static final String TYPE = "type";// 是否拼接H5参数
    public static final String TYPE_ = "type_";

    /**
     * Result code set in finish, so a caller that started this screen for a result receives it
     * however the page closes.
     */
    public static final int RESULT_CODE = 123;

    public static final String TITLE_WEB = "title";
    public static final String URL_WEB = "url";
    @BindView(R.id.wb)
    WebView mWebView;
    @BindView(R.id.progress_horizontal)
    ProgressBar mHorizontalProgress;

    /**
     * The url exactly as given in the intent, before apendH5. shouldOverrideUrlLoading compares
     * link hosts against this value.
     */
    private String web_url;
    private boolean addH5;
    private boolean typeFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_gh_view;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    @Override
    protected void mainEven(MessageBean bean) {
    }

    @Override
    protected void backgroundEven(MessageBean bean) {
    }

    @Override
    protected void initView() {
        // Extras are read before initWebView because both the load and the host check use web_url
        // and addH5.
        setTitle(getIntent().getStringExtra(TITLE_WEB));
        web_url = getIntent().getStringExtra(URL_WEB);
        addH5 = getIntent().getBooleanExtra(TYPE, true);
        typeFlag = getIntent().getBooleanExtra(TYPE_, false);
        initWebView();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void finish() {
        // Set here rather than at each close point, so back navigation and every bridge close path
        // (closeViewClicked, onFinish and the 200001 code) produce the same result.
        setResult(RESULT_CODE);
        super.finish();
    }

    /***********************************WebView********************************************/

    /**
     * WebView设置
     */
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // 支持JS
        webSettings.setJavaScriptEnabled(true);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Cached content is cleared each time the screen opens, so the page is fetched fresh;
        // LOAD_DEFAULT then applies for the rest of the session.
        mWebView.clearCache(true);
        // 设置默认字体文件
        webSettings.setDefaultTextEncodingName("utf-8");

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // 兼容模式加载混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置是否开启webview的插件
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccessFromFileURLs(true);       //可以访问file文件

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can arrive when the bound bar is null, and the update is then dropped.
                if (mHorizontalProgress == null) {
                    return;
                }

                // 100 hides the bar, and 0 to 99 shows it with that value; negative values change
                // nothing.
                if (newProgress >= 100) {
                    mHorizontalProgress.setVisibility(View.GONE);
                } else if (newProgress >= 0) {
                    mHorizontalProgress.setVisibility(View.VISIBLE);
                    mHorizontalProgress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                if (s != null) {
                    // The page's own title replaces the one from the intent once it arrives; a
                    // null title keeps the current one.
                    setTitle(s);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // another site's page opens in the browser, so the keke bridge answers only this site's pages
                if (url.startsWith("http") && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(web_url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Runs for every resource request. Only a non-http URL containing .qq.com is
                // handed to an external activity, and returning null, the same value as the
                // default, lets the WebView load it itself.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    if (url.indexOf(".qq.com") > -1) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return null;
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });

        mWebView.loadUrl(addH5 ? Utlis.apendH5(web_url) : web_url);
        // Page scripts reach AndroidAndJSInterface through the global keke object, e.g.
        // keke.closeViewClicked().
        mWebView.addJavascriptInterface(new AndroidAndJSInterface(), "keke");
    }

    /**
     * These methods run when page JavaScript calls them, on the WebView's bridge thread rather
     * than the main thread. That is why results bound for the WebView go through handler.
     */
    public class AndroidAndJSInterface {

        @JavascriptInterface
        public void closeViewClicked() {//关闭activity
            finish();
        }

        @JavascriptInterface
        public void rechargeClicked() {//跳转充值界面
            LauncherActivity.goToChongZhiActivity(getContext());
        }

        @JavascriptInterface
        public void dynamicClicked(String content_id) {//根据content_id跳转动态详情
            // The location may be unavailable; longitude and latitude then stay null and are sent
            // as null.
            Location mLocation = LoactionUtil.getInstance().getmLocation(getApplicationContext());
            String longitude = null;
            String latitude = null;
            if (mLocation != null) {
                longitude = mLocation.getLongitude() + "";
                latitude = mLocation.getLatitude() + "";
            }
            // content_id is parsed as an integer here, so a non-numeric id throws
            // NumberFormatException before any request is made.
            PublicApi.getDongtai(new Integer(content_id), longitude, latitude, new ResponseListener() {

                @Override
                public void success(Object data) {
                    DongTaiBean dongTaiBean = (DongTaiBean) data;
                    LauncherActivity.goToDongTaiXQActivity(getContext(), dongTaiBean);

                }

                @Override
                public void error(String msg) {
                    toast(msg);
                }
            });
        }

        @JavascriptInterface
        public void userClicked(String user_uid) {
            LauncherActivity.goToUserHomeActivity(getContext(), user_uid);
        }

        @JavascriptInterface
        public void roomClicked(String room_id, String portrait) {
            // A null portrait is passed on as an empty string.
            LauncherActivity.goToVoiceChatActivity(GongHuiActivity.this, room_id, portrait == null ? "" : portrait, null);
        }

        /**
         * Parses a JSON object and dispatches on its code field. Each branch reads only the fields
         * it needs, and a code with no case does nothing.
         */
        @JavascriptInterface
        public void onClickOpen(String webonclickDataBean) {
            WebOnClickDataBean bean = new Gson().fromJson(webonclickDataBean, WebOnClickDataBean.class);
            switch (bean.getCode()) {
                case "100003":
                    dynamicClicked(bean.getContent_id());
                    break;
                case "100001":
                    userClicked(bean.getUser_id());
                    break;
                case "100002":
                    roomClicked(bean.getRoom_id(), bean.getImage());
                    break;
                case "100101":
                    shareClicked(bean.getUrl(), bean.getImage(), bean.getDesc(), bean.getTitle());
                    break;
                case "100004":
                    rechargeClicked();
                    break;
                case "200001":
                    finish();
                    break;
                case "300001":
                    LauncherActivity.goToTopicDetailActivity(getContext(), bean.getTopic_id(), bean.getTopic_name());
                    break;
                case "100005":
                    // The screen opened depends on the current user's active_certify: 1 leads to
                    // goToAuthenticationYi, any other value to goToAuthenticationWei.
                    if (UserManager.getInstance().getUserBean().getActive_certify() == 1) {
                        LauncherActivity.goToAuthenticationYi(getContext());
                    } else {
                        LauncherActivity.goToAuthenticationWei(getContext());
                    }
                    break;
                case "100006":
                    RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, bean.getIm_convers_id(), bean.getIm_convers_name(), getSupportFragmentManager());
                    break;
                case "100007":
                    LauncherActivity.goToGroupChatActivity(getContext());
                    break;
                case "100008":
                    RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.CHATROOM, bean.getGroup_id(), bean.getGroup_chat_name(), getSupportFragmentManager());
                    break;
                case "100009":
                    Utlis.dealWithAction(GongHuiActivity.this, bean.getAction(), getSupportFragmentManager());
                    break;
                case "100010":
                    LauncherActivity.goToSigAdminActivity(getContext());
                    break;
                case "100011":// 跳转公会账单
                    Bundle bundle = new Bundle();
                    bundle.putString("unionid", bean.getUnionid());
                    LauncherActivity.startActivity(getContext(), UnionBillActivity.class, bundle);
                    break;
            }
        }

        /**
         * 关闭界面
         */
        @JavascriptInterface
        public void onFinish() {
            finish();
        }

        /**
         * httpclient请求H5
         */
        @JavascriptInterface
        public void commonRequestAction(String webviewH5Bean) {
            final WebviewH5Bean webviewH5Bean1 = new Gson().fromJson(webviewH5Bean, WebviewH5Bean.class);
            PublicApi.getStringH5Data(webviewH5Bean1, new ResponseListener() {
                @Override
                public void success(Object data) {
                    // Posted to handler rather than touching mWebView here, since WebView calls
                    // must run on the thread the view was created on.
                    Message message = new Message();
                    message.obj = data.toString();
                    message.what = ANDROIDH5_SUCCENT;
                    message.getData().putString("name", webviewH5Bean1.getResponse());
                    handler.sendMessage(message);
                }

                @Override
                public void error(String msg) {
                    Message message = new Message();
                    message.what = ANDROIDH5_ERROR;
                    message.getData().putString("name", webviewH5Bean1.getResponse());
                    handler.sendMessage(message);
                }
            });
        }

        @JavascriptInterface
        public void shareClicked(String url, String imageUrl, String text, String title) {
            ShareDialog dialog = new ShareDialog(url, imageUrl, title, text, true, new ShareDialog.ShareListener() {
                @Override
                public void closeCp() {

                }

                @Override
                public void isBlock(boolean isBlock) {

                }

                @Override
                public void isFollow(boolean isFollow) {

                }

                @Override
                public void isFan(String header) {

                }
            });
            dialog.show(getSupportFragmentManager());
        }

        /**
         * Created while initWebView runs on the main thread, so it is bound to the main looper and
         * handleMessage may call mWebView.loadUrl.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case ANDROIDH5_SUCCENT:
                        String s = "";
                        try {
                            // Round-trips the body through the platform default charset and UTF-8;
                            // s stays empty if the decoding throws.
                            s = new String(msg.obj.toString().getBytes(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                        }
                        // Base64 output contains no quote characters, so the response cannot end
                        // the single-quoted JavaScript literal early. For a callback named cb the
                        // call becomes javascript:cb('<base64>','BaseEncodeUrl'), and the second
                        // argument tells the page the value is encoded.
                        String basic = Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
                        try {
                            Log.e("@@@@@@", basic);
                            mWebView.loadUrl("javascript:" + msg.getData().getString("name") + "('" + basic + "','BaseEncodeUrl')");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case ANDROIDH5_ERROR:
                        // On failure the callback receives an object literal with code -1 instead
                        // of data.
                        mWebView.loadUrl("javascript:" + msg.getData().getString("name") + "({ code:-1})");
                        break;
                }
            }
        };
    }

}
