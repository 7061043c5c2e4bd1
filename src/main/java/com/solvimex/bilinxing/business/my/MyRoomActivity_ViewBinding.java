/*
 * Binds MyRoomActivity's two tab labels to its onViewClicked handler through ButterKnife's
 * debouncing click listener, which drops repeat taps that arrive in quick succession. It keeps
 * both views so that unbind can detach their listeners.
 */
package com.solvimex.bilinxing.business.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MyRoomActivity_ViewBinding implements Unbinder {
  private MyRoomActivity target;

  private View tvWodefjView;
  private View tvWodescView;

  public MyRoomActivity_ViewBinding(MyRoomActivity target) {
    // Uses the activity window's decor view as the root for finding both views.
    this(target, target.getWindow().getDecorView());
  }

  public MyRoomActivity_ViewBinding(final MyRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_wodefj, "method 'onViewClicked'");
    tvWodefjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wodesc, "method 'onViewClicked'");
    tvWodescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws; clearing the listeners stops the views from calling back into
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvWodefjView.setOnClickListener(null);
    tvWodefjView = null;
    tvWodescView.setOnClickListener(null);
    tvWodescView = null;
  }
}
