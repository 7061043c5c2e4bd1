/*
 * Binds NewCbdFragment's titleBar and vp from the layout, throwing if either id is missing or of
 * the wrong type; unbind nulls both.
 */
package com.solvimex.bilinxing.main.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewCbdFragment_ViewBinding implements Unbinder {
  private NewCbdFragment target;

  @UiThread
  public NewCbdFragment_ViewBinding(NewCbdFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target first makes a repeated unbind fail at the check rather than clearing
    // twice.
    NewCbdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vp = null;
  }
}
