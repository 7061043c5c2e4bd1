/*
 * Connects the bt_djsm view of a CPLevelActivity to its onViewClicked through a debouncing click
 * listener. The listener and the stored view are removed again on unbind.
 */
package com.solvimex.bilinxing.business.my.guanxi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class CPLevelActivity_ViewBinding implements Unbinder {
  private CPLevelActivity target;

  private View djsmView;

  public CPLevelActivity_ViewBinding(CPLevelActivity target) {
    // The one-argument form searches the activity's whole decor view for the button.
    this(target, target.getWindow().getDecorView());
  }

  public CPLevelActivity_ViewBinding(final CPLevelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_djsm, "method 'onViewClicked'");
    djsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    djsmView.setOnClickListener(null);
    djsmView = null;
  }
}
