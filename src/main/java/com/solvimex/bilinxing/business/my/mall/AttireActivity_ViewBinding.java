/*
 * Binds the attire screen's tab strip and pager fields, and routes clicks on the back button to
 * onViewClicked. unbind clears the fields and removes the click listener. It may run only once.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AttireActivity_ViewBinding implements Unbinder {
  private AttireActivity target;

  private View ivBackView;

  /**
   * Without a separate source view, the window's decor view is used as the root for lookups.
   */
  public AttireActivity_ViewBinding(AttireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttireActivity_ViewBinding(final AttireActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The back button has no field, so its view is kept here to remove the listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops clicks that come in right after another, so a quick double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttireActivity target = this.target;
    // A second unbind call throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listener drops its reference to the activity before the stored view is
    // released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
