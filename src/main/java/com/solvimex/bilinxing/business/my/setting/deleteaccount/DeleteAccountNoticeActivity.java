/*
 * Shows the account-deletion notice page and starts deletion once the user ticks the agreement box
 * and taps the button. initView sets up the WebView and loads the notice URL from
 * ErBanApp.initBean. initData then fetches the account's bound info into shareBindBean behind a
 * loading dialog. On a tap, an account with a phone number gets an SMS code sent and moves on
 * through LauncherActivity.goToLogOutCmsActivity. An account without one goes straight to a
 * confirmation dialog that calls the cancel API. shareBindBean is the state shared between the
 * fetch callback and the click handler.
 */
package com.solvimex.bilinxing.business.my.setting.deleteaccount;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.CancelAccountBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

public class DeleteAccountNoticeActivity extends MyActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.button)
    TextView button;

    /**
     * Set only by requestAccountInfo's success callback, so it stays null while that request is in
     * flight or if it fails; a tap in that state just shows an error toast.
     */
    private ShareBindBean shareBindBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_account_notice;
    }

    @Override
    protected void initView() {
        // Every setting is applied before loadUrl so the notice page loads with them; wide
        // viewport plus overview mode fits the page to the screen width, and zoom is off.
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setAllowFileAccessFromFileURLs(true);
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(ErBanApp.initBean.getAccount_cancel_url());
        addListener();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initData() {
        // The dialog opened here is closed in both the success and error callbacks of
        // requestAccountInfo, so neither outcome leaves it showing.
        LoadingDialog.show(this);
        requestAccountInfo();
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                // An unticked box makes the tap do nothing; the checkbox listener only recolours
                // the button and never disables it, so this check is the real gate.
                if (checkBox.isChecked()) {
                    if (shareBindBean == null) {
                        ToastUtils.show("数据异常");
                        return;
                    }
                    // The path depends only on the phone field: a null or empty phone goes to
                    // otherCancel with just the area code, while any non-empty phone goes through
                    // SMS verification first.
                    if (TextUtils.isEmpty(shareBindBean.getPhone())) {
                        otherCancel(shareBindBean.getArea_code());
                    } else {
                        phoneNumCancel(shareBindBean.getPhone(), shareBindBean.getArea_code());
                    }
                }
                break;
            default:
                break;
        }
    }

    private void addListener() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    button.setBackgroundResource(R.drawable.shape_solid_fee652_cors_32);
                } else {
                    button.setBackgroundResource(R.drawable.shape_solid_c8cad0_cors_32);
                }
            }
        });
    }

    private void requestAccountInfo() {
        PublicApi.getAccountInit(new ResponseListener() {
            @Override
            public void success(Object result) {
                shareBindBean = (ShareBindBean) result;
                LoadingDialog.stop();
            }

            @Override
            public void error(String desc) {
                LoadingDialog.stop();
                toast(desc);
            }
        });
    }

    private void phoneNumCancel(String phone, String area_code) {
        // Every callback below stops the loading dialog, including device verification and both
        // code-error variants, so no outcome leaves it open.
        LoadingDialog.show(this);
        // On success the phone and area code are handed on in a CancelAccountBean and this page
        // finishes, so going back from the next screen skips the notice.
        PublicApi.getUserSmsCode(phone, "6", area_code, false,new ResponseListener() {
            @Override
            public void success(Object result) {
                LoadingDialog.stop();
                LauncherActivity.goToLogOutCmsActivity(getContext(), new CancelAccountBean().setPhone(phone).setArea_code(area_code));
                finish();
            }

            @Override
            protected void onVerificationDevice() {
                LoadingDialog.stop();
            }

            @Override
            public void onCodeError(int code) {
                LoadingDialog.stop();
            }

            @Override
            public void onCodeError(int code, String desc) {
                LoadingDialog.stop();
                toast(desc);
            }

            @Override
            public void error(String desc) {
                LoadingDialog.stop();
                toast(desc);
            }
        });
    }

    private void otherCancel(String arCode) {
        BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
        dialog.setTit(getString(R.string.zhuxiaozhanhao));
        dialog.setCon(getString(R.string.kekhuizaitianneichulinidezhuxiaoshengqingbingyongjiuqingchusuoyoushuju));
        dialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the area code is filled in; the phone and code slots that the SMS path
                // fills stay empty here.
                PublicApi.getUserAccountCancel("","","","","","","","","",arCode,new ResponseListener() {
                    @Override
                    public void success(Object result) {
                        toast(getString(R.string.zxiaocg));
                        // Logout starts only after cancellation succeeds; the page finishes only
                        // if logout also succeeds, while a logout error just toasts and leaves it
                        // open.
                        UserManager.getInstance().logout(new ResponseListener() {
                            @Override
                            public void success(Object result) {
                                finish();
                            }

                            @Override
                            public void error(String desc) {
                                toast(desc);
                            }
                        });
                        dialog.dismiss();
                    }

                    @Override
                    public void error(String desc) {
                        toast(desc);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCodeError(int code, String desc) {
                        toast(desc);
                        dialog.dismiss();
                    }
                });
            }
        });
        // Cancel both closes the dialog and finishes the activity, so backing out of the
        // confirmation also leaves the notice page.
        dialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Both message hooks are required by MyActivity, but this page reacts to no messages.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

}
