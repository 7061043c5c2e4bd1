/*
 * Finds the dialog's pager and dot row by id in a given root view and writes them into its fields;
 * unbind sets them back to null and can run only once. Only the root-view constructor exists, so
 * the caller supplies the view to search.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ExpListDialog_ViewBinding implements Unbinder {
  private ExpListDialog target;

  public ExpListDialog_ViewBinding(ExpListDialog target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails the lookup with an exception naming the field.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExpListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.ll = null;
  }
}
