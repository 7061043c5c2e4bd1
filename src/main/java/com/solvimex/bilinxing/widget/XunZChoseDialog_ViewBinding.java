/*
 * Wires the dialog's views by id. Each required view is looked up from the root and stored in the
 * dialog's fields, and clicks on the three medal images and the confirm text are routed to
 * onViewClicked. unbind reverses this by clearing the fields and the listeners.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class XunZChoseDialog_ViewBinding implements Unbinder {
  private XunZChoseDialog target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View view7f090652;

  private View view7f090653;

  private View view7f090654;

  private View view7f090be1;

  public XunZChoseDialog_ViewBinding(XunZChoseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain all seven views.
    view = Utils.findRequiredView(source, R.id.iv_xz_1, "field 'ivXz1' and method 'onViewClicked'");
    target.ivXz1 = Utils.castView(view, R.id.iv_xz_1, "field 'ivXz1'", ImageView.class);
    view7f090652 = view;
    // The debouncing listener drops clicks that arrive before the main thread has moved past the
    // current one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivChose1 = Utils.findRequiredViewAsType(source, R.id.iv_chose1, "field 'ivChose1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_xz_2, "field 'ivXz2' and method 'onViewClicked'");
    target.ivXz2 = Utils.castView(view, R.id.iv_xz_2, "field 'ivXz2'", ImageView.class);
    view7f090653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivChose2 = Utils.findRequiredViewAsType(source, R.id.iv_chose2, "field 'ivChose2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_xz_3, "field 'ivXz3' and method 'onViewClicked'");
    target.ivXz3 = Utils.castView(view, R.id.iv_xz_3, "field 'ivXz3'", ImageView.class);
    view7f090654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivChose3 = Utils.findRequiredViewAsType(source, R.id.iv_chose3, "field 'ivChose3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    view7f090be1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XunZChoseDialog target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners breaks the links between the views and the dialog, so
    // neither keeps the other reachable.
    target.ivXz1 = null;
    target.ivChose1 = null;
    target.ivXz2 = null;
    target.ivChose2 = null;
    target.ivXz3 = null;
    target.ivChose3 = null;
    target.tv = null;

    view7f090652.setOnClickListener(null);
    view7f090652 = null;
    view7f090653.setOnClickListener(null);
    view7f090653 = null;
    view7f090654.setOnClickListener(null);
    view7f090654 = null;
    view7f090be1.setOnClickListener(null);
    view7f090be1 = null;
  }
}
