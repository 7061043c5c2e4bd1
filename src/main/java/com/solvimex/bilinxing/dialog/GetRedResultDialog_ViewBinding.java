/*
 * Connects GetRedResultDialog's fields to views in the inflated layout and routes clicks on five
 * views to its onViewClicked. Each click goes through a DebouncingOnClickListener, which filters
 * rapid repeat clicks, and onViewClicked then dispatches on the view id. The five view fields keep
 * the clickable views so unbind can detach their listeners. After one unbind call, the binding
 * cannot be used again.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GetRedResultDialog_ViewBinding implements Unbinder {
  private GetRedResultDialog target;

  /**
   * Each of these five fields holds a view whose click listener is set in the constructor. unbind
   * uses them to remove those listeners.
   */
  private View view7f0b01cb;

  private View view7f0b006a;

  private View view7f0b01a8;

  private View view7f0b0225;

  private View view7f0b01c9;

  public GetRedResultDialog_ViewBinding(GetRedResultDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type. The quoted description names the field in that message.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.redTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_red_type, "field 'redTypeTv'", TextView.class);
    target.participateCl = Utils.findRequiredViewAsType(source, R.id.cl_participate, "field 'participateCl'", ConstraintLayout.class);
    target.getLl = Utils.findRequiredViewAsType(source, R.id.ll_get, "field 'getLl'", LinearLayout.class);
    target.getAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_get_amount, "field 'getAmountTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTv'", TextView.class);
    target.getCurrencyTv = Utils.findRequiredViewAsType(source, R.id.tv_get_currency, "field 'getCurrencyTv'", TextView.class);
    target.currencyTv = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'currencyTv'", TextView.class);
    target.conditionTv = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'conditionTv'", TextView.class);
    target.conditionTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_condition_type, "field 'conditionTypeTv'", TextView.class);
    target.conditionContentType = Utils.findRequiredViewAsType(source, R.id.tv_condition_content, "field 'conditionContentType'", TextView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'noticeTv'", TextView.class);
    // tv_copy and bt_confirm are both a field and a click source. The view is found once, cast
    // into the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view, R.id.tv_copy, "field 'copyTv'", TextView.class);
    view7f0b0225 = view;
    // The listener captures target and forwards the clicked view. onViewClicked then picks the
    // action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBt' and method 'onViewClicked'");
    target.confirmBt = Utils.castView(view, R.id.bt_confirm, "field 'confirmBt'", Button.class);
    view7f0b006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back, tv_wallet and tv_go_content are only click sources, so no dialog field is assigned
    // for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b01a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    view7f0b01cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_content, "method 'onViewClicked'");
    view7f0b01c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetRedResultDialog target = this.target;
    // The first call clears target, so a second call throws instead of touching fields that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field on the dialog is nulled so it no longer refers to the layout's views.
    target.headIv = null;
    target.nameTv = null;
    target.redTypeTv = null;
    target.participateCl = null;
    target.getLl = null;
    target.getAmountTv = null;
    target.amountTv = null;
    target.getCurrencyTv = null;
    target.currencyTv = null;
    target.conditionTv = null;
    target.conditionTypeTv = null;
    target.conditionContentType = null;
    target.noticeTv = null;
    target.copyTv = null;
    target.confirmBt = null;

    // Removing the listeners stops the kept views from calling back into the dialog, because each
    // listener captures target.
    view7f0b0225.setOnClickListener(null);
    view7f0b0225 = null;
    view7f0b006a.setOnClickListener(null);
    view7f0b006a = null;
    view7f0b01a8.setOnClickListener(null);
    view7f0b01a8 = null;
    view7f0b01cb.setOnClickListener(null);
    view7f0b01cb = null;
    view7f0b01c9.setOnClickListener(null);
    view7f0b01c9 = null;
  }
}
