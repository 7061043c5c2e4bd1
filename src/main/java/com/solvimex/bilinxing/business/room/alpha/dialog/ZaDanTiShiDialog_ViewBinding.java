/*
 * Connects the two buttons of ZaDanTiShiDialog's view to its onViewClicked method, and later
 * disconnects them. The constructor looks up each required view and sets a debouncing listener
 * that forwards the clicked view. unbind removes both listeners and drops every reference.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ZaDanTiShiDialog_ViewBinding implements Unbinder {
  private ZaDanTiShiDialog target;

  private View quxiaoView;

  private View quchongzhiView;

  public ZaDanTiShiDialog_ViewBinding(final ZaDanTiShiDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the string describes the binding in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "method 'onViewClicked'");
    quxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quchongzhi, "method 'onViewClicked'");
    quchongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target serves as the bound flag, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    quxiaoView.setOnClickListener(null);
    quxiaoView = null;
    quchongzhiView.setOnClickListener(null);
    quchongzhiView = null;
  }
}
