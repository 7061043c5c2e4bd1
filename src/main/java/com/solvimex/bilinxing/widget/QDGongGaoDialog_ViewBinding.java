/*
 * Binds QDGongGaoDialog's ivClose and routes its clicks through a debounced listener to
 * onViewClicked, which dismisses the dialog.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class QDGongGaoDialog_ViewBinding implements Unbinder {
  private QDGongGaoDialog target;

  private View ivCloseView;

  public QDGongGaoDialog_ViewBinding(QDGongGaoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept apart from the dialog field so unbind can still detach the listener after ivClose is
    // set to null.
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QDGongGaoDialog target = this.target;
    // A second unbind throws because the first one set target to null; after unbind, the close
    // view no longer calls back into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
