/*
 * Binds the list and srl fields of a ToolsChoseActivity to their views in the layout, and clears
 * them again in unbind.
 */
package com.solvimex.bilinxing.business.my.knapsack;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ToolsChoseActivity_ViewBinding implements Unbinder {
    private ToolsChoseActivity target;

    /**
     * Uses the window's decor view as the root to search.
     */
    public ToolsChoseActivity_ViewBinding(ToolsChoseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ToolsChoseActivity_ViewBinding(ToolsChoseActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the message
        // names the field.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ToolsChoseActivity target = this.target;
        // Unbinding twice is rejected with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.srl = null;
    }
}
