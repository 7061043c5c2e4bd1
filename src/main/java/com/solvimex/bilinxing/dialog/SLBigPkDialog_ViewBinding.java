/*
 * Wires the tv_jd click of SLBigPkDialog to its no-argument onViewClicked; there are no view
 * fields to fill.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SLBigPkDialog_ViewBinding implements Unbinder {
    private SLBigPkDialog target;

    private View tvJdView;

    public SLBigPkDialog_ViewBinding(final SLBigPkDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_jd, "method 'onViewClicked'");
        tvJdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // With no target fields to clear, unbind checks and nulls target directly; a second call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvJdView.setOnClickListener(null);
        tvJdView = null;
    }
}
