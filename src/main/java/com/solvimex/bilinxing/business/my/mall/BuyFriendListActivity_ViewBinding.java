/*
 * Fills the activity's list and srl fields with views found by id, from the window's decor view by
 * default or from a given source view, and it fails if either view is missing. unbind sets both
 * fields back to null.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class BuyFriendListActivity_ViewBinding implements Unbinder {
  private BuyFriendListActivity target;

  @UiThread
  public BuyFriendListActivity_ViewBinding(BuyFriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyFriendListActivity_ViewBinding(BuyFriendListActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyFriendListActivity target = this.target;
    // target is cleared below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
