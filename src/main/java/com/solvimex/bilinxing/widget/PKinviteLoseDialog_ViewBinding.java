/*
 * Connects a PKinviteLoseDialog to its text view and to its tv_qd button. The button forwards
 * clicks to onViewClicked through a debouncing listener, and unbind clears the field and removes
 * that listener exactly once.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PKinviteLoseDialog_ViewBinding implements Unbinder {
  private PKinviteLoseDialog target;

  private View qdClickView;

  public PKinviteLoseDialog_ViewBinding(PKinviteLoseDialog target, View source) {
    this.target = target;

    View view;
    target.tvCont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tvCont'", TextView.class);
    // tv_qd is looked up only for its listener. The dialog has no field for it, so this binding
    // keeps the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_qd, "method 'onViewClicked'");
    qdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PKinviteLoseDialog target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCont = null;

    qdClickView.setOnClickListener(null);
    qdClickView = null;
  }
}
