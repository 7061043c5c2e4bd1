/*
 * Fills the nine view fields of a NewAgeMoneyView by finding each child by id, without wiring any
 * click handlers. unbind sets those fields back to null and refuses a second call.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.room.radiostationfanclub.BadgeShowCell;

public class NewAgeMoneyView_ViewBinding implements Unbinder {
  private NewAgeMoneyView target;

  /**
   * Uses the view itself as the source, so every id is searched for among its own children.
   */
  public NewAgeMoneyView_ViewBinding(NewAgeMoneyView target) {
    this(target, target);
  }

  public NewAgeMoneyView_ViewBinding(NewAgeMoneyView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. So the layout
    // must contain all nine, including the BadgeShowCell.
    target.ivHe = Utils.findRequiredViewAsType(source, R.id.ivHe, "field 'ivHe'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivLiang = Utils.findRequiredViewAsType(source, R.id.iv_liang, "field 'ivLiang'", ImageView.class);
    target.cellFansClubBadge = Utils.findRequiredViewAsType(source, R.id.cellFansClubBadge, "field 'cellFansClubBadge'", BadgeShowCell.class);
    target.llCfml = Utils.findRequiredViewAsType(source, R.id.ll_cfml, "field 'llCfml'", LinearLayout.class);
    target.tvXr = Utils.findRequiredViewAsType(source, R.id.tv_xr, "field 'tvXr'", TextView.class);
    target.ivVipLevel = Utils.findRequiredViewAsType(source, R.id.iv_viplevel, "field 'ivVipLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewAgeMoneyView target = this.target;
    // target is cleared before the fields, so a repeat call throws instead of touching the view
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHe = null;
    target.tvSex = null;
    target.tvType = null;
    target.ivSex = null;
    target.ivLiang = null;
    target.cellFansClubBadge = null;
    target.llCfml = null;
    target.tvXr = null;
    target.ivVipLevel = null;
  }
}
