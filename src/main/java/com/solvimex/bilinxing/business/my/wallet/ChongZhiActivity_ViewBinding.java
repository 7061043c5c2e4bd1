/*
 * Binds two views of ChongZhiActivity, tv_zscz and tv_jdcz, to the activity's single onViewClicked
 * method through debouncing click listeners, and removes that binding in unbind. The views are
 * held in fields so that unbind can clear their listeners.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ChongZhiActivity_ViewBinding implements Unbinder {
  private ChongZhiActivity target;

  private View view7f091052;

  private View view7f090e71;

  @UiThread
  public ChongZhiActivity_ViewBinding(ChongZhiActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhiActivity_ViewBinding(final ChongZhiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The string only labels the binding in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_zscz, "method 'onViewClicked'");
    view7f091052 = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so
    // onViewClicked receives a burst of taps once. The handler can tell the two views apart by the
    // id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jdcz, "method 'onViewClicked'");
    view7f090e71 = view;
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
    // A second unbind throws instead of running again on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f091052.setOnClickListener(null);
    view7f091052 = null;
    view7f090e71.setOnClickListener(null);
    view7f090e71 = null;
  }
}
