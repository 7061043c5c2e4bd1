/*
 * Binds `AdminYcFragment`'s `list` and `srl` fields from the inflated view.
 * `Utils.findRequiredViewAsType` throws if either id is missing or has the wrong type; `unbind`
 * sets both fields back to null.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class AdminYcFragment_ViewBinding implements Unbinder {
  private AdminYcFragment target;

  public AdminYcFragment_ViewBinding(AdminYcFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AdminYcFragment target = this.target;
    // `unbind` works once; a second call finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
