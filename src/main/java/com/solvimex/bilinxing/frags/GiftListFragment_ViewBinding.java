/*
 * Butter Knife binder that fills GiftListFragment's RecyclerView field from the inflated layout
 * and clears it again on unbind.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GiftListFragment_ViewBinding implements Unbinder {
  private GiftListFragment target;

  public GiftListFragment_ViewBinding(GiftListFragment target, View source) {
    this.target = target;

    // Looks up R.id.rcy in the given view and fails if it is missing or is not a RecyclerView.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftListFragment target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
  }
}
