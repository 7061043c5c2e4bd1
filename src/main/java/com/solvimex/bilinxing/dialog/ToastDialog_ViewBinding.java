/*
 * Binds a ToastDialog to its layout: contentTv is looked up from R.id.text, and a debounced click
 * on tv_goto_recharge calls onViewClicked; unbind clears the field and detaches that listener.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ToastDialog_ViewBinding implements Unbinder {
  private ToastDialog target;

  private View viewTvGotoRecharge;

  public ToastDialog_ViewBinding(final ToastDialog target, View source) {
    this.target = target;

    View view;
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.text, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_recharge, "method 'onViewClicked'");
    viewTvGotoRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ToastDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;

    // Removing the listener drops the anonymous class that still references the dialog.
    viewTvGotoRecharge.setOnClickListener(null);
    viewTvGotoRecharge = null;
  }
}
