/*
 * Shows a web page inside the app and lets that page call back into native screens. initView reads
 * a title, a URL and an optional "bundle" of display flags from the launching Intent, and styles
 * the title bar and background from them. It then calls initWebView, which sets up the settings
 * and clients and loads the URL. Page JavaScript calls the AndroidAndJSInterface object registered
 * as "keke", which opens app screens, shows share dialogs or starts network requests. Request
 * results go through the interface's Handler, which runs JavaScript in the page with the data. The
 * lifecycle overrides pause, resume and destroy the WebView, and finish sets RESULT_CODE before
 * closing.
 */
package com.solvimex.bilinxing.business.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.WebOnClickDataBean;
import com.solvimex.bilinxing.bean.WebviewH5Bean;
import com.solvimex.bilinxing.business.my.union.unionconsume.UnionBillActivity;
import com.solvimex.bilinxing.dialog.ShareDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.solvimex.bilinxing.util.LogUtilAll;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.SharePicDialog;

import io.rong.imlib.model.Conversation;

import java.io.UnsupportedEncodingException;

/**
 * JS 调用 Android 一定要加入 @JavascriptInterface
 **/

public class WebViewActivity extends MyActivity {

    @BindView(R.id.title)
    TitleBar titleBar;
    @BindView(R.id.progress_horizontal)
    ProgressBar mHorizontalProgress;
    @BindView(R.id.wb)
    WebView mWebView;
    @BindView(R.id.ivBg)
    ImageView ivBg;

    /**
     * URL taken from the URL_WEB extra. It is loaded after Utlis.apendH5 rewrites it, and
     * isTrustedPage uses its host as the reference host.
     */
    private String web_url;
    public static final String TITLE_WEB = "title";
    public static final String URL_WEB = "url";
    public static final String IS_FULL = "is_full";
    public static final String IS_MEDAL_EXPLAIN = "is_medal_explain";
    /**
     * Set to "1" by the bundle to hide the back and title views and shrink the title bar to
     * status-bar height. It stays "0" when no bundle is passed, and becomes null if the bundle
     * lacks the key, which no check treats as "1".
     */
    private String isFullScreen = "0";
    /**
     * "1" selects the medal styling and "2" the order styling; any other value, including null,
     * leaves the default look.
     */
    private String isMedalExplain = "0";
    /**
     * Passed to setResult on every finish, so the caller receives 123 however this screen closes.
     */
    public static final int RESULT_CODE = 123;

    @Override
    protected void backgroundEven(MessageBean message) {

    }

