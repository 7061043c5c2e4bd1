/*
 * Butter Knife binding that looks up the gift grid in the inflated layout and stores it in the
 * fragment's rcy field; unbind clears it.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ChoeseGiftListFragment_ViewBinding implements Unbinder {
    private ChoeseGiftListFragment target;

    public ChoeseGiftListFragment_ViewBinding(ChoeseGiftListFragment target, View source) {
        this.target = target;

        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChoeseGiftListFragment target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy = null;
    }
}
