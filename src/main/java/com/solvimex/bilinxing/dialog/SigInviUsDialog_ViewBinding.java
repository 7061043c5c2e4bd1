/*
 * Connects a SigInviUsDialog to its layout: the constructor assigns the dialog's twelve bound view
 * fields and attaches debounced click listeners on tv_lianxi, tv_type_1, tv_type_2 and qd, all
 * calling onViewClicked, which then switches on the view id. The four clickable views are also
 * kept here so unbind can detach their listeners after nulling the dialog's fields.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SigInviUsDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; null afterwards marks the binding as released.
   */
  private SigInviUsDialog target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other three view fields
   * serve the same purpose.
   */
  private View viewTvLianxi;

  private View viewTvType1;

  private View viewTvType2;

  private View viewQd;

  public SigInviUsDialog_ViewBinding(final SigInviUsDialog target, View source) {
    this.target = target;

    View view;
    target.ivUs = Utils.findRequiredViewAsType(source, R.id.iv_us, "field 'ivUs'", ImageView.class);
    target.ivBqWdb = Utils.findRequiredViewAsType(source, R.id.iv_bq_wdb, "field 'ivBqWdb'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // For views that are both a field and a click target, the view is fetched once untyped, then
    // cast to TextView for the field; a missing id or wrong type fails here with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.tv_lianxi, "field 'tvLianxi' and method 'onViewClicked'");
    target.tvLianxi = Utils.castView(view, R.id.tv_lianxi, "field 'tvLianxi'", TextView.class);
    viewTvLianxi = view;
    // DebouncingOnClickListener ignores further taps on any debounced listener until the main
    // thread runs its posted re-enable, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_1, "field 'tvType1' and method 'onViewClicked'");
    target.tvType1 = Utils.castView(view, R.id.tv_type_1, "field 'tvType1'", TextView.class);
    viewTvType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_2, "field 'tvType2' and method 'onViewClicked'");
    target.tvType2 = Utils.castView(view, R.id.tv_type_2, "field 'tvType2'", TextView.class);
    viewTvType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvTypeMonth = Utils.findRequiredViewAsType(source, R.id.tv_type_month, "field 'tvTypeMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qd, "field 'qd' and method 'onViewClicked'");
    target.qd = Utils.castView(view, R.id.qd, "field 'qd'", TextView.class);
    viewQd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
  }

  @Override
  public void unbind() {
    SigInviUsDialog target = this.target;
    // Calling unbind twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUs = null;
    target.ivBqWdb = null;
    target.tvName = null;
    target.tvId = null;
    target.tvTime = null;
    target.tvLianxi = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.llType = null;
    target.tvTypeMonth = null;
    target.qd = null;
    target.tvSex = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // dialog.
    viewTvLianxi.setOnClickListener(null);
    viewTvLianxi = null;
    viewTvType1.setOnClickListener(null);
    viewTvType1 = null;
    viewTvType2.setOnClickListener(null);
    viewTvType2 = null;
    viewQd.setOnClickListener(null);
    viewQd = null;
  }
}
