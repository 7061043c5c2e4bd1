/*
 * Base dialog fragment. A subclass supplies a layout id and a filling step. onCreateView inflates
 * that layout and passes a ViewHolder over it to convertView. onStart then applies the size,
 * gravity, dim, cancel and animation values that the chained setters stored. The settings are read
 * only in onStart, so a value set after the dialog has started takes effect on its next start.
 */
package com.solvimex.bilinxing.helper.nicedialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog of a layout (intLayoutId) filled by convertView. Width and height are in dp (0 means
 * wrap content); it is centred unless setGravity moves it.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    /**
     * Width and height are in dp. Any value of 0 or less gives WRAP_CONTENT in onStart.
     */
    private int width, height;
    private int gravity = Gravity.CENTER;
    private float dimAmount = 0.5f;
    private boolean outCancel = true;
    private int animStyle;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the title area so the inflated layout fills the window.
        // getTheme() keeps the current theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A DialogFragment has no dialog when it is shown as a plain embedded fragment, and then
        // no window setting is applied.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(outCancel);
        // One flag drives both cancel paths: a touch outside the dialog and the back key.
        setCancelable(outCancel);
        Window window = getDialog().getWindow();
        if (window != null) {
            float density = getResources().getDisplayMetrics().density;
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            lp.gravity = gravity;
            // The dp value is converted to pixels with the screen density. For example, width 300
            // at density 2.0 gives 600 px.
            lp.width = width > 0 ? (int) (width * density) : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = height > 0 ? (int) (height * density) : WindowManager.LayoutParams.WRAP_CONTENT;
            // An animStyle of 0 keeps the window animations that the theme gives.
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            // setAttributes pushes the edited parameters to the window so the new size and
            // position are applied.
            window.setAttributes(lp);
        }
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // The tag is the current time in milliseconds, so shows made in different milliseconds get
        // different tags.
        show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
