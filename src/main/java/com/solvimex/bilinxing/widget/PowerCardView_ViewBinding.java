/*
 * Fills PowerCardView's rlv1, rlv2 and ivBx from the view tree and clears them again on unbind.
 * The one-argument constructor uses the view itself as source, as ButterKnife.bind(this) in
 * PowerCardView does. A missing id or wrong view class throws at bind time, and a second unbind
 * throws.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.opensource.svgaplayer.SVGAImageView;

public class PowerCardView_ViewBinding implements Unbinder {
  private PowerCardView target;

  public PowerCardView_ViewBinding(PowerCardView target) {
    this(target, target);
  }

  public PowerCardView_ViewBinding(PowerCardView target, View source) {
    this.target = target;

    target.rlv1 = Utils.findRequiredViewAsType(source, R.id.rlv_1, "field 'rlv1'", RecyclerView.class);
    target.rlv2 = Utils.findRequiredViewAsType(source, R.id.rlv_2, "field 'rlv2'", RecyclerView.class);
    target.ivBx = Utils.findRequiredViewAsType(source, R.id.iv_bx, "field 'ivBx'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    PowerCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv1 = null;
    target.rlv2 = null;
    target.ivBx = null;
  }
}
