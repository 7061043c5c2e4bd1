/*
 * Connects the activity's ed and tv fields to the EditText and TextView with those ids, looked up
 * inside the window's decor view or inside a given root view, and fails if either is missing or
 * mistyped. unbind clears both fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class InfoEditItem1Activity_ViewBinding implements Unbinder {
  private InfoEditItem1Activity target;

  public InfoEditItem1Activity_ViewBinding(InfoEditItem1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoEditItem1Activity_ViewBinding(InfoEditItem1Activity target, View source) {
    this.target = target;

    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoEditItem1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
    target.tv = null;
  }
}
