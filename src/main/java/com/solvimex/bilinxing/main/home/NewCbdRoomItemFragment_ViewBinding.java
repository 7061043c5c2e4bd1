/*
 * Generated binder that fills the fragment's list and srl fields from the inflated layout by id.
 * It fails with the quoted field name if a view is missing or of the wrong type. unbind clears
 * both fields and throws on a second call.
 */
package com.solvimex.bilinxing.main.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NewCbdRoomItemFragment_ViewBinding implements Unbinder {
  private NewCbdRoomItemFragment target;

  public NewCbdRoomItemFragment_ViewBinding(NewCbdRoomItemFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewCbdRoomItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
