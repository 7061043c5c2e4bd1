/*
 * Base lazily loaded fragment that registers itself with the default EventBus from onCreate to
 * onDestroy and forwards each MessageBean to two overridable hooks, one on the main thread and one
 * on a background thread. It builds and initializes an ImmersionBar status bar only when the
 * fragment is visible, status bar support is enabled and lazy loading is on, checking after view
 * creation and again on visibility changes. It also caches a FirebaseAnalytics instance once the
 * view exists.
 */
package com.solvimex.bilinxing.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseLazyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class UILazyFragment extends BaseLazyFragment {

    /**
     * Set in onViewCreated; until then getFirebaseAnalytics falls back to a fresh lookup.
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Null until statusBarConfig runs, so getStatusBarConfig can return null.
     */
    private ImmersionBar mImmersionBar;

    private EventBus mEventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 当前 Fragment 是可见的
        if (isFragmentVisible()) {

            // 是否启用状态栏
            if (isStatusBarEnabled()) {

                // 是否使用懒加载
                if (isLazyLoad()) {

                    // 初始化沉浸式状态栏
                    statusBarConfig().init();
                }
            }
        }

        if (getTitleBarId() > 0)
            ImmersionBar.setTitleBar(mActivity, findViewById(getTitleBarId()));

        firebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
    }

    /**
     * 获取状态栏的参数
     */
    protected ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }

    /**
     * Builds a new config on each call and stores it, so getStatusBarConfig returns the latest
     * one.
     */
    private ImmersionBar statusBarConfig() {
        return mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .keyboardEnable(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard keeps onDestroy from unregistering a fragment that EventBus no longer holds.
        if (mEventBus.isRegistered(this))
            mEventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Repeats the status bar setup when the fragment becomes visible after its view already
        // exists.
        if (isVisibleToUser) {
            if (isStatusBarEnabled()) {
                // 是否使用懒加载
                if (isLazyLoad()) {
                    // 初始化沉浸式状态栏
                    statusBarConfig().init();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maEven(MessageBean bean) {
        mainEven(bean);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void baEven(MessageBean bean) {
        backgroundEven(bean);
    }

    protected boolean statusBarDarkFont() {
        return true;
    }

    /**
     * 是否使用沉浸式状态栏
     */
    @Override
    public boolean isStatusBarEnabled() {
        // False by default, so both status bar setup paths are skipped unless a subclass overrides
        // this.
        return false;
    }

    protected void mainEven(MessageBean bean) {
    }

    protected void backgroundEven(MessageBean bean) {
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics != null)
            return firebaseAnalytics;
        else
            return FirebaseAnalytics.getInstance(mActivity);
    }
}
