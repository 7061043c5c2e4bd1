/*
 * Binds the RecyclerView with id srv to the rcy field of a NewGiftItemFragment. The lookup fails
 * with an exception naming rcy if the view is absent, and unbind clears the field, throwing on a
 * second call.
 */
package com.solvimex.bilinxing.business.room.gift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NewGiftItemFragment_ViewBinding implements Unbinder {
    private NewGiftItemFragment target;

    public NewGiftItemFragment_ViewBinding(NewGiftItemFragment target, View source) {
        this.target = target;

        target.rcy = Utils.findRequiredViewAsType(source, R.id.srv, "field 'rcy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewGiftItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy = null;
    }
}
