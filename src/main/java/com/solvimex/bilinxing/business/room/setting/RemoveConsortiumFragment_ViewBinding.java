/*
 * Binds RemoveConsortiumFragment's recyclerView and srl fields from the fragment's root view for
 * ButterKnife, and nulls them on unbind. There is only a constructor that takes a View, because a
 * fragment has no window of its own to search. Calling unbind a second time throws.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RemoveConsortiumFragment_ViewBinding implements Unbinder {
  private RemoveConsortiumFragment target;

  public RemoveConsortiumFragment_ViewBinding(RemoveConsortiumFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RemoveConsortiumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srl = null;
  }
}
