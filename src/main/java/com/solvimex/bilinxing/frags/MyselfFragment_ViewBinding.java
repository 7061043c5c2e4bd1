/*
 * Connects MyselfFragment's two @BindView fields to views in the inflated layout and clears them
 * again. The constructor looks up R.id.list and R.id.srl in the source view and assigns them to
 * the target, while unbind nulls those fields and throws if called a second time.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MyselfFragment_ViewBinding implements Unbinder {
  private MyselfFragment target;

  public MyselfFragment_ViewBinding(MyselfFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyselfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
