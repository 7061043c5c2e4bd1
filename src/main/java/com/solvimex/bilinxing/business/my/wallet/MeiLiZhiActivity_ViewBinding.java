/*
 * Butter Knife binding for MeiLiZhiActivity: construction finds the three clickable views in the
 * source view and sends their clicks to onViewClicked through debouncing listeners, and unbind
 * detaches them once.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MeiLiZhiActivity_ViewBinding implements Unbinder {
  private MeiLiZhiActivity target;

  private View tvDhView;

  private View tvTxView;

  private View tvDuihuanmimaView;

  public MeiLiZhiActivity_ViewBinding(MeiLiZhiActivity target) {
    // With no source given, the window's decor view is searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public MeiLiZhiActivity_ViewBinding(final MeiLiZhiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_dh, "method 'onViewClicked'");
    tvDhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tx, "method 'onViewClicked'");
    tvTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDuihuanmima, "method 'onViewClicked'");
    tvDuihuanmimaView = view;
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

    // Clearing each listener drops its reference to the activity before the view field is
    // released.
    tvDhView.setOnClickListener(null);
    tvDhView = null;
    tvTxView.setOnClickListener(null);
    tvTxView = null;
    tvDuihuanmimaView.setOnClickListener(null);
    tvDuihuanmimaView = null;
  }
}
