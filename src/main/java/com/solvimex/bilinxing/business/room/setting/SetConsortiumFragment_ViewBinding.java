/*
 * Binds SetConsortiumFragment's recyclerView and srl fields to the views with those ids under the
 * root view passed in, and nulls both fields on unbind. Only the constructor taking an explicit
 * root exists, so the caller must supply the fragment's own view.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SetConsortiumFragment_ViewBinding implements Unbinder {
  private SetConsortiumFragment target;

  @UiThread
  public SetConsortiumFragment_ViewBinding(SetConsortiumFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetConsortiumFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srl = null;
  }
}
