/*
 * Assigns the fragment's list and srl fields from views found by id under the given root view, and
 * unbind sets them back to null. A second unbind throws IllegalStateException, because the first
 * one drops the target reference.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomSwFragment_ViewBinding implements Unbinder {
    private RoomSwFragment target;

    public RoomSwFragment_ViewBinding(RoomSwFragment target, View source) {
        this.target = target;

        // Fails with an exception if the id is absent or the view has a different type.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RoomSwFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.srl = null;
    }
}
