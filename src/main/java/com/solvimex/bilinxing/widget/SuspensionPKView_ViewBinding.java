/*
 * Binds SuspensionPKView's six view fields to views found by id under the source view and nulls
 * them on unbind. When built with one argument, the view itself is the source.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SuspensionPKView_ViewBinding implements Unbinder {
  private SuspensionPKView target;

  public SuspensionPKView_ViewBinding(SuspensionPKView target) {
    this(target, target);
  }

  public SuspensionPKView_ViewBinding(SuspensionPKView target, View source) {
    this.target = target;

    // Each lookup is required and typed, so ButterKnife throws at bind time if an id is missing or
    // the view's class does not match.
    target.tvNameA = Utils.findRequiredViewAsType(source, R.id.tv_name_a, "field 'tvNameA'", TextView.class);
    target.tvNameB = Utils.findRequiredViewAsType(source, R.id.tv_name_b, "field 'tvNameB'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvQwg = Utils.findRequiredViewAsType(source, R.id.tv_qwg, "field 'tvQwg'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.rlMes = Utils.findRequiredViewAsType(source, R.id.rl_mes, "field 'rlMes'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SuspensionPKView target = this.target;
    // A second unbind throws, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameA = null;
    target.tvNameB = null;
    target.tvType = null;
    target.tvQwg = null;
    target.tvType2 = null;
    target.rlMes = null;
  }
}
