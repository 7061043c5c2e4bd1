/*
 * Assigns LiWuDialog's three bound views from its layout and clears them again in unbind; a second
 * unbind throws.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class LiWuDialog_ViewBinding implements Unbinder {
  private LiWuDialog target;

  public LiWuDialog_ViewBinding(LiWuDialog target) {
    // Searches the dialog window's decor view, so it must run after setContentView has installed
    // the layout; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LiWuDialog_ViewBinding(LiWuDialog target, View source) {
    this.target = target;

    target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
    target.imgLiwu = Utils.findRequiredViewAsType(source, R.id.img_liwu, "field 'imgLiwu'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiWuDialog target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_bj = null;
    target.imgLiwu = null;
    target.rl = null;
  }
}
