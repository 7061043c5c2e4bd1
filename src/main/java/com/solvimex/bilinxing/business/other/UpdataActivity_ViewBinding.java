/*
 * Binds UpdataActivity's five view fields by ID and routes clicks on the OK text to onViewClicked.
 * The OK view is also kept in viewTvOk so unbind can detach its listener after clearing the
 * fields. A second unbind call throws because target has already been nulled.
 */
package com.solvimex.bilinxing.business.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class UpdataActivity_ViewBinding implements Unbinder {
  private UpdataActivity target;

  /**
   * Held only so unbind can remove the click listener from the same view.
   */
  private View viewTvOk;

  public UpdataActivity_ViewBinding(UpdataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdataActivity_ViewBinding(final UpdataActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCon = Utils.findRequiredViewAsType(source, R.id.tv_con, "field 'tvCon'", TextView.class);
    // This view is both a bound field and a click source, so it is found once, cast separately and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    // Butterknife's DebouncingOnClickListener drops further clicks until the frame after the first
    // one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.checkVersionProgress = Utils.findRequiredViewAsType(source, R.id.check_version_progress, "field 'checkVersionProgress'", ProgressBar.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpdataActivity target = this.target;
    // Clearing target first is what makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCon = null;
    target.tvOk = null;
    target.checkVersionProgress = null;
    target.ivTitle = null;

    // Detaching the listener keeps the view from calling back into the destroyed activity.
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
