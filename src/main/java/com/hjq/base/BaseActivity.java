/*
 * Base of the app's screens: onCreate sets the layout when its id is positive, then runs initView
 * and then initData, so views exist before data fills them. A single main-looper Handler is shared
 * by every subclass.
 */
package com.hjq.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.hjq.base.language.BaseLanguageActivity;

/**
 *    desc   : Activity 基类：布局、标题栏 id，先 initView 再 initData
 */
public abstract class BaseActivity extends BaseLanguageActivity {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** 主线程 Handler */
    public static Handler getHandler() {
        return HANDLER;
    }

    public BaseActivity getContext() {
        return this;
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 or less leaves the content view unset.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        init();
    }

    public void init() {
        initView();
        initData();
    }

    /** 布局 id */
    protected abstract int getLayoutId();

    /** 标题栏 id，0 为没有 */
    protected abstract int getTitleBarId();

    protected abstract void initView();

    protected abstract void initData();
}
