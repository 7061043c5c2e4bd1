/*
 * Each screen is locked to portrait in onCreate unless isOrientation says otherwise; init then
 * binds ButterKnife to the activity and hooks up the title bar found by getTitleBarId before
 * handing on to the base init. setTitle keeps the window title and the title bar in step, and
 * onDestroy releases the binding. The toast and loading helpers only forward to ToastUtils and
 * LoadingDialog.
 */
package com.solvimex.bilinxing.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;

/**
 * The app's screen base: binds the checked-in ButterKnife views before initView, routes the
 * title bar's clicks here (left finishes), and offers toast and the loading dialog.
 */
public abstract class MyActivity extends UIActivity implements OnTitleBarListener {

    private Unbinder mButterKnife;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Bound before super.init so the views are ready for whatever that call runs.
        mButterKnife = ButterKnife.bind(this);
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        super.init();
    }

    /**
     * 是否锁定竖屏
     */
    protected boolean isOrientation() {
        return true;
    }

    /**
     * 是否可被关闭：默认是；启动页与同意协议前的网页说否
     */
    public boolean isIntClose() {
        return true;
    }

    public TitleBar getTitleBar() {
        // Null when getTitleBarId is 0 or negative, or when the view with that id is not a
        // TitleBar; the view is looked up again on each call.
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
            return (TitleBar) findViewById(getTitleBarId());
        }
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Resolved to text and routed through setTitle(CharSequence), so the title bar gets it
        // too.
        setTitle(getString(titleId));
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public MyActivity getContext() {
        return this;
    }

    @Override
    public MyActivity getActivity() {
        return this;
    }

    public void toast(CharSequence s) {
        ToastUtils.show(s);
    }

    public void toast(int id) {
        ToastUtils.show(id);
    }

    public void showLoading() {
        LoadingDialog.show(this);
    }

    public void closeLoading() {
        LoadingDialog.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when init never ran.
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
    }
}
