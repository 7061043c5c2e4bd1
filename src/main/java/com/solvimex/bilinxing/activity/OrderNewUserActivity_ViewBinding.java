/*
 * Connects OrderNewUserActivity's fields to views found by id and sends clicks from five views to
 * its onViewClicked through debounced listeners. The lookup root is either an explicit source view
 * or the window's decor view. unbind clears the fields and detaches the listeners, and it may run
 * only once.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.moxun.tagcloudlib.view.TagCloudView;

public class OrderNewUserActivity_ViewBinding implements Unbinder {
  private OrderNewUserActivity target;

  /**
   * Keeps the project view so unbind can remove its listener. The other four view fields do the
   * same for gender, spend, confirm and cancel.
   */
  private View view718;

  private View view201;

  private View view663;

  private View view477;

  private View view28;

  public OrderNewUserActivity_ViewBinding(OrderNewUserActivity target) {
    // The decor-view form expects the activity's layout to be set already, or the required lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  public OrderNewUserActivity_ViewBinding(final OrderNewUserActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw if an id is missing or the view has the wrong type, so a layout without one of
    // these ids cannot be bound at all.
    target.tagCloudView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tagCloudView'", TagCloudView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onViewClicked'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    view718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spend, "field 'tvSpend' and method 'onViewClicked'");
    target.tvSpend = Utils.castView(view, R.id.tv_spend, "field 'tvSpend'", TextView.class);
    view663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // Confirm and cancel have no fields on the activity; the references saved here are the only
    // ones unbind can use.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderNewUserActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagCloudView = null;
    target.tvNotice = null;
    target.tvProject = null;
    target.tvGender = null;
    target.tvSpend = null;
    target.tv1 = null;

    // Listeners are cleared before the references are dropped, because each one captures the
    // activity through target.
    view718.setOnClickListener(null);
    view718 = null;
    view201.setOnClickListener(null);
    view201 = null;
    view663.setOnClickListener(null);
    view663 = null;
    view477.setOnClickListener(null);
    view477 = null;
    view28.setOnClickListener(null);
    view28 = null;
  }
}
