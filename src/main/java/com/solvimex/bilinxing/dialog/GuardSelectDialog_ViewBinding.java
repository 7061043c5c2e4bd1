/*
 * Connects a GuardSelectDialog to its recycler view, title text and cancel button. The constructor
 * looks each one up by id in the given source view and stores it on the target's fields. unbind
 * sets those fields back to null and forgets the target. Calling unbind a second time throws
 * IllegalStateException because the target is already gone.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GuardSelectDialog_ViewBinding implements Unbinder {
  private GuardSelectDialog target;

  public GuardSelectDialog_ViewBinding(GuardSelectDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type, so a
    // layout change shows up when the binding is made, not on first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_recyc, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
  }

  @Override
  public void unbind() {
    GuardSelectDialog target = this.target;
    // A null target means unbind already ran, so a second call is reported instead of being
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
    target.btCancel = null;
  }
}
