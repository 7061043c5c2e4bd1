/*
 * Connects PickStarsDialog's fields to views in its layout and routes clicks on confirm, close,
 * rule and record to onViewClicked. The constructor looks up each view by id, and Utils throws if
 * a view is missing or has the wrong type. It keeps the four clickable views so that unbind can
 * detach their listeners. unbind clears the target's fields and those listeners, and may run only
 * once per binding.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PickStarsDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the marker that the bindings are already cleared.
   */
  private PickStarsDialog target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View ivConfirmView;

  private View ivCloseView;

  private View ivRuleView;

  private View ivRecordView;

  @UiThread
  public PickStarsDialog_ViewBinding(final PickStarsDialog target, View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.groupPrepare = Utils.findRequiredViewAsType(source, R.id.group_prepare, "field 'groupPrepare'", Group.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
    target.tvParticipateNum = Utils.findRequiredViewAsType(source, R.id.tv_participate_num, "field 'tvParticipateNum'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.groupParticipate = Utils.findRequiredViewAsType(source, R.id.group_participate, "field 'groupParticipate'", Group.class);
    // iv_confirm is both a field and a click source, so it is found once, cast for the field, and
    // also stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    ivConfirmView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onViewClicked'");
    ivRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onViewClicked'");
    ivRecordView = view;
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
    PickStarsDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the dialog drop its layout references after unbinding.
    target.tvNum = null;
    target.tvPersonNum = null;
    target.viewFlipper = null;
    target.groupPrepare = null;
    target.tvState = null;
    target.tvSeconds = null;
    target.tvParticipateNum = null;
    target.recyclerview = null;
    target.groupParticipate = null;
    target.ivConfirm = null;

    // Removing the listeners stops the views from holding on to the dialog through the click
    // callbacks.
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
  }
}
