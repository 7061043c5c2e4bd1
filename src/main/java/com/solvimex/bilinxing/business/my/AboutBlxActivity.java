/*
 * Shows an "about" screen titled from the app name and loads its content from the server. On start
 * it shows a loading indicator and calls PublicApi.getAboutBlxData. Every callback closes the
 * indicator first. The success path casts the result to AboutBlxBean, and both error paths show
 * the server's message as a toast.
 */
package com.solvimex.bilinxing.business.my;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.AboutBlxBean;

public class AboutBlxActivity extends MyActivity {

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_about_blx;
    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }

    @Override
    protected void mainEven(MessageBean message) {

    }

    @Override
    protected void initView() {
        // The prefix is fixed text and the app name is read from resources, so the title follows
        // whatever app_name resolves to for the current locale.
        setTitle("关于"+ getString(R.string.app_name));
    }

    @Override
    protected void initData() {
        //打开加载界面
        showLoading();
        // showLoading must come before the request so that any of the three callbacks can close
        // the indicator.
        requestData();
    }

    private void requestData() {
        PublicApi.getAboutBlxData(new ResponseListener() {
            @Override
            public void success(Object o) {
                //关闭加载界面
                closeLoading();
                //数据解析
                AboutBlxBean aboutBlxBean = (AboutBlxBean)o;

            }

            @Override
            public void error(String message) {
                //关闭加载界面
                closeLoading();
                toast(message);
            }

            @Override
            public void onCodeError(int code, String error) {
                //关闭加载界面
                closeLoading();
                toast(error);

            }
        });
    }

}
