/*
 * Connects RoomTagActivity's recyclerView field to the view with id recyclerView and clears that
 * field again on unbind. The view is found either under the window's decor view or under a root
 * view passed in by the caller.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomTagActivity_ViewBinding implements Unbinder {
  private RoomTagActivity target;

  @UiThread
  public RoomTagActivity_ViewBinding(RoomTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomTagActivity_ViewBinding(RoomTagActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomTagActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
