/*
 * Binds GuiZeDialog.tvContent to the tv_content view, failing with the quoted field name if that
 * view is missing. unbind clears the field, and a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GuiZeDialog_ViewBinding implements Unbinder {
  private GuiZeDialog target;

  public GuiZeDialog_ViewBinding(GuiZeDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    GuiZeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
