/*
 * Binds DeleteAccountNoticeActivity's WebView, CheckBox and button fields to views in its layout
 * and routes button taps to onViewClicked; unbind clears them again.
 */
package com.solvimex.bilinxing.business.my.setting.deleteaccount;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class DeleteAccountNoticeActivity_ViewBinding implements Unbinder {
    private DeleteAccountNoticeActivity target;

    private View view7f0900f9;

    /**
     * Uses the activity window's decor view as the lookup root, so the content view must already
     * be set when this runs.
     */
    public DeleteAccountNoticeActivity_ViewBinding(DeleteAccountNoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeleteAccountNoticeActivity_ViewBinding(final DeleteAccountNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        // The button is looked up once and kept in view7f0900f9 so unbind can detach the same
        // listener; each required lookup fails at once if the id is missing.
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        DeleteAccountNoticeActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target is nulled on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
        target.checkBox = null;
        target.button = null;

        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
    }
}
