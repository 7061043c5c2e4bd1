/*
 * Binds the five SuspensionGetRedView fields to views found by id in the inflated layout and nulls
 * them on unbind. The one-argument constructor uses the view itself as the search root.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SuspensionGetRedView_ViewBinding implements Unbinder {
  private SuspensionGetRedView target;

  public SuspensionGetRedView_ViewBinding(SuspensionGetRedView target) {
    this(target, target);
  }

  public SuspensionGetRedView_ViewBinding(SuspensionGetRedView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view is not of the requested type,
    // so a layout change surfaces at bind time.
    target.tvGgName = Utils.findRequiredViewAsType(source, R.id.tv_gg_name, "field 'tvGgName'", TextView.class);
    target.tvGifNameNum = Utils.findRequiredViewAsType(source, R.id.tv_gif_name_num, "field 'tvGifNameNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvQhb = Utils.findRequiredViewAsType(source, R.id.tv_qhb, "field 'tvQhb'", TextView.class);
    target.rlMes = Utils.findRequiredViewAsType(source, R.id.rl_mes, "field 'rlMes'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SuspensionGetRedView target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGgName = null;
    target.tvGifNameNum = null;
    target.tvType = null;
    target.tvQhb = null;
    target.rlMes = null;
  }
}