    @Override
    protected void mainEven(MessageBean message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initData() {

    }

    /**
     * Distinct what-codes for the interface Handler; each one selects one branch in handleMessage.
     */
    private static final int ANDROIDH5_SUCCENT = 1;
    private static final int ANDROIDH5_ERROR = 2;
    private static final int DATA_TOOKEN = 17;
    private static final int DATA_ERROR = 272;
    private static final int DATA_JUMP_CHARGE = 274;

    @Override
    protected void initView() {
        // Sets the Intent title first; onReceivedTitle replaces it once the page reports a
        // non-null title.
        setTitle(getIntent().getStringExtra(TITLE_WEB));
        web_url = getIntent().getStringExtra(URL_WEB);
        // 我的爵位特殊处理
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without a bundle both flags keep their "0" defaults, so only the standard title bar and
        // progress bar are used.
        if (bundle != null) {
            isFullScreen = bundle.getString(IS_FULL);
            if ("1".equals(isFullScreen)) {
                getTitleBar().getLeftView().setVisibility(View.GONE);
                getTitleBar().getTitleView().setVisibility(View.GONE);
                // The cast requires the title bar's parent to be a LinearLayout. Full width and
                // status-bar height turn the emptied bar into a spacer above the page.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getTitleBar().getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = DensityUtil.getStatusBarHeight();
                // Resets the shared static flag in Constant to "0" whenever full-screen mode is
                // applied here.
                Constant.WEBVIEW_IS_FULL = "0";
            }
            isMedalExplain = bundle.getString(IS_MEDAL_EXPLAIN);
        }
        // 我的爵位特殊处理
        if ("1".equals(isMedalExplain)) {
            // Medal style: the WebView and title bar are made transparent so the background image
            // loaded into ivBg shows through, with a white back icon and title.
            mWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
            getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
            getTitleBar().setLeftIcon(getResources().getDrawable(R.drawable.back_while));
            getTitleBar().setTitleColor(getResources().getColor(R.color.white));
            GlideUtil.getInstance().loadImage(this, ivBg, getResources().getDrawable(R.drawable.webview_bg_medal));
            ivBg.setVisibility(View.VISIBLE);
        } else if ("2".equals(isMedalExplain)) {
            mWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
            getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
            GlideUtil.getInstance().loadImage(this, ivBg, getResources().getDrawable(R.drawable.webview_bg_for_order_new));
            ivBg.setVisibility(View.VISIBLE);
            // Order style insets the page from the background image by 14dp at the left, top and
            // right, and by 30dp at the bottom.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dip2px(mWebView.getContext(), 14),
                    DensityUtil.dip2px(mWebView.getContext(), 14),
                    DensityUtil.dip2px(mWebView.getContext(), 14),
                    DensityUtil.dip2px(mWebView.getContext(), 30));
        }
        // Runs after the styling so the page loads into the view already configured.
        initWebView();
    }

    @Override
    public boolean isIntClose() {
        // Returns true only when the "fie_login" preference equals "1"; an unset preference falls
        // back to "0", which gives false.
        return "1".equals(SharedPreferenceUtil.get(getContext(), "fie_login", "0"));
    }


    @Override
    public boolean isStatusBarEnabled() {
        return super.isStatusBarEnabled();
    }


    /**
     * Order matters here. The settings and clients are set first, the JS interface is added next,
     * and loadUrl comes last, because an interface added with addJavascriptInterface is only
     * visible to pages loaded after the call.
     */
    private void initWebView() {
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        // 滚到边界就停止
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // 编码方式
        setting.setDefaultTextEncodingName("utf-8");
        // 自适应屏幕
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // 根据cache-control决定是否从网络上取数据。
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Zoom is allowed and file URLs may read other file URLs; compatibility mixed-content mode
        // lets an HTTPS page load some HTTP content.
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setSupportZoom(true);
        setting.setAllowFileAccessFromFileURLs(true);
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // 我的爵位特殊处理
                if ("1".equals(isMedalExplain)) {
                    mHorizontalProgress.setVisibility(View.GONE);
                    return;
                }

                if (newProgress >= 100) {
                    if (mHorizontalProgress != null) {
                        mHorizontalProgress.setVisibility(View.GONE);
                    }
                } else {
                    if (mHorizontalProgress != null && newProgress >= 0) {
                        mHorizontalProgress.setVisibility(View.VISIBLE);
                        mHorizontalProgress.setProgress(newProgress);
                    }

                }

            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // A null title keeps the one set in initView.
                if (title != null) {
                    setTitle(title);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                // Any URL beginning with "http" (which also covers "https") gets default handling.
                // A non-http URL whose text contains ".qq.com" is also handed to an external
                // ACTION_VIEW activity. Returning null in every branch leaves the WebView to load
                // the request itself.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldInterceptRequest(webView, url);
                } else if (url.indexOf(".qq.com") > -1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return null;
                }
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书错误时取消加载
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });

        // The page reaches the methods below as window.keke.methodName(...); only methods marked
        // @JavascriptInterface are exposed.
        mWebView.addJavascriptInterface(new AndroidAndJSInterface(), "keke");
        // Logs the raw URL and the rewritten one; the rewritten form is the one actually loaded.
        LogUtilAll.i("hehe", "webView接收到参数-11-" + web_url);
        LogUtilAll.i("hehe", "webView接收到参数-22-" + Utlis.apendH5(web_url));
        mWebView.loadUrl(Utlis.apendH5(web_url));
    }

