/*
 * Finds the ViewPager with id vp in the given view tree and assigns it to MyDongTaiActivity.vp;
 * unbind clears the field again. The one-argument constructor searches the activity's decor view,
 * and a second unbind call throws IllegalStateException.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MyDongTaiActivity_ViewBinding implements Unbinder {
  private MyDongTaiActivity target;

  public MyDongTaiActivity_ViewBinding(MyDongTaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDongTaiActivity_ViewBinding(MyDongTaiActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a ViewPager.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyDongTaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
  }
}
