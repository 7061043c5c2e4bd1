/*
 * Hooks run in fragment lifecycle order: onCreate applies getStyle as a no-title style and
 * registers with EventBus when asked, onCreateView sets up back-key and outside-touch cancelling,
 * inflates getLayoutRes, binds ButterKnife and only then calls bindView, and onStart writes dim,
 * full width, getHeight and gravity into the window attributes. Since gravity is read in onStart,
 * setGravity has to be called before the dialog starts. The ButterKnife binding is released in
 * onDestroyView and the EventBus registration in onDestroy.
 */
package com.solvimex.bilinxing.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.solvimex.bilinxing.R;

/**
 * Dialog base: the subclass names its layout (getLayoutRes) and fills it (bindView); the window
 * is full width at the bottom unless setGravity moves it, with overridable height, dim and
 * touch-outside cancel. A dialog that asks for it (isRegisterEventBus) gets each posted
 * MessageBean in onMessageEvent while it is created.
 */
public abstract class BaseBottomDialog extends DialogFragment {

    /**
     * Set in onAttach, so it is null before the dialog is attached.
     */
    protected Context mContext;
    private int mGravity = Gravity.BOTTOM;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
    private Unbinder mButterKnife;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyle());
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks the actual registration instead of asking isRegisterEventBus again, so the
        // cleanup matches what really happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Other keys return false and are handled normally; with the default true no key listener
        // is set at all.
        if (!getCancelBack()) {
            // 返回键被吃掉，对话框不关
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        View v = inflater.inflate(getLayoutRes(), container, false);
        // Bound before bindView so a subclass can already use its bound fields there.
        mButterKnife = ButterKnife.bind(this, v);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        // Width is always full; only height, dim and gravity can be overridden.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = getHeight();
        params.gravity = mGravity;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
    }

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    /** 高度，默认自适应 */
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    public boolean getCancelOutside() {
        return true;
    }

    /** 返回键能否关闭 */
    public boolean getCancelBack() {
        return true;
    }

    public int getStyle() {
        return R.style.BottomDialog;
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean messageEvent) {
    }

    /**
     * The simple class name, so two shown instances of one subclass share a tag.
     */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getFragmentTag());
    }
}
