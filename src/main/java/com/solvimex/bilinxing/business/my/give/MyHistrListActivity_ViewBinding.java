/*
 * Binds MyHistrListActivity's tab labels, list and refresh layout, and undoes this in unbind. The
 * one-argument constructor binds against the activity window's decor view, and each required
 * lookup throws if its id is missing from the layout. Both tabs share the handler onViewClicked
 * through ButterKnife's debouncing listener. unbind may run only once.
 */
package com.solvimex.bilinxing.business.my.give;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MyHistrListActivity_ViewBinding implements Unbinder {
  private MyHistrListActivity target;

  private View tvZsczView;

  private View tvJdczView;

  public MyHistrListActivity_ViewBinding(MyHistrListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyHistrListActivity_ViewBinding(final MyHistrListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_zscz, "field 'tvZscz' and method 'onViewClicked'");
    target.tvZscz = Utils.castView(view, R.id.tv_zscz, "field 'tvZscz'", TextView.class);
    tvZsczView = view;
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives before the
    // previous one has been processed, so a fast double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jdcz, "field 'tvJdcz' and method 'onViewClicked'");
    target.tvJdcz = Utils.castView(view, R.id.tv_jdcz, "field 'tvJdcz'", TextView.class);
    tvJdczView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyHistrListActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZscz = null;
    target.tvJdcz = null;
    target.list = null;
    target.srl = null;

    // Listeners are detached so the views no longer reach the activity through the anonymous
    // callbacks.
    tvZsczView.setOnClickListener(null);
    tvZsczView = null;
    tvJdczView.setOnClickListener(null);
    tvJdczView = null;
  }
}
