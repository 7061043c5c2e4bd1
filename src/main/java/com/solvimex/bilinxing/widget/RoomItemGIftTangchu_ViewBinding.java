/*
 * ButterKnife binding for RoomItemGIftTangchu. It resolves its five required child views from the
 * source view, and unbind sets those fields back to null.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomItemGIftTangchu_ViewBinding implements Unbinder {
  private RoomItemGIftTangchu target;

  public RoomItemGIftTangchu_ViewBinding(RoomItemGIftTangchu target) {
    // The view itself is the lookup source, because the constructor inflates the children directly
    // into it.
    this(target, target);
  }

  public RoomItemGIftTangchu_ViewBinding(RoomItemGIftTangchu target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvGifName = Utils.findRequiredViewAsType(source, R.id.tv_gif_name, "field 'tvGifName'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomItemGIftTangchu target = this.target;
    // Throws on a second unbind, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tv = null;
    target.tvGifName = null;
    target.ivGift = null;
    target.tvNum = null;
  }
}
