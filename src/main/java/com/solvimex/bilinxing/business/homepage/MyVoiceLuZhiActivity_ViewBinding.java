/*
 * Connects the screen's two buttons, iv_check and iv_sc, to onViewClicked through debouncing click
 * listeners, and keeps each view so that unbind can detach its listener.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MyVoiceLuZhiActivity_ViewBinding implements Unbinder {
  private MyVoiceLuZhiActivity target;

  private View view7f0904c6;

  private View view7f0905ce;

  public MyVoiceLuZhiActivity_ViewBinding(MyVoiceLuZhiActivity target) {
    // Views are looked up under the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MyVoiceLuZhiActivity_ViewBinding(final MyVoiceLuZhiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_check, "method 'onViewClicked'");
    view7f0904c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sc, "method 'onViewClicked'");
    view7f0905ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyVoiceLuZhiActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0904c6.setOnClickListener(null);
    view7f0904c6 = null;
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
  }
}
