/*
 * Looks up tv_title and tv_day in a row's view and writes them into an ItemDialogGuardSelect.
 * unbind clears those fields once and throws IllegalStateException if it is called a second time.
 */
package com.solvimex.bilinxing.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ItemDialogGuardSelect_ViewBinding implements Unbinder {
  private ItemDialogGuardSelect target;

  public ItemDialogGuardSelect_ViewBinding(ItemDialogGuardSelect target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or holds a view of another type, and
    // names the field in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemDialogGuardSelect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDay = null;
  }
}
