/*
 * Butter Knife binding for XieYiDialog. It binds the confirm button both as the tvButton field and
 * as a click source, binds the text view, and routes both buttons to onViewClicked through
 * debouncing listeners. It keeps the clicked views so unbind can clear their listeners, and a
 * second unbind throws.
 */
package com.solvimex.bilinxing.dialog.agreement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class XieYiDialog_ViewBinding implements Unbinder {
    private XieYiDialog target;

    private View view7f090d8b;
    private View view7f090276;

    public XieYiDialog_ViewBinding(XieYiDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, and castView throws if the view
        // is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
        target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
        view7f090d8b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Throws at bind time if the layout lacks this id or the view is not a TextView.
        target.xieyiTv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'xieyiTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.exit_app, "method 'onViewClicked'");
        view7f090276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        XieYiDialog target = this.target;
        // Rejects a second unbind instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvButton = null;
        target.xieyiTv = null;

        // Removing the listeners frees the dialog from the views that still point at it.
        view7f090d8b.setOnClickListener(null);
        view7f090d8b = null;
        view7f090276.setOnClickListener(null);
        view7f090276 = null;
    }
}
