/*
 * Stores the attaching Context in mContext, binds ButterKnife to the view the base class creates,
 * and unbinds in onDestroy. It declares title bar id 0 and forwards toast calls to ToastUtils.
 */
package com.solvimex.bilinxing.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;

/**
 * The app's fragment base: binds the checked-in ButterKnife views on the root view before
 * initView runs.
 */
public abstract class MyLazyFragment extends UILazyFragment {

    /**
     * Set in onAttach; null before attach.
     */
    protected Context mContext;
    private Unbinder mButterKnife;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds only when no binding exists yet and the base class returned a view.
        if (mButterKnife == null && view != null) {
            mButterKnife = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    public FragmentActivity getFragmentActivity() {
        // Same as getActivity, so it is null while the fragment is not attached.
        return getActivity();
    }

    public void toast(CharSequence s) {
        ToastUtils.show(s);
    }

    public void toast(int id) {
        ToastUtils.show(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
    }
}
