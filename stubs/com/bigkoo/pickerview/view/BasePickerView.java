/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not reachable here): a picker that lists its
   options (NumberPicker wheels) and returns the chosen ones; only the members this project calls. */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/** The picker panel at the bottom of the decor view: a button row (or the caller's layout) above the wheels. */
public abstract class BasePickerView {
    protected final Context context;
    protected final ViewGroup decorView;
    protected final FrameLayout rootView;
    protected final LinearLayout contentContainer;
    protected final LinearLayout wheels;
    protected final PickerOptions mPickerOptions;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        decorView = options.decorView != null ? options.decorView : (ViewGroup) ((Activity) context).getWindow().getDecorView();
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> {
            if (options.cancelable) dismiss();
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (options.customListener != null) options.customListener.customLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(context);
            TextView cancel = new TextView(context);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(v -> dismiss());
            TextView submit = new TextView(context);
            submit.setText(android.R.string.ok);
            submit.setGravity(Gravity.END);
            submit.setOnClickListener(v -> {
                returnData(v);
                dismiss();
            });
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            cancel.setPadding(pad, pad, pad, pad);
            submit.setPadding(pad, pad, pad, pad);
            bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            contentContainer.addView(bar);
        }
        wheels = new LinearLayout(context);
        contentContainer.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Hands the chosen values to the select listener. */
    protected abstract void returnData(View clickView);

    /**
     * Adds the panel at once, with no slide-in animation, unlike the real picker.
     */
    public void show() {
        if (rootView.getParent() == null) decorView.addView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // Removes the panel at once, with no slide-out animation and no dismiss listener, unlike
        // the real picker.
        if (rootView.getParent() != null) decorView.removeView(rootView);
    }

    /** Shown in the decor view, never as a dialog. */
    public Dialog getDialog() {
        return null;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
