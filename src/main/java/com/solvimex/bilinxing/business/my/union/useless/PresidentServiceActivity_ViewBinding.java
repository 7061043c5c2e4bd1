/*
 * Attaches a debouncing click listener to each of PresidentServiceActivity's three views, and each
 * listener forwards to onClick. Every view is kept in its own field so unbind can detach its
 * listener. No view is written into the activity itself. unbind works once; a second call throws
 * because target is already null.
 */
package com.solvimex.bilinxing.business.my.union.useless;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PresidentServiceActivity_ViewBinding implements Unbinder {
  private PresidentServiceActivity target;

  /**
   * These three fields each hold one clicked view, assigned in the constructor. unbind uses them
   * to clear the listeners.
   */
  private View view2131296388;

  private View view2131296599;

  private View view2131298391;

  public PresidentServiceActivity_ViewBinding(PresidentServiceActivity target) {
    // Searches for the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PresidentServiceActivity_ViewBinding(final PresidentServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails binding if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.applycooperation_presidentservice, "method 'onClick'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_presidentservice, "method 'onClick'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privilege_presidentservice, "method 'onClick'");
    view2131298391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PresidentServiceActivity target = this.target;
    // A repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131298391.setOnClickListener(null);
    view2131298391 = null;
  }
}
