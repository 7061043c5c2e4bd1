/*
 * Binds PresidentPrivilegeActivity's jump view to its onClick method through a debouncing
 * listener. The view is kept so unbind can remove that listener. No field of the activity is
 * written.
 */
package com.solvimex.bilinxing.business.my.union.useless;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PresidentPrivilegeActivity_ViewBinding implements Unbinder {
  private PresidentPrivilegeActivity target;

  /**
   * Holds the jump view so unbind can detach its listener.
   */
  private View view2131297899;

  public PresidentPrivilegeActivity_ViewBinding(PresidentPrivilegeActivity target) {
    // Searches for the view under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PresidentPrivilegeActivity_ViewBinding(final PresidentPrivilegeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.jump, "method 'onClick'");
    view2131297899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PresidentPrivilegeActivity target = this.target;
    // target is nulled on the first call, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297899.setOnClickListener(null);
    view2131297899 = null;
  }
}
