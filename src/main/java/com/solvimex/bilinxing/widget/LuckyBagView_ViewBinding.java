/*
 * Looks up the three views LuckyBagView needs by id, checks each against its expected type, and
 * stores them in the target's fields; a missing or mistyped view fails at construction. The
 * one-argument constructor searches the target view itself. unbind nulls those fields and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.opensource.svgaplayer.SVGAImageView;

public class LuckyBagView_ViewBinding implements Unbinder {
  private LuckyBagView target;

  public LuckyBagView_ViewBinding(LuckyBagView target) {
    this(target, target);
  }

  public LuckyBagView_ViewBinding(LuckyBagView target, View source) {
    this.target = target;

    target.rlv1 = Utils.findRequiredViewAsType(source, R.id.rlv_1, "field 'rlv1'", RecyclerView.class);
    target.rlv2 = Utils.findRequiredViewAsType(source, R.id.rlv_2, "field 'rlv2'", RecyclerView.class);
    target.ivBx = Utils.findRequiredViewAsType(source, R.id.iv_bx, "field 'ivBx'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    LuckyBagView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv1 = null;
    target.rlv2 = null;
    target.ivBx = null;
  }
}
