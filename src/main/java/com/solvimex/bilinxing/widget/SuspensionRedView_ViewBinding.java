/*
 * Binds the widget fields of SuspensionRedView to views found by id, and clears them again on
 * unbind. ButterKnife.bind(this) in the view's constructors reaches this class through the
 * one-argument constructor, which uses the view as both target and source.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SuspensionRedView_ViewBinding implements Unbinder {
  private SuspensionRedView target;

  public SuspensionRedView_ViewBinding(SuspensionRedView target) {
    this(target, target);
  }

  public SuspensionRedView_ViewBinding(SuspensionRedView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong type, and the quoted
    // field name goes into that message. A layout change therefore fails while the view is being
    // built.
    target.tvGgName = Utils.findRequiredViewAsType(source, R.id.tv_gg_name, "field 'tvGgName'", TextView.class);
    target.tvGifNameNum = Utils.findRequiredViewAsType(source, R.id.tv_gif_name_num, "field 'tvGifNameNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvQhb = Utils.findRequiredViewAsType(source, R.id.tv_qhb, "field 'tvQhb'", TextView.class);
    target.rlMes = Utils.findRequiredViewAsType(source, R.id.rl_mes, "field 'rlMes'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SuspensionRedView target = this.target;
    // unbind works once: target is nulled before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGgName = null;
    target.tvGifNameNum = null;
    target.tvType = null;
    target.tvQhb = null;
    target.rlMes = null;
  }
}
