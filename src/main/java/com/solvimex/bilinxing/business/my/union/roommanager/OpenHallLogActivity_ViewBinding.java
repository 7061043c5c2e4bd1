/*
 * Connects OpenHallLogActivity's two tab TextViews to its onViewClicked through debounced click
 * listeners, keeping each view so that unbind can detach it. The one-argument constructor searches
 * the activity window's decor view.
 */
package com.solvimex.bilinxing.business.my.union.roommanager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class OpenHallLogActivity_ViewBinding implements Unbinder {
  private OpenHallLogActivity target;

  private View viewWodefj;

  private View viewWodesc;

  public OpenHallLogActivity_ViewBinding(OpenHallLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenHallLogActivity_ViewBinding(final OpenHallLogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the string names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_wodefj, "method 'onViewClicked'");
    viewWodefj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wodesc, "method 'onViewClicked'");
    viewWodesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works only once: a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewWodefj.setOnClickListener(null);
    viewWodefj = null;
    viewWodesc.setOnClickListener(null);
    viewWodesc = null;
  }
}
