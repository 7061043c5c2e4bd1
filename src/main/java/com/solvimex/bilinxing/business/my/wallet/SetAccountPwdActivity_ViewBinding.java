/*
 * Binds SetAccountPwdActivity's forget-password and change-password rows with Butter Knife. The
 * constructor stores both layouts in the activity's fields and routes clicks on either to
 * onViewClick. unbind clears the fields and the listeners again.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solvimex.bilinxing.R;

public class SetAccountPwdActivity_ViewBinding implements Unbinder {
  private SetAccountPwdActivity target;

  private View view1;

  private View view2;

  public SetAccountPwdActivity_ViewBinding(SetAccountPwdActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetAccountPwdActivity_ViewBinding(SetAccountPwdActivity target, View source) {
    this.target = target;

    View view;
    target.rlForget = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'rlForget'", RelativeLayout.class);
    target.rlChange = Utils.findRequiredViewAsType(source, R.id.change_pwd, "field 'rlChange'", RelativeLayout.class);
    // Looked up again as a plain View so the listener's view can be kept in view1 and detached in
    // unbind.
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onViewClick'");
    view1 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd, "method 'onViewClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetAccountPwdActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlForget = null;
    target.rlChange = null;
    // Removing the listeners drops the anonymous classes' references to the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
