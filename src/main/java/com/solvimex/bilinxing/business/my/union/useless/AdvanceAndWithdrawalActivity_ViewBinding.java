/*
 * Wires AdvanceAndWithdrawalActivity to its layout. It looks up the tab strip and the pager and
 * writes them into the activity's fields, then routes clicks on the back view to the activity's
 * onClick through a debouncing listener. unbind undoes each step and works only once, because it
 * throws when the target is already cleared.
 */
package com.solvimex.bilinxing.business.my.union.useless;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solvimex.bilinxing.R;

public class AdvanceAndWithdrawalActivity_ViewBinding implements Unbinder {
  private AdvanceAndWithdrawalActivity target;

  /**
   * Holds the back view so unbind can detach its click listener.
   */
  private View view2131296400;

  public AdvanceAndWithdrawalActivity_ViewBinding(AdvanceAndWithdrawalActivity target) {
    // Searches for the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AdvanceAndWithdrawalActivity_ViewBinding(final AdvanceAndWithdrawalActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_advancewithdrawal, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_advancewithdrawal, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_advancewithdrawal, "method 'onClick'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvanceAndWithdrawalActivity target = this.target;
    // target is nulled below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;

    view2131296400.setOnClickListener(null);
    view2131296400 = null;
  }
}
