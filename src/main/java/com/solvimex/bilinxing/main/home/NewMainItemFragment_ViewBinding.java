/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout to views in the given layout by id, and
 * unbind clears them again.
 */
package com.solvimex.bilinxing.main.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NewMainItemFragment_ViewBinding implements Unbinder {
  private NewMainItemFragment target;

  public NewMainItemFragment_ViewBinding(NewMainItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewMainItemFragment target = this.target;
    // Unbinding can happen only once, because a null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srl = null;
  }
}
