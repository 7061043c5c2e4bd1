/*
 * Connects an ImScdhDialog to its message text and its yes and no labels. The one-argument
 * constructor uses the dialog window's decor view as the search root. The two-argument constructor
 * looks each view up by id and stores it on the target's fields. unbind sets those fields to null
 * and forgets the target.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ImScdhDialog_ViewBinding implements Unbinder {
  private ImScdhDialog target;

  public ImScdhDialog_ViewBinding(ImScdhDialog target) {
    // The decor view is the root of the dialog's whole window, so it contains every view that
    // setContentView added.
    this(target, target.getWindow().getDecorView());
  }

  public ImScdhDialog_ViewBinding(ImScdhDialog target, View source) {
    this.target = target;

    target.tvContentHh = Utils.findRequiredViewAsType(source, R.id.tv_content_hh, "field 'tvContentHh'", TextView.class);
    target.tvYesHh = Utils.findRequiredViewAsType(source, R.id.tv_yes_hh, "field 'tvYesHh'", TextView.class);
    target.tvNoHh = Utils.findRequiredViewAsType(source, R.id.tv_no_hh, "field 'tvNoHh'", TextView.class);
  }

  @Override
  public void unbind() {
    ImScdhDialog target = this.target;
    // A null target means the bindings were already cleared, so unbind is allowed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentHh = null;
    target.tvYesHh = null;
    target.tvNoHh = null;
  }
}
