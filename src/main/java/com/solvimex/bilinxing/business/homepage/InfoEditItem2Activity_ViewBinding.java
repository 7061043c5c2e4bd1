/*
 * Binds tv_age and tv_xz to the activity's fields, and routes clicks on the ll view to
 * onViewClicked through a DebouncingOnClickListener, which ignores repeat clicks that arrive
 * before it re-enables itself on the main thread. The ll view is kept so that unbind can clear its
 * click listener; unbind also nulls both fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class InfoEditItem2Activity_ViewBinding implements Unbinder {
  private InfoEditItem2Activity target;

  private View llView;

  public InfoEditItem2Activity_ViewBinding(InfoEditItem2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoEditItem2Activity_ViewBinding(final InfoEditItem2Activity target, View source) {
    this.target = target;

    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvXz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll, "method 'onViewClicked'");
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InfoEditItem2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAge = null;
    target.tvXz = null;

    llView.setOnClickListener(null);
    llView = null;
  }
}
