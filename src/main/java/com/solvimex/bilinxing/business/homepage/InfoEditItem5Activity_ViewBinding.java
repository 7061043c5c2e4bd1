/*
 * Finds the RecyclerView list and the SwipeRefreshLayout srl in the given view tree and assigns
 * them to InfoEditItem5Activity; unbind sets both back to null. The one-argument constructor
 * searches the activity's decor view. A second unbind call throws IllegalStateException, because
 * target is already null.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class InfoEditItem5Activity_ViewBinding implements Unbinder {
  private InfoEditItem5Activity target;

  public InfoEditItem5Activity_ViewBinding(InfoEditItem5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoEditItem5Activity_ViewBinding(InfoEditItem5Activity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has the wrong type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InfoEditItem5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
