/*
 * Connects NewLevelActivity's indicator and pager fields to the views in its layout, and sets them
 * back to null on unbind.
 */
package com.solvimex.bilinxing.business.my.level;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewLevelActivity_ViewBinding implements Unbinder {
  private NewLevelActivity target;

  @UiThread
  public NewLevelActivity_ViewBinding(NewLevelActivity target) {
    // Without an explicit source view, the lookup runs over the window's decor view, which
    // contains the activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLevelActivity_ViewBinding(NewLevelActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLevelActivity target = this.target;
    // Throws on a second call because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
  }
}
