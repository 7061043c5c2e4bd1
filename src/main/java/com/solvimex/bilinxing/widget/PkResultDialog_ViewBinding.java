/*
 * Connects a PkResultDialog to the views inside source. The constructor looks up each required
 * view by id and stores it in the dialog's fields. Three views get debounced click listeners:
 * iv_room_fm_z, iv_room_fm_y and iv_close. Each of these listeners forwards to the dialog's
 * onViewClicked, which tells them apart by the clicked view. unbind must come after the
 * constructor and only once; it clears the fields and detaches those listeners.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PkResultDialog_ViewBinding implements Unbinder {
  private PkResultDialog target;

  /**
   * The three click views are kept here, apart from the dialog's fields, so unbind can remove
   * their listeners. iv_close has no field on the dialog, so this is its only reference.
   */
  private View ivRoomFmZView;

  private View ivRoomFmYView;

  private View ivCloseView;

  public PkResultDialog_ViewBinding(PkResultDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout mismatch fails at bind time rather than later.
    target.tvRoomZTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_z_title, "field 'tvRoomZTitle'", TextView.class);
    target.tvRoomYTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_y_title, "field 'tvRoomYTitle'", TextView.class);
    target.llJdt = Utils.findRequiredViewAsType(source, R.id.ll_jdt, "field 'llJdt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_room_fm_z, "field 'ivRoomFmZ' and method 'onViewClicked'");
    target.ivRoomFmZ = Utils.castView(view, R.id.iv_room_fm_z, "field 'ivRoomFmZ'", ImageView.class);
    ivRoomFmZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivFmZ = Utils.findRequiredViewAsType(source, R.id.iv_fm_z, "field 'ivFmZ'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_room_fm_y, "field 'ivRoomFmY' and method 'onViewClicked'");
    target.ivRoomFmY = Utils.castView(view, R.id.iv_room_fm_y, "field 'ivRoomFmY'", ImageView.class);
    ivRoomFmYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivFmY = Utils.findRequiredViewAsType(source, R.id.iv_fm_y, "field 'ivFmY'", ImageView.class);
    target.tvZNum = Utils.findRequiredViewAsType(source, R.id.tv_z_num, "field 'tvZNum'", TextView.class);
    target.tvYNum = Utils.findRequiredViewAsType(source, R.id.tv_y_num, "field 'tvYNum'", TextView.class);
    target.tvPkResult = Utils.findRequiredViewAsType(source, R.id.tv_pk_result, "field 'tvPkResult'", TextView.class);
    target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", ScroRecyView.class);
    // iv_close is looked up only to take clicks, so the description string names just the method
    // and no dialog field receives it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PkResultDialog target = this.target;
    // A second unbind throws instead of passing silently, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomZTitle = null;
    target.tvRoomYTitle = null;
    target.llJdt = null;
    target.ivRoomFmZ = null;
    target.ivTitle = null;
    target.ivFmZ = null;
    target.ivRoomFmY = null;
    target.ivFmY = null;
    target.tvZNum = null;
    target.tvYNum = null;
    target.tvPkResult = null;
    target.srv = null;

    // Removing the listeners drops the views' references to the dialog, which the anonymous
    // listeners hold through the captured target.
    ivRoomFmZView.setOnClickListener(null);
    ivRoomFmZView = null;
    ivRoomFmYView.setOnClickListener(null);
    ivRoomFmYView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
