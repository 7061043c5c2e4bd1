/*
 * Butter Knife binding for DianZanListActivity: the constructor looks up the list and srl views in
 * the given root, or in the window's decor view when none is passed, and assigns them to the
 * activity. It fails at once if either id is missing or has the wrong type. unbind sets both
 * fields back to null and throws if called a second time.
 */
package com.solvimex.bilinxing.business.trends;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class DianZanListActivity_ViewBinding implements Unbinder {
  private DianZanListActivity target;

  public DianZanListActivity_ViewBinding(DianZanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DianZanListActivity_ViewBinding(DianZanListActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DianZanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
