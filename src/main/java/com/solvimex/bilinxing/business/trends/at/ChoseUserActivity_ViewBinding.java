/*
 * Connects ChoseUserActivity's list, srl and tvCx fields to views in a source view, looking each
 * one up by id and expected type, and clears them on unbind. The one-argument constructor uses the
 * window's decor view as the source.
 */
package com.solvimex.bilinxing.business.trends.at;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ChoseUserActivity_ViewBinding implements Unbinder {
    private ChoseUserActivity target;

    public ChoseUserActivity_ViewBinding(ChoseUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChoseUserActivity_ViewBinding(ChoseUserActivity target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        // Each lookup throws if the id is missing or the view is of another type, so the layout
        // must contain all three views.
        target.tvCx = Utils.findRequiredViewAsType(source, R.id.tv_cx, "field 'tvCx'", EditText.class);
    }

    @Override
    public void unbind() {
        ChoseUserActivity target = this.target;
        // The target is nulled below, so unbind works once and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.srl = null;
        target.tvCx = null;
    }
}
