/*
 * Wires the iv_close view in the fragment's layout to onViewClicked through a
 * DebouncingOnClickListener, and keeps the view so that unbind can clear its listener and both
 * references.
 */
package com.solvimex.bilinxing.business.my.guanxi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GuanZhuFragment_ViewBinding implements Unbinder {
  private GuanZhuFragment target;

  private View view7f0904d2;

  public GuanZhuFragment_ViewBinding(final GuanZhuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0904d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
  }
}
