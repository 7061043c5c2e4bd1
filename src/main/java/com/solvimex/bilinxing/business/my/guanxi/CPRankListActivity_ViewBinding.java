/*
 * Binds the list and srl fields of a CPRankListActivity to the RecyclerView and SwipeRefreshLayout
 * with those ids. Both fields are set back to null on unbind.
 */
package com.solvimex.bilinxing.business.my.guanxi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class CPRankListActivity_ViewBinding implements Unbinder {
  private CPRankListActivity target;

  public CPRankListActivity_ViewBinding(CPRankListActivity target) {
    // Looks the views up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CPRankListActivity_ViewBinding(CPRankListActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CPRankListActivity target = this.target;
    // Throws if unbind was already called, because target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
