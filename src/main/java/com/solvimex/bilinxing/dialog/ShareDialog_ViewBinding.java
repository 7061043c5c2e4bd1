/*
 * Wires a ShareDialog to its inflated layout with ButterKnife: the constructor looks up rvContent
 * and sends debounced taps on tv_qx to onViewClicked, and unbind releases both so the binding no
 * longer links the dialog to those views.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewTvQx;

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_qx, "method 'onViewClicked'");
    viewTvQx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // A second unbind call throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    viewTvQx.setOnClickListener(null);
    viewTvQx = null;
  }
}
