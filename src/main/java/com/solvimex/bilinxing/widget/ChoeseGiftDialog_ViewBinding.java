/*
 * Looks up the gift dialog's ViewPager and dot container by id in the inflated view and assigns
 * them to its fields. unbind clears those fields and the target reference.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ChoeseGiftDialog_ViewBinding implements Unbinder {
  private ChoeseGiftDialog target;

  public ChoeseGiftDialog_ViewBinding(ChoeseGiftDialog target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ll_xiaoyuand = Utils.findRequiredViewAsType(source, R.id.ll_xiaoyuand, "field 'll_xiaoyuand'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChoeseGiftDialog target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.ll_xiaoyuand = null;
  }
}
