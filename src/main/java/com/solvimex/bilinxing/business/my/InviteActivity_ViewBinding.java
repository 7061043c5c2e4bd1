/*
 * Attaches click listeners to the invite code, copy and share views of an InviteActivity, each one
 * calling its onViewClicked. Unlike other bindings, it fills no fields. It keeps the three views
 * only so that unbind can remove their listeners, and a second unbind throws.
 */
package com.solvimex.bilinxing.business.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View viewTvYqm;

  private View viewTvFz;

  private View viewTvQdyq;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout has no view with this id, so the ids here must
    // match the activity's layout.
    view = Utils.findRequiredView(source, R.id.tv_yqm, "method 'onViewClicked'");
    viewTvYqm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fz, "method 'onViewClicked'");
    viewTvFz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qdyq, "method 'onViewClicked'");
    viewTvQdyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The same null check guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewTvYqm.setOnClickListener(null);
    viewTvYqm = null;
    viewTvFz.setOnClickListener(null);
    viewTvFz = null;
    viewTvQdyq.setOnClickListener(null);
    viewTvQdyq = null;
  }
}
