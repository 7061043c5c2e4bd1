/*
 * Connects SuspensionFullView's five view fields to the views in its inflated layout and clears
 * them again. ButterKnife.bind(this) creates it with the view itself as both target and source.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.marquee.MarqueeTextView;

public class SuspensionFullView_ViewBinding implements Unbinder {
  private SuspensionFullView target;

  public SuspensionFullView_ViewBinding(SuspensionFullView target) {
    this(target, target);
  }

  public SuspensionFullView_ViewBinding(SuspensionFullView target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view has a different
    // type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivZ = Utils.findRequiredViewAsType(source, R.id.iv_z, "field 'ivZ'", ImageView.class);
    target.ivY = Utils.findRequiredViewAsType(source, R.id.iv_y, "field 'ivY'", ImageView.class);
    target.tvCon = Utils.findRequiredViewAsType(source, R.id.tv_con, "field 'tvCon'", MarqueeTextView.class);
    target.rlMes = Utils.findRequiredViewAsType(source, R.id.rl_mes, "field 'rlMes'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SuspensionFullView target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivZ = null;
    target.ivY = null;
    target.tvCon = null;
    target.rlMes = null;
  }
}
