/*
 * Connects a PKgonglueDialog to its image, its container and its close button. The image and the
 * close button forward clicks to onViewClicked through debouncing listeners, and unbind clears the
 * three fields and removes the two listeners exactly once.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PKgonglueDialog_ViewBinding implements Unbinder {
  private PKgonglueDialog target;

  private View ivMessClickView;
  private View ivCloseClickView;

  /**
   * Binds views in order; a missing id or wrong view type throws before the later views are bound.
   */
  public PKgonglueDialog_ViewBinding(PKgonglueDialog target, View source) {
    this.target = target;

    View view;
    // The view is found as a plain View first so that the same reference can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_mess, "field 'ivMess' and method 'onViewClicked'");
    target.ivMess = Utils.castView(view, R.id.iv_mess, "field 'ivMess'", ImageView.class);
    ivMessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The container is bound without a click listener.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the fields on the dialog and then detaches the listeners, using the references saved in
   * the constructor.
   */
  @Override
  public void unbind() {
    PKgonglueDialog target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMess = null;
    target.rl = null;
    target.ivClose = null;

    ivMessClickView.setOnClickListener(null);
    ivMessClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
  }
}
