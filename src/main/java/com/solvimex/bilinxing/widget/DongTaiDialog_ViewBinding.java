/*
 * Finds DongTaiDialog's three text views by id and writes them into its fields, then sets those
 * fields back to null on unbind. The one-argument constructor searches from the dialog window's
 * decor view, so the content view must already be set.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class DongTaiDialog_ViewBinding implements Unbinder {
  private DongTaiDialog target;

  public DongTaiDialog_ViewBinding(DongTaiDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DongTaiDialog_ViewBinding(DongTaiDialog target, View source) {
    this.target = target;

    // A view that is missing or has the wrong type makes the lookup fail with an exception that
    // names the field.
    target.tvContentDt = Utils.findRequiredViewAsType(source, R.id.tv_content_dt, "field 'tvContentDt'", TextView.class);
    target.tvYesDt = Utils.findRequiredViewAsType(source, R.id.tv_yes_dt, "field 'tvYesDt'", TextView.class);
    target.tvNoDt = Utils.findRequiredViewAsType(source, R.id.tv_no_dt, "field 'tvNoDt'", TextView.class);
  }

  @Override
  public void unbind() {
    DongTaiDialog target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentDt = null;
    target.tvYesDt = null;
    target.tvNoDt = null;
  }
}
