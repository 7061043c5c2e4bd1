/*
 * Delays initView and initData until the fragment has a view and is visible, and runs them at most
 * once per instance. onViewCreated covers a fragment already visible when its view is made;
 * setUserVisibleHint covers one that becomes visible later, and calls onRestart on each later
 * showing. The root view is inflated once and reused when the view is made again.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 *    desc   : Fragment 懒加载基类：第一次可见时才 initView / initData
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Activity mActivity;
    private View mRootView;
    private boolean isInitialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other context throws ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null && getLayoutId() > 0) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
        // A reused root may still hang in the old container; it is detached so the framework can
        // attach it again.
        ViewGroup parent = mRootView == null ? null : (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFragmentVisible()) {
            initFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mRootView != null) {
            if (isInitialized) {
                onRestart();
            } else {
                initFragment();
            }
        }
    }

    /**
     * The flag guards both callers, so whichever of onViewCreated and setUserVisibleHint comes
     * first does the work.
     */
    private void initFragment() {
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        initView();
        initData();
    }

    /** 已初始化后再次可见 */
    protected void onRestart() {
    }

    /** 是否已经懒加载过（视图已建且可见后初始化） */
    public boolean isLazyLoad() {
        return isInitialized;
    }

    public boolean isFragmentVisible() {
        return getUserVisibleHint();
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(int id) {
        return (V) mRootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract int getTitleBarId();

    protected abstract void initView();

    protected abstract void initData();
}
