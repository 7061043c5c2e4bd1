/*
 * Connects RoomChatMoreDialog's layout to the dialog. The constructor looks up six views in the
 * inflated source and stores two of them, tvQh and tvGbfj, in the dialog's fields. Each of the six
 * gets a click listener that passes the tapped view to target.onViewClicked, where the dialog
 * tells them apart by id. unbind reverses all of this and may run only once; the View fields are
 * kept only so unbind can detach each listener.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomChatMoreDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings are already cleared.
     */
    private RoomChatMoreDialog target;

    private View tvQhView;
    private View tvGbfjView;
    private View tvFxView;
    private View tvLkfjView;
    private View tvJbfjView;
    private View tvQxView;

    public RoomChatMoreDialog_ViewBinding(final RoomChatMoreDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, if tv_qh is missing from the
        // layout. A layout edit that drops the id therefore fails when the dialog binds, not when
        // a user clicks.
        view = Utils.findRequiredView(source, R.id.tv_qh, "field 'tvQh' and method 'onViewClicked'");
        target.tvQh = Utils.castView(view, R.id.tv_qh, "field 'tvQh'", TextView.class);
        tvQhView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gbfj, "field 'tvGbfj' and method 'onViewClicked'");
        target.tvGbfj = Utils.castView(view, R.id.tv_gbfj, "field 'tvGbfj'", TextView.class);
        tvGbfjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views get only a listener, because the dialog has no field for them.
        view = Utils.findRequiredView(source, R.id.tv_fx, "method 'onViewClicked'");
        tvFxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lkfj, "method 'onViewClicked'");
        tvLkfjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jbfj, "method 'onViewClicked'");
        tvJbfjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qx, "method 'onViewClicked'");
        tvQxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RoomChatMoreDialog target = this.target;
        // A second call throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQh = null;
        target.tvGbfj = null;

        // The listeners are removed so the views stop holding references to the dialog after
        // unbind.
        tvQhView.setOnClickListener(null);
        tvQhView = null;
        tvGbfjView.setOnClickListener(null);
        tvGbfjView = null;
        tvFxView.setOnClickListener(null);
        tvFxView = null;
        tvLkfjView.setOnClickListener(null);
        tvLkfjView = null;
        tvJbfjView.setOnClickListener(null);
        tvJbfjView = null;
        tvQxView.setOnClickListener(null);
        tvQxView = null;
    }
}
