/*
 * Finds the room dialog's list, title text, container and title image by id in the inflated view,
 * casts each to its field type, and assigns them. unbind clears those four fields and drops the
 * target, so the views are no longer referenced through this binding.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class CloseRoomDialog_ViewBinding implements Unbinder {
  private CloseRoomDialog target;

  public CloseRoomDialog_ViewBinding(CloseRoomDialog target, View source) {
    this.target = target;

    // A view missing or of the wrong type makes the lookup throw, naming the field.
    target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", ScroRecyView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
  }

  @Override
  public void unbind() {
    CloseRoomDialog target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv = null;
    target.tvName = null;
    target.ll = null;
    target.ivTitle = null;
  }
}
