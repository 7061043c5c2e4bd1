/*
 * Binds ChoseRoomTypeActivity's list (a RecyclerView) and srl (a SwipeRefreshLayout) fields for
 * ButterKnife, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must already be set, or the required lookups throw.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ChoseRoomTypeActivity_ViewBinding implements Unbinder {
  private ChoseRoomTypeActivity target;

  public ChoseRoomTypeActivity_ViewBinding(ChoseRoomTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoseRoomTypeActivity_ViewBinding(ChoseRoomTypeActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChoseRoomTypeActivity target = this.target;
    // A second call finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
