/*
 * Connects taps on tv_btn and tv_cancel to PaiMaiDialog.onViewClicked through debouncing click
 * listeners, and unbind detaches both listeners.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PaiMaiDialog_ViewBinding implements Unbinder {
  private PaiMaiDialog target;

  private View view7f090d8a;

  private View view7f090d90;

  public PaiMaiDialog_ViewBinding(PaiMaiDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the string names the method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    view7f090d8a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f090d90 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaiMaiDialog target = this.target;
    // target is nulled first, so a second unbind throws instead of detaching again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090d8a.setOnClickListener(null);
    view7f090d8a = null;
    view7f090d90.setOnClickListener(null);
    view7f090d90 = null;
  }
}
