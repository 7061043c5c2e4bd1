/*
 * Connects a PKinviteWinDialog to its inflated layout. The constructor looks up the required text
 * view and the confirm view in the source view, and routes clicks on the confirm view to the
 * dialog's onViewClicked. unbind clears the text field and detaches that click listener, so the
 * dialog and this binding drop their references to the views.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PKinviteWinDialog_ViewBinding implements Unbinder {
    private PKinviteWinDialog target;

    private View tvQdView;

    public PKinviteWinDialog_ViewBinding(PKinviteWinDialog target, View source) {
        this.target = target;

        target.tvCont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tvCont'", TextView.class);
        View view;
        // The confirm view is kept in a field only so that unbind can remove its listener later,
        // because no dialog field refers to it.
        view = Utils.findRequiredView(source, R.id.tv_qd, "method 'onViewClicked'");
        tvQdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PKinviteWinDialog target = this.target;
        // Nulling the target on the first call makes any second unbind fail here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCont = null;

        tvQdView.setOnClickListener(null);
        tvQdView = null;
    }
}
