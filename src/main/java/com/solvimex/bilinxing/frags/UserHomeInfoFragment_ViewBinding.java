/*
 * Binds the fragment's list and srl fields to views found by id in the given root view, and
 * requires both of them to be present. unbind clears those fields and drops the fragment
 * reference. A second unbind call throws IllegalStateException, because the target is already null
 * by then.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class UserHomeInfoFragment_ViewBinding implements Unbinder {
  private UserHomeInfoFragment target;

  public UserHomeInfoFragment_ViewBinding(UserHomeInfoFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserHomeInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
