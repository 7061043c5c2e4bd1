/*
 * Finds the dialog's RecyclerView and SwipeRefreshLayout in source and assigns them to its fields;
 * no clicks are handled. unbind() clears both fields.
 */
package com.solvimex.bilinxing.business.room.alpha;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ZaDanLiDanDialog_ViewBinding implements Unbinder {
  private ZaDanLiDanDialog target;

  public ZaDanLiDanDialog_ViewBinding(ZaDanLiDanDialog target, View source) {
    this.target = target;

    target.srcs = Utils.findRequiredViewAsType(source, R.id.list, "field 'srcs'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZaDanLiDanDialog target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srcs = null;
    target.srl = null;
  }
}
