/*
 * Connects the iv_close view under the given root to FriendsFragment.onViewClicked, which hides
 * the notice bar. unbind removes that listener. The constructor keeps the target and the found
 * view for unbind, and a second unbind finds target null and throws IllegalStateException.
 */
package com.solvimex.bilinxing.business.my.guanxi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class FriendsFragment_ViewBinding implements Unbinder {
  private FriendsFragment target;

  /**
   * The iv_close view, kept so unbind can detach its click listener.
   */
  private View view7f0904d2;

  @UiThread
  public FriendsFragment_ViewBinding(final FriendsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0904d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
  }
}
