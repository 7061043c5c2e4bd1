/*
 * Binds AtChooseUserActivity's list and srl fields to the RecyclerView and SwipeRefreshLayout with
 * those ids in a source view, which defaults to the window's decor view. unbind nulls both fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.solvimex.bilinxing.business.trends.at;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class AtChooseUserActivity_ViewBinding implements Unbinder {
    private AtChooseUserActivity target;

    public AtChooseUserActivity_ViewBinding(AtChooseUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AtChooseUserActivity_ViewBinding(AtChooseUserActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so the layout must
        // contain both views.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AtChooseUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.srl = null;
    }
}
