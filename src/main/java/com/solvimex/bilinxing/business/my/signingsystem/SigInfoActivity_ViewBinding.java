/*
 * A ButterKnife binder for SigInfoActivity. The constructor looks up R.id.ll and R.id.tv_jxsq in
 * the source view (the window's decor view by default) and sends their clicks through debouncing
 * listeners to onViewClicked. unbind detaches both listeners and drops every reference, and a
 * second call throws IllegalStateException.
 */
package com.solvimex.bilinxing.business.my.signingsystem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SigInfoActivity_ViewBinding implements Unbinder {
  private SigInfoActivity target;

  private View llView;

  private View tvJxsqView;

  public SigInfoActivity_ViewBinding(SigInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SigInfoActivity_ViewBinding(final SigInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.ll, "method 'onViewClicked'");
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jxsq, "method 'onViewClicked'");
    tvJxsqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a repeated unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llView.setOnClickListener(null);
    llView = null;
    tvJxsqView.setOnClickListener(null);
    tvJxsqView = null;

  }
}
