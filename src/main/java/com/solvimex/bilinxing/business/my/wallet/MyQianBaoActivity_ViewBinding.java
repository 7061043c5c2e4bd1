/*
 * Butter Knife binding for MyQianBaoActivity: construction finds five clickable views in the
 * source view and routes each click through a debouncing listener to onViewClicked, where the view
 * id picks the action. unbind releases them all, and only once.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MyQianBaoActivity_ViewBinding implements Unbinder {
  private MyQianBaoActivity target;

  private View tvRightView;

  private View tvCzView;

  private View tvYhjView;

  private View rlMlzView;

  private View rlHzzsView;

  public MyQianBaoActivity_ViewBinding(MyQianBaoActivity target) {
    // With no source given, the window's decor view is searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public MyQianBaoActivity_ViewBinding(final MyQianBaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cz, "method 'onViewClicked'");
    tvCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhj, "method 'onViewClicked'");
    tvYhjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mlz, "method 'onViewClicked'");
    rlMlzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hzzs, "method 'onViewClicked'");
    rlHzzsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its view field is nulled, so no view keeps a reference to
    // the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvCzView.setOnClickListener(null);
    tvCzView = null;
    tvYhjView.setOnClickListener(null);
    tvYhjView = null;
    rlMlzView.setOnClickListener(null);
    rlMlzView = null;
    rlHzzsView.setOnClickListener(null);
    rlHzzsView = null;
  }
}
