/*
 * Connects a SendZsDialog to the views in its layout. The constructor finds each required view in
 * source by id, casts it, and stores it in the matching dialog field. For tv_qd and iv_gb it also
 * keeps the view and sets a debounced click listener that forwards the click to the dialog's
 * onViewClicked. unbind undoes all of this, so it can run only after the constructor, and only
 * once.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SendZsDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value means the bindings are already cleared, which makes a
   * second unbind call throw IllegalStateException.
   */
  private SendZsDialog target;

  /**
   * Kept apart from the dialog fields so that unbind can still remove the click listener after it
   * has nulled those fields.
   */
  private View tvQdView;
  private View ivGbView;

  public SendZsDialog_ViewBinding(final SendZsDialog target, View source) {
    this.target = target;

    View view;
    target.tvZsNum = Utils.findRequiredViewAsType(source, R.id.tv_zs_num, "field 'tvZsNum'", TextView.class);
    target.ivUs = Utils.findRequiredViewAsType(source, R.id.iv_us, "field 'ivUs'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    // One lookup serves both the field and the click binding. Its description names both, so a
    // missing view reports what depended on it.
    view = Utils.findRequiredView(source, R.id.tv_qd, "field 'tvQd' and method 'onViewClicked'");
    target.tvQd = Utils.castView(view, R.id.tv_qd, "field 'tvQd'", TextView.class);
    tvQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gb, "field 'ivGb' and method 'onViewClicked'");
    target.ivGb = Utils.castView(view, R.id.iv_gb, "field 'ivGb'", ImageView.class);
    ivGbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tvSendType'", TextView.class);
  }

  @Override
  public void unbind() {
    SendZsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZsNum = null;
    target.ivUs = null;
    target.tvName = null;
    target.tvId = null;
    target.tvQd = null;
    target.ivGb = null;
    target.tvSendType = null;

    tvQdView.setOnClickListener(null);
    tvQdView = null;
    ivGbView.setOnClickListener(null);
    ivGbView = null;
  }
}