//    onClickOpen 能接收的命令
//    100001 用户详情
//    100002 语音房间
//    100003 动态详情
//    100004 充值界面
//    100005 个人认证
//    100006 一对一 聊天详情
//    100007 群聊->搜索群聊
//    100008 聊天室->这里需要支持聊天室的跳转
//    100009 deeplink
//    100010 通知开关界面
//    100011 公会账单
//    100101 分享面板
//    200001 关闭当前H5界面
//    300001 跳转话题详情


    /**
     * JS互调Android
     */
    class AndroidAndJSInterface {
        /**
         * 注解用来标识 JS 中调用的 函数 谁调用 申明一遍就可以了
         */
        @JavascriptInterface
        public void userClicked(String str) {
            // str is used directly as the user id for the profile screen. onClickOpen also reaches
            // this with the bean's user_id for code 100001.
            LauncherActivity.goToUserHomeActivity(getContext(), str);
        }

        @JavascriptInterface
        public void shareImage(String str) { // str 就是 base64 编码字符串
            /**
             *  此处加入分享dialog
             */
            SharePicDialog sharePicDialog = new SharePicDialog();
            // The page supplies the image as a Base64 string, which the dialog receives unchanged.
            sharePicDialog.setBase64(str);
            sharePicDialog.show(getSupportFragmentManager());


        }


        /**
         * Opens a voice room with the given face URL. onClickOpen also reaches this for code
         * 100002, passing the bean's image field as faceUrl.
         */
        @JavascriptInterface
        public void roomClicked(String roomId, String faceUrl) {
            LauncherActivity.goToVoiceChatActivity(WebViewActivity.this, roomId, faceUrl, null);
        }


        /**
         * Goes through the overridden finish, so RESULT_CODE is still set.
         */
        @JavascriptInterface
        public void closeViewClicked() {
            WebViewActivity.this.finish();
        }

        /**
         * Parses the JSON into WebOnClickDataBean and dispatches on its code string. Several codes
         * call sibling interface methods directly on the current thread. A code with no case does
         * nothing.
         */
        @JavascriptInterface
        public void onClickOpen(String str) {
            WebOnClickDataBean bean = new Gson().fromJson(str, WebOnClickDataBean.class);
            Log.d("zjyWeb", str);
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
                case "100005":
                    // Code 100005 picks one of two authentication screens: active_certify equal to
                    // 1 leads to one, and any other value leads to the other.
                    if (UserManager.getInstance().getUserBean().getActive_certify() == 1) {
                        LauncherActivity.goToAuthenticationYi(getContext());
                    } else {
                        LauncherActivity.goToAuthenticationWei(getContext());
                    }
                    break;
                // Codes 100006 and 100008 make the same call. 100006 uses a PRIVATE conversation
                // with the im_convers fields, and 100008 uses a CHATROOM with the group fields.
                case "100006":
                    RoogYunIMManager.getInstance().startConversation(getContext(),
                            Conversation.ConversationType.PRIVATE,
                            bean.getIm_convers_id(),
                            bean.getIm_convers_name(), getSupportFragmentManager());
                    break;
                case "100007":
                    LauncherActivity.goToGroupChatActivity(getContext());
                    break;
                case "100008":
                    RoogYunIMManager.getInstance().startConversation(getContext(),
                            Conversation.ConversationType.CHATROOM,
                            bean.getGroup_id(),
                            bean.getGroup_chat_name(), getSupportFragmentManager());
                    break;
                case "100009":
                    Utlis.dealWithAction(WebViewActivity.this, bean.getAction(), getSupportFragmentManager());
                    break;
                case "100010":
                    LauncherActivity.goToSigAdminActivity(getContext());
                    break;
                case "100101":
                    shareClicked(bean.getUrl(), bean.getImage(), bean.getDesc(), bean.getTitle());
                    break;
                case "200001":
                    WebViewActivity.this.finish();
                    break;
                case "300001":
                    LauncherActivity.goToTopicDetailActivity(getContext(), bean.getTopic_id(), bean.getTopic_name());
                    break;
                // Code 100011 opens UnionBillActivity with the bean's unionid under the key
                // "unionid".
                case "100011":
                    Bundle unionBundle = new Bundle();
                    unionBundle.putString("unionid",bean.getUnionid());
                    LauncherActivity.startActivity(getContext(),UnionBillActivity.class,unionBundle);
                    break;
            }
        }

       /**
        * Created without a Looper, so it posts to the looper of the thread that builds this
        * interface in initWebView. JavaScript interface methods and network callbacks hand their
        * page updates here, so that loadUrl and activity launches run on that thread.
        */
       Handler handler = new Handler() {
           @Override
           public void handleMessage(Message msg) {
               super.handleMessage(msg);
               switch (msg.what) {
                   case ANDROIDH5_SUCCENT:
                       // Re-decodes the result string as UTF-8 and then Base64-encodes its bytes.
                       // For a callback named cb, the page runs cb('<Base64 of
                       // result>','BaseEncodeUrl').
                       String b64str = "";
                       try {
                           b64str = new String(msg.obj.toString().getBytes(), "UTF-8");
                       } catch (UnsupportedEncodingException e) {

                       }
                       String toshows = Base64.encodeToString(b64str.getBytes(), Base64.DEFAULT);
                       try {
                           if (mWebView != null) {
                               // The callback name was stored in the message's Bundle by
                               // commonRequestAction from the bean's response field.
                               String callbackName =  msg.getData().getString("name");
                               mWebView.loadUrl("javascript:" + callbackName+ "('"+toshows+"','BaseEncodeUrl')");
                           }
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                       break;
                   // The failure path calls the same page callback with an object whose code is -1
                   // instead of the encoded data.
                   case ANDROIDH5_ERROR:
                       try {
                           if (mWebView != null) {
                               mWebView.loadUrl("javascript:" + msg.getData().getString("name") + "({ code:-1})");
                           }
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                       break;
                   // The token is passed to the page's userCookieToken only when isTrustedPage
                   // finds the current page on the same host as web_url. Otherwise the message is
                   // dropped without calling the page.
                   case DATA_TOOKEN:
                       try {
                           if (mWebView != null && isTrustedPage()) {
                               String formurl = msg.obj.toString();
                               mWebView.loadUrl("javascript:userCookieToken('" + formurl + "','BaseEncodeUrl')");

                           }
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                       break;
                   // The error path calls userCookieToken with an empty string and makes no host
                   // check.
                   case DATA_ERROR:
                       try {
                           if (mWebView != null) {
                               mWebView.loadUrl("javascript:userCookieToken('')");
                           }
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                       break;
                   case DATA_JUMP_CHARGE: // 跳转 充值界面
                       LauncherActivity.goToChongZhiActivity(getContext());
                       break;
               }
           }
       };

        /**
         * 关闭活动页
         */
        @JavascriptInterface
        public void onFinish() {
            WebViewActivity.this.finish();
        }

        /**
         * 跳转 充值 界面
         */
        @JavascriptInterface
        public void rechargeClicked() {
            // Launches the recharge screen through the Handler rather than directly, so the start
            // happens on the Handler's thread. onClickOpen also routes code 100004 here.
            Message message = new Message();
            message.what = DATA_JUMP_CHARGE;
            handler.sendMessage(message);

        }

        /**
         * 跳转动态详情页
         */
        @JavascriptInterface
        public void dynamicClicked(String str) {
            // The location is optional. When the utility returns null, lng and lat stay null and
            // are passed to the request as null.
            Location location = LoactionUtil.getInstance().getmLocation(WebViewActivity.this.getApplicationContext());
            String lng = null;
            String lat = null;
            if (location != null) {
                lng = location.getLongitude() + "";
                lat = location.getLatitude() + "";
            }
            // str must parse as a decimal integer; otherwise new Integer throws
            // NumberFormatException before any request is made.
            PublicApi.getDongtai(
                    new Integer(str),
                    lng, lat, new ResponseListener() {
                        @Override
                        public void success(Object result) {

                            // A successful result is cast to DongTaiBean and opens its detail
                            // screen; an error message is shown as a toast.
                            DongTaiBean bean = (DongTaiBean) result;
                            LauncherActivity.goToDongTaiXQActivity(getContext(), bean);
                        }

                        @Override
                        public void error(String message) {
                            toast(message);
                        }
                    });
        }

        /**
         * WebView 请求Java 分享
         */
        @JavascriptInterface
        public void shareClicked(String url, String icon, String desc, String title) {
            // Note the argument order: title comes before desc here, although the JS signature
            // lists desc before title. The listener callbacks are left empty.
            new ShareDialog(url, icon, title, desc, true, new ShareDialog.ShareListener() {
                @Override
                public void isFan(String s) {
                }

                @Override
                public void isFollow(boolean follow) {

                }

                @Override
                public void isBlock(boolean b) {

                }

                @Override
                public void closeCp() {

                }
            }).show(getSupportFragmentManager());
        }

        @JavascriptInterface
        public void commonRequestAction(String json) {
            Log.d("zjyUrl",json);
            // The bean describes the request, and its response field names the page callback for
            // both success and failure. The outcome reaches the page only through the Handler.
            WebviewH5Bean bean = new Gson().fromJson(json, WebviewH5Bean.class);
            PublicApi.getStringH5Data(bean, new ResponseListener() {

                @Override
                public void success(Object result) {
                    Message message = new Message();
                    message.getData().putString("name", bean.getResponse());
                    // The result is stored as a string; handleMessage Base64-encodes it before
                    // injecting it.
                    message.obj = result.toString();
                    message.what = ANDROIDH5_SUCCENT;
                    handler.sendMessage(message);
                }

                @Override
                public void error(String message) {
                    Message message1 = new Message();
                    message1.getData().putString("name", bean.getResponse());
                    message1.what = ANDROIDH5_ERROR;
                    handler.sendMessage(message1);
                }
            });
        }

        @JavascriptInterface
        public void getCookieToken() {
            // Fetches the user's token asynchronously. Success posts the token with DATA_TOOKEN,
            // and failure posts DATA_ERROR, so the page always gets a userCookieToken call unless
            // the host check drops it.
            PublicApi.getUserCookieToken(new ResponseListener() {
                @Override
                public void success(Object result) {
                    UserBean userBeans = (UserBean) result;
                    Message message = new Message();
                    message.what = DATA_TOOKEN;
                    message.obj = userBeans.getToken();
                    handler.sendMessage(message);
                }

                @Override
                public void error(String message) {
                    Message message1 = new Message();
                    message1.what = DATA_ERROR;
                    handler.sendMessage(message1);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the window after onDestroy has cleared the field.
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers and pauseTimers act on all WebViews in the process, not only this one.
            mWebView.resumeTimers();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers(); // 当前页面 不渲染
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Compares the host of the loaded page with the host of web_url, ignoring case. It returns
     * false when either URL or host is null, so a page that navigated to a different host fails
     * the check.
     */
    private boolean isTrustedPage() {
        String current = mWebView.getUrl();
        String host = web_url == null ? null : Uri.parse(web_url).getHost();
        return host != null && current != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    @Override
    protected void onDestroy() {
        // Clears the cache and history, destroys the view and then drops the reference, so the
        // lifecycle and Handler null checks skip it afterwards.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }


        // The superclass teardown runs only after the WebView has been destroyed.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Each close path goes through here, including the JS close methods and code 200001, and
        // the caller receives RESULT_CODE.
        setResult(RESULT_CODE);
        super.finish();
    }
}
