/*
 * Binds three views of a JieZhiDialog to its click handlers, and later detaches them. The
 * constructor looks up each view by id in source, which fails if the view is missing. It keeps the
 * view and attaches a debouncing click listener. A click on iv calls the no-argument
 * onViewClicked, and the other two views pass the clicked view along. unbind clears the target and
 * removes every listener.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class JieZhiDialog_ViewBinding implements Unbinder {
  private JieZhiDialog target;

  private View iv;

  private View tv_djjz;

  private View tv_ryjz;

  public JieZhiDialog_ViewBinding(final JieZhiDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv, "method 'onViewClicked'");
    iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_djjz, "method 'onViewClicked'");
    tv_djjz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ryjz, "method 'onViewClicked'");
    tv_ryjz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    iv.setOnClickListener(null);
    iv = null;
    tv_djjz.setOnClickListener(null);
    tv_djjz = null;
    tv_ryjz.setOnClickListener(null);
    tv_ryjz = null;
  }
}
