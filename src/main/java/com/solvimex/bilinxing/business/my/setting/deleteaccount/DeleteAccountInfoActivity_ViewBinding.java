/*
 * Connects DeleteAccountInfoActivity to its layout: it looks up sixteen views by id and stores
 * them in the activity's fields. It attaches debounced click listeners to three views, each
 * forwarding to onViewClicked, and keeps those three views so unbind can detach them. unbind nulls
 * every field it set and may be called only once.
 */
package com.solvimex.bilinxing.business.my.setting.deleteaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class DeleteAccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private DeleteAccountInfoActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewBgFour;

  private View btConfirm;

  private View viewBgTwo;

  public DeleteAccountInfoActivity_ViewBinding(DeleteAccountInfoActivity target) {
    // Searches the activity's whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountInfoActivity_ViewBinding(final DeleteAccountInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not an EditText. The quoted
    // description names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_notice_phone, "field 'tvPhone'", TextView.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_notice_city, "field 'tvCity'", TextView.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_notice_phone_type, "field 'tvType'", TextView.class);
    target.etRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'etRecharge'", EditText.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_notice_recharge, "field 'tvRecharge'", TextView.class);
    target.etCash = Utils.findRequiredViewAsType(source, R.id.et_cash, "field 'etCash'", EditText.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_notice_cash, "field 'tvCash'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_notice_reason, "field 'tvReason'", TextView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_register_time, "field 'tvChooseTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvTime'", TextView.class);
    target.tvChooseMode = Utils.findRequiredViewAsType(source, R.id.tv_choose_register_mode, "field 'tvChooseMode'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_notice_register_mode, "field 'tvMode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_bg4, "method 'onViewClicked'");
    viewBgFour = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the clicked view, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    btConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg2, "method 'onViewClicked'");
    viewBgTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountInfoActivity target = this.target;
    // A second unbind throws instead of quietly nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvPhone = null;
    target.etCity = null;
    target.tvCity = null;
    target.etType = null;
    target.tvType = null;
    target.etRecharge = null;
    target.tvRecharge = null;
    target.etCash = null;
    target.tvCash = null;
    target.etReason = null;
    target.tvReason = null;
    target.tvChooseTime = null;
    target.tvTime = null;
    target.tvChooseMode = null;
    target.tvMode = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity, since each one
    // captures the target.
    viewBgFour.setOnClickListener(null);
    viewBgFour = null;
    btConfirm.setOnClickListener(null);
    btConfirm = null;
    viewBgTwo.setOnClickListener(null);
    viewBgTwo = null;
  }
}
