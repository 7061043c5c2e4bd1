/*
 * Binds `BlackListActivity`'s title bar, two tab views and pager from the view tree. Both tabs'
 * clicks are routed to `onViewClicked` through ButterKnife's debouncing listener, which drops
 * rapid repeat clicks. The tab views are kept so `unbind` can detach their listeners as well as
 * clearing the fields.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  private View tvLaheiView;

  private View tvYichuView;

  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    View view;
    // The description string names the field and method and appears in the exception if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.tv_lahei, "field 'tvLahei' and method 'onViewClicked'");
    target.tvLahei = Utils.castView(view, R.id.tv_lahei, "field 'tvLahei'", TextView.class);
    // Kept only so `unbind` can remove the click listener later.
    tvLaheiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yichu, "field 'tvYichu' and method 'onViewClicked'");
    target.tvYichu = Utils.castView(view, R.id.tv_yichu, "field 'tvYichu'", TextView.class);
    tvYichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BlackListActivity target = this.target;
    // A second `unbind` throws because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvLahei = null;
    target.tvYichu = null;
    target.viewpager = null;

    // The tab views' listeners are cleared so they no longer hold the activity after unbinding.
    tvLaheiView.setOnClickListener(null);
    tvLaheiView = null;
    tvYichuView.setOnClickListener(null);
    tvYichuView = null;
  }
}
