/*
 * Attaches debounced click listeners to tv_no_dt and tv_yes_dt, each forwarding to
 * XiaMaiDialog.onViewClicked. Neither view is stored on the dialog. unbind detaches both listeners
 * and may run only once.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class XiaMaiDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second call throw.
   */
  private XiaMaiDialog target;

  private View tvNoDtView;

  private View tvYesDtView;

  public XiaMaiDialog_ViewBinding(XiaMaiDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_no_dt, "method 'onViewClicked'");
    tvNoDtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Throws if tv_yes_dt is missing from the layout; tv_no_dt has already been wired at that
    // point.
    view = Utils.findRequiredView(source, R.id.tv_yes_dt, "method 'onViewClicked'");
    tvYesDtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' references back to the dialog.
    tvNoDtView.setOnClickListener(null);
    tvNoDtView = null;
    tvYesDtView.setOnClickListener(null);
    tvYesDtView = null;
  }
}
