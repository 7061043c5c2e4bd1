/*
 * Binds the six widget fields of SuspensionView to views found by id in the given source, and
 * nulls them again on unbind. The one-argument constructor uses the view itself as source, which
 * is how ButterKnife.bind(this) in the view's constructor reaches it.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SuspensionView_ViewBinding implements Unbinder {
  private SuspensionView target;

  public SuspensionView_ViewBinding(SuspensionView target) {
    this(target, target);
  }

  public SuspensionView_ViewBinding(SuspensionView target, View source) {
    this.target = target;

    target.ivGt = Utils.findRequiredViewAsType(source, R.id.iv_gt, "field 'ivGt'", ImageView.class);
    target.tvGgName = Utils.findRequiredViewAsType(source, R.id.tv_gg_name, "field 'tvGgName'", TextView.class);
    target.tvGifName = Utils.findRequiredViewAsType(source, R.id.tv_gif_name, "field 'tvGifName'", TextView.class);
    target.tvGifNameNum = Utils.findRequiredViewAsType(source, R.id.tv_gif_name_num, "field 'tvGifNameNum'", TextView.class);
    target.rlGonggao = Utils.findRequiredViewAsType(source, R.id.rl_gonggao, "field 'rlGonggao'", RelativeLayout.class);
    // The field tvQw holds the ImageView with id iv_qw. The class passed here must match the
    // field's type in SuspensionView, or the lookup throws.
    target.tvQw = Utils.findRequiredViewAsType(source, R.id.iv_qw, "field 'tvQw'", ImageView.class);
  }

  @Override
  public void unbind() {
    SuspensionView target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGt = null;
    target.tvGgName = null;
    target.tvGifName = null;
    target.tvGifNameNum = null;
    target.rlGonggao = null;
    target.tvQw = null;
  }
}
