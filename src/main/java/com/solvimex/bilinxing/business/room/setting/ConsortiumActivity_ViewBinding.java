/*
 * Binds ConsortiumActivity's magicIndicator and viewpager fields for ButterKnife, and nulls them
 * on unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * throws an exception naming the field if an id is missing or its view has another type.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConsortiumActivity_ViewBinding implements Unbinder {
  private ConsortiumActivity target;

  public ConsortiumActivity_ViewBinding(ConsortiumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsortiumActivity_ViewBinding(ConsortiumActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ConsortiumActivity target = this.target;
    // Clearing target first makes any repeated unbind throw, rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
  }
}
