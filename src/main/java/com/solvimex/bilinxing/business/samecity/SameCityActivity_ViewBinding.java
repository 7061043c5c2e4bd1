/*
 * Attaches SameCityActivity's onViewClicked to the bt_confirm and iv_back views. A reference to
 * each view is kept so that unbind can detach its listener. Both views are looked up as required.
 * Their listeners are DebouncingOnClickListener instances, which ignore a click that arrives
 * before the previous one has been handled, so a fast double tap does not fire the action twice.
 */
package com.solvimex.bilinxing.business.samecity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SameCityActivity_ViewBinding implements Unbinder {
  private SameCityActivity target;

  private View btConfirm;

  private View ivBack;

  @UiThread
  public SameCityActivity_ViewBinding(SameCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SameCityActivity_ViewBinding(final SameCityActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    btConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SameCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the activity.
    btConfirm.setOnClickListener(null);
    btConfirm = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
