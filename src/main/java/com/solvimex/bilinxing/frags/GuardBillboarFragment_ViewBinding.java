/*
 * Binds GuardBillboarFragment's open button to its onClick handler through a debouncing click
 * listener, and unbind detaches that listener. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GuardBillboarFragment_ViewBinding implements Unbinder {
  private GuardBillboarFragment target;

  /**
   * Kept so that unbind can remove the listener set here.
   */
  private View btOpenView;

  public GuardBillboarFragment_ViewBinding(final GuardBillboarFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_open, "method 'onClick'");
    btOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuardBillboarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btOpenView.setOnClickListener(null);
    btOpenView = null;
  }
}
