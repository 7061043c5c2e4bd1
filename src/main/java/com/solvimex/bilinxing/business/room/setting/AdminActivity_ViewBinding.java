/*
 * Connects the admin screen's title bar, two tabs and pager to the activity. Clicks on either tab
 * go to onViewClicked through debouncing listeners, so a second tap right after the first is
 * dropped. unbind clears the fields and listeners and fails if called twice.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class AdminActivity_ViewBinding implements Unbinder {
  private AdminActivity target;

  /**
   * Kept so unbind can remove the first tab's listener. The next field does the same for the
   * second tab.
   */
  private View view7f090fa3;

  private View view7f09102f;

  @UiThread
  public AdminActivity_ViewBinding(AdminActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminActivity_ViewBinding(final AdminActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the field description if the id is
    // missing or of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_sz, "field 'tvSz' and method 'onViewClicked'");
    target.tvSz = Utils.castView(view, R.id.tv_sz, "field 'tvSz'", TextView.class);
    view7f090fa3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yichu, "field 'tvYichu' and method 'onViewClicked'");
    target.tvYichu = Utils.castView(view, R.id.tv_yichu, "field 'tvYichu'", TextView.class);
    view7f09102f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pager is bound after the tab listeners are attached. Clicks can only arrive once the
    // constructor returns, so the pager is set before colorType can use it.
    target.viewpagers = Utils.findRequiredViewAsType(source, R.id.viewpagers, "field 'viewpagers'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminActivity target = this.target;
    // A second call throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSz = null;
    target.tvYichu = null;
    target.viewpagers = null;

    view7f090fa3.setOnClickListener(null);
    view7f090fa3 = null;
    view7f09102f.setOnClickListener(null);
    view7f09102f = null;
  }
}
