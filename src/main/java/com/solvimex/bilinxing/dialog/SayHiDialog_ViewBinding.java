/*
 * Binds SayHiDialog's title and RecyclerView fields and sends clicks on tv_confirm and tv_refresh
 * to onViewClicked, which chooses between chat and getData by id. The two button views are kept
 * only so unbind can remove their listeners; unbind also nulls the dialog's fields and may run
 * only once.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SayHiDialog_ViewBinding implements Unbinder {
    private SayHiDialog target;

    private View tvConfirmView;
    private View tvRefreshView;

    public SayHiDialog_ViewBinding(final SayHiDialog target, View source) {
        this.target = target;

        View view;
        // Both fields are read in the dialog's bindView; a missing or wrongly typed view throws
        // here instead.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
        tvRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SayHiDialog target = this.target;
        // target doubles as the bound flag: null means unbind already ran, and a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerview = null;

        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvRefreshView.setOnClickListener(null);
        tvRefreshView = null;
    }
}
