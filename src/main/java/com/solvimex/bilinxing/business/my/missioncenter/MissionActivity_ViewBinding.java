/*
 * Looks up MissionActivity's list and srl views and assigns them to its fields, searching the
 * window's decor view or a given root view. unbind sets both fields back to null and drops the
 * target.
 */
package com.solvimex.bilinxing.business.my.missioncenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MissionActivity_ViewBinding implements Unbinder {
  private MissionActivity target;

  public MissionActivity_ViewBinding(MissionActivity target) {
    // Uses the activity's whole window content as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MissionActivity_ViewBinding(MissionActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MissionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
