/*
 * Wires eight views under the fragment's root to the fragment's single onViewClicked handler
 * through debounced listeners, without assigning any fragment fields, and undoes that wiring in
 * unbind. The constructor must receive the inflated fragment view. Every id is required, so a
 * layout lacking any of them throws during construction. After unbind the object is spent: target
 * is null and a further call throws.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MallFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses it as the already-cleared check.
   */
  private MallFragment target;

  /**
   * One field per clickable view, kept only so unbind can remove that view's listener.
   */
  private View tvZhTxClickView;

  private View tvType1ClickView;

  private View tvBuyClickView;

  private View ivMineClickView;

  private View tvGiveClickView;

  private View layerClickView;

  private View tvConfirmClickView;

  private View tvCancelClickView;

  /**
   * Lookups run in the order listed. If one id is missing, the views found before it already have
   * listeners attached when the exception propagates.
   */
  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    // All eight listeners call the same handler, which has to tell the views apart by p0's id.
    view = Utils.findRequiredView(source, R.id.tv_zh_tx, "method 'onViewClicked'");
    tvZhTxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_1, "method 'onViewClicked'");
    tvType1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine, "method 'onViewClicked'");
    ivMineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give, "method 'onViewClicked'");
    tvGiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer, "method 'onViewClicked'");
    layerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is checked and cleared first, so a second call fails before it touches the now-null
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each view is detached from its listener and then forgotten, releasing the listener's capture
    // of the fragment.
    tvZhTxClickView.setOnClickListener(null);
    tvZhTxClickView = null;
    tvType1ClickView.setOnClickListener(null);
    tvType1ClickView = null;
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
    ivMineClickView.setOnClickListener(null);
    ivMineClickView = null;
    tvGiveClickView.setOnClickListener(null);
    tvGiveClickView = null;
    layerClickView.setOnClickListener(null);
    layerClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
  }
}
