/*
 * Binds the titleTv, viewPager and backIv fields of FreedomActivity to their views by id and
 * clears them again on unbind.
 */
package com.solvimex.bilinxing.business.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class FreedomActivity_ViewBinding implements Unbinder {
  private FreedomActivity target;

  @UiThread
  public FreedomActivity_ViewBinding(FreedomActivity target) {
    // With no source view given, the views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreedomActivity_ViewBinding(FreedomActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has the
    // wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    FreedomActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.viewPager = null;
    target.backIv = null;
  }
}
