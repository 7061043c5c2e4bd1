/*
 * Assigns HuozZsListActivity's list and srl fields from the view tree and clears them again in
 * unbind.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class HuozZsListActivity_ViewBinding implements Unbinder {
  private HuozZsListActivity target;

  @UiThread
  public HuozZsListActivity_ViewBinding(HuozZsListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuozZsListActivity_ViewBinding(HuozZsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // Both fields are therefore non-null once construction returns.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared first while the activity's fields are still
    // reachable for nulling.
    HuozZsListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
