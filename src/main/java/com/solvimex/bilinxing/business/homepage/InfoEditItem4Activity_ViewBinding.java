/*
 * Finds the EditText with id ed in the given view tree and stores it in InfoEditItem4Activity.ed;
 * unbind clears the field again. The one-argument constructor searches the activity's decor view.
 * A second unbind call throws IllegalStateException.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class InfoEditItem4Activity_ViewBinding implements Unbinder {
  private InfoEditItem4Activity target;

  public InfoEditItem4Activity_ViewBinding(InfoEditItem4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoEditItem4Activity_ViewBinding(InfoEditItem4Activity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not an EditText.
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
  }

  @Override
  public void unbind() {
    InfoEditItem4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
  }
}
