/*
 * Looks up the title, the content and the two button views of ConfirmWithCountDownDialog by id in
 * the inflated layout and assigns them to its fields, throwing if an id is missing. No click
 * handlers are bound here, because the dialog wires its buttons itself in bindView. unbind clears
 * the fields and can run only once.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ConfirmWithCountDownDialog_ViewBinding implements Unbinder {
  private ConfirmWithCountDownDialog target;

  public ConfirmWithCountDownDialog_ViewBinding(ConfirmWithCountDownDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.tvZ = Utils.findRequiredViewAsType(source, R.id.tv_z, "field 'tvZ'", TextView.class);
    target.tvY = Utils.findRequiredViewAsType(source, R.id.tv_y, "field 'tvY'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmWithCountDownDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.tvZ = null;
    target.tvY = null;
  }
}
