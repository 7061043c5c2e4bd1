/*
 * Binds the fragment's list and srl fields to the views with ids list and srl under the given root
 * view, and sets both fields back to null on unbind.
 */
package com.solvimex.bilinxing.business.my.medal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class XunZhangItemFragment_ViewBinding implements Unbinder {
  private XunZhangItemFragment target;

  public XunZhangItemFragment_ViewBinding(XunZhangItemFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    XunZhangItemFragment target = this.target;
    // Unbinding works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
