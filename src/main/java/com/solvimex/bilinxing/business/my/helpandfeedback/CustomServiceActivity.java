/*
 * An about screen. It shows the app version, opens the community rules, privacy policy and user
 * agreement in a web view using URLs from ErBanApp.initBean, opens the contact screen, and asks
 * the server for a newer version. Six taps on the icon, each less than 1000 ms after the previous
 * one, open CaiDanActivity. Clicks reach onViewClicked through CustomServiceActivity_ViewBinding,
 * which also fills tvVersion before initView uses it.
 */
package com.solvimex.bilinxing.business.my.helpandfeedback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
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
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.SystemVersionBean;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.util.DeviceIdUtil;

/**
 * desc   : 关于软件
 */
public class CustomServiceActivity extends MyActivity{

    //连点次数
    private int numOfClickOnAbout;
    //上次点击时间
    private long lastClickTime;
    /**
     * Bound by CustomServiceActivity_ViewBinding and written once in initView.
     */
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Set in initView. The click handlers read ErBanApp.initBean directly rather than this field.
     */
    private InitBean initBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_service;
    }

    @Override
    protected int getTitleBarId() {
        return  R.id.title_bar;
    }

    @Override
    protected void initView() {
        getTitleBar().setBackgroundResource(R.color.transparent);
        // The title resource is a format string that receives the app name as its argument.
        getTitleBar().getTitleView().setText(String.format(getString(R.string.my_gxblx),getString(R.string.app_name)));

        initBean = ErBanApp.initBean;

        // The version name is wrapped in full-width parentheses after the localized label.
        tvVersion.setText("（"+getResources().getString(R.string.common_dangqianbanbenhao) +
                          DeviceIdUtil.getAppVersionName(getContext()) + "）");
    }

    @OnClick({R.id.iv_icn, R.id.llCommunityRule,R.id.tvCheckVersion,R.id.llContactOfficial
            ,R.id.llPrivacyAgreement,R.id.llUserAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icn://图标
                // 如果和上次点击间隔超过 1000 毫秒则重新计数
                long currentTime = System.currentTimeMillis();
                // Example: taps at 0, 400, 900, 1500, 2000 and 2400 ms all fall within 1000 ms of
                // the one before, so the count reaches 6 on the last tap. Any gap of 1000 ms or
                // more restarts the count at 1.
                long elapsedTime = currentTime - lastClickTime;
                if (elapsedTime < 1000) {
                    numOfClickOnAbout++;
                }else{
                    numOfClickOnAbout = 1;
                }
                lastClickTime = currentTime;
                // Reaching exactly 6 opens the screen. Setting lastClickTime to 0 makes the next
                // gap far exceed 1000 ms, so counting starts again at 1 instead of going on to 7.
                if(numOfClickOnAbout == 6){
                    lastClickTime = 0;
                    CustomServiceActivity.this.startActivity(new Intent(CustomServiceActivity.this, CaiDanActivity.class));
                }

                break;
            case R.id.llCommunityRule: //社区规范
                // The three link cases dereference ErBanApp.initBean, so they require it to be
                // non-null.
                LauncherActivity.goToWebViewActivity(getContext(), getString(R.string.common_shequguiding), ErBanApp.initBean.getPolicy_community_url(), null);
                break;
            case R.id.llContactOfficial: //联系官方～～
                LauncherActivity.goToContactOffcialActivity(this);
                break;
            case R.id.llPrivacyAgreement: //隐私协议
                LauncherActivity.goToWebViewActivity(getContext(), getString(R.string.login_yingsxieyi), ErBanApp.initBean.getPolicy_url(), null);
                break;
            case R.id.llUserAgreement: //用户协议
                LauncherActivity.goToWebViewActivity(getContext(), getString(R.string.login_xieyi), ErBanApp.initBean.getUser_protocol_url(), null);
                break;
            case R.id.tvCheckVersion: //检查新版本
                checkVersion();
                break;
        }
    }

    /**
     * Builds a URI from key and opens it with ACTION_VIEW. Any exception, such as no app able to
     * handle the URI, shows the myaz toast instead.
     */
    public void addQQfriend(String key)
    {
        try {
            //使用开发文档规定的拼接字符串打开qq
            String url = "mqqwpa://im/chat?chat_type=wpa&uin="+key;//uin是发送过去的qq号码
            startActivity(new Intent(Intent.ACTION_VIEW ,Uri.parse(url)));
        } catch (Exception e) {
            //打开失败提示
            ToastUtils.show(getString(R.string.myaz));
        }

    }

    /**
     * An update dialog is shown only when upgrade_type > 0. A null response or a type of 0 or below
     * shows the "already latest" toast; an error code or a request error is shown as such.
     */
    private void checkVersion() {
        // The request runs asynchronously, and the outcome is handled only inside this listener.
        PublicApi.getSystemVersion(new ResponseListener() {
            @Override
            public void success(Object response) {
                // The cast assumes the API delivers a SystemVersionBean or null.
                SystemVersionBean systemVersionBean = (SystemVersionBean) response;
                if (systemVersionBean == null||systemVersionBean.getUpgrade_type()<=0){
                    //当前已经是最新版本
                    ToastUtils.show(getResources().getString(R.string.common_dangqinyijingshizuixinbanben));
                }else{
                    // Passes the upgrade type, download URL, description and version id to the
                    // shared update dialog.
                    DialogShowUtil.getInstance().showVersionUpdateDialog(systemVersionBean.getUpgrade_type(), systemVersionBean.getDownload_url(),  systemVersionBean.getDescribe(),systemVersionBean.getVersion_id());
                }
            }

            @Override
            public void error(String message) {
                // The error text is shown as received.
                ToastUtils.show(message);
            }
        });
    }




    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean baseEvent) {

    }

    @Override
    protected void backgroundEven(MessageBean baseEvent) {

    }
}
