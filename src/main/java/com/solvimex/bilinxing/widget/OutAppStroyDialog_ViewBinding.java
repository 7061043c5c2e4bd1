/*
 * Wires the two buttons of an OutAppStroyDialog to its onViewClicked through debouncing listeners.
 * No fields are set on the dialog, so both views are kept here only for unbind.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class OutAppStroyDialog_ViewBinding implements Unbinder {
  private OutAppStroyDialog target;

  private View wzykkView;

  private View qwxhpView;

  public OutAppStroyDialog_ViewBinding(OutAppStroyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_wzykk, "method 'onViewClicked'");
    wzykkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qwxhp, "method 'onViewClicked'");
    qwxhpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null. Otherwise both listeners are
    // detached, so the views stop referring to the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wzykkView.setOnClickListener(null);
    wzykkView = null;
    qwxhpView.setOnClickListener(null);
    qwxhpView = null;
  }
}
