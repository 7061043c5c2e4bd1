/*
 * Butter Knife binding for CbdItemFragment. The constructor looks up the list and refresh views in
 * the inflated layout and assigns them to the fragment's fields; unbind clears them.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class CbdItemFragment_ViewBinding implements Unbinder {
    private CbdItemFragment target;

    /**
     * findRequiredViewAsType throws if either id is missing from source or belongs to a view of
     * another type.
     */
    public CbdItemFragment_ViewBinding(CbdItemFragment target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CbdItemFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.srl = null;
    }
}
