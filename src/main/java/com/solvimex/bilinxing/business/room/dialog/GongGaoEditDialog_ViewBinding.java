/*
 * Connects GongGaoEditDialog's annotated fields and its click handler to real views. The
 * constructor looks up tv_content, tvCancel and tvConfirm in the source view and stores them on
 * the target. Clicks on both buttons go to onViewClicked through ButterKnife's debouncing
 * listeners. unbind undoes all of this, and it can succeed only once.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GongGaoEditDialog_ViewBinding implements Unbinder {
  private GongGaoEditDialog target;

  private View tvCancelView;
  private View tvConfirmView;

  public GongGaoEditDialog_ViewBinding(GongGaoEditDialog target, View source) {
    this.target = target;

    // If the id is missing from the source view, this lookup fails with an error that names the
    // quoted field.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    // Keeps a separate reference so unbind can still detach the listener after the target's field
    // has been set to null.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GongGaoEditDialog target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Removing the listeners stops later clicks from reaching a dialog whose fields are already
    // null.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
