/*
 * Binds RemoveUserListActivity's recyclerView field from the window's decor view for ButterKnife,
 * throwing an exception that names the field if the id is missing. unbind nulls the field again
 * and may run only once per binding.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RemoveUserListActivity_ViewBinding implements Unbinder {
  private RemoveUserListActivity target;

  public RemoveUserListActivity_ViewBinding(RemoveUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoveUserListActivity_ViewBinding(RemoveUserListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RemoveUserListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
