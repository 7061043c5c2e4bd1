/*
 * Binds the views of a KkbDuihuanDialog layout onto the dialog's fields, sends clicks on two of
 * them to its onViewClicked method, and undoes all of this in unbind. The constructor looks up
 * each required view by id in the given source view. If a view is missing or has the wrong type,
 * ButterKnife throws, and the message names the field. The two clickable views are also kept in
 * this object so that unbind can remove their listeners. unbind may run only once; a second call
 * throws because target has already been cleared.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class KkbDuihuanDialog_ViewBinding implements Unbinder {
  private KkbDuihuanDialog target;

  /**
   * Kept only so that unbind can detach this view's click listener; the dialog's own tvDismiss
   * field is cleared separately.
   */
  private View tvDismissClickView;

  private View tvQuedingClickView;

  public KkbDuihuanDialog_ViewBinding(final KkbDuihuanDialog target, View source) {
    this.target = target;

    View view;
    target.tvDhTitle = Utils.findRequiredViewAsType(source, R.id.tv_dh_title, "field 'tvDhTitle'", TextView.class);
    target.tvDhbl = Utils.findRequiredViewAsType(source, R.id.tv_dhbl, "field 'tvDhbl'", TextView.class);
    target.tvXs = Utils.findRequiredViewAsType(source, R.id.tv_xs, "field 'tvXs'", TextView.class);
    target.tvKekeb = Utils.findRequiredViewAsType(source, R.id.tv_kekeb, "field 'tvKekeb'", TextView.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tvDh'", TextView.class);
    target.editDuihuan = Utils.findRequiredViewAsType(source, R.id.edit_duihuan, "field 'editDuihuan'", EditText.class);
    target.tvHd = Utils.findRequiredViewAsType(source, R.id.tv_hd, "field 'tvHd'", TextView.class);
    target.tvShowNumber = Utils.findRequiredViewAsType(source, R.id.tv_show_number, "field 'tvShowNumber'", TextView.class);
    // One lookup serves both the field and the click listener, so the same view is cast to
    // TextView for the dialog and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_dismiss_kk, "field 'tvDismiss' and method 'onViewClicked'");
    target.tvDismiss = Utils.castView(view, R.id.tv_dismiss_kk, "field 'tvDismiss'", TextView.class);
    tvDismissClickView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap reaches onViewClicked once; both views share that one handler, which must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queding_kk, "field 'tvQueding' and method 'onViewClicked'");
    target.tvQueding = Utils.castView(view, R.id.tv_queding_kk, "field 'tvQueding'", TextView.class);
    tvQuedingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KkbDuihuanDialog target = this.target;
    // target is set to null before any field is cleared, so a repeated unbind always hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDhTitle = null;
    target.tvDhbl = null;
    target.tvXs = null;
    target.tvKekeb = null;
    target.tvDh = null;
    target.editDuihuan = null;
    target.tvHd = null;
    target.tvShowNumber = null;
    target.tvDismiss = null;
    target.tvQueding = null;

    // Removing the listeners drops the anonymous listeners' reference back to the dialog.
    tvDismissClickView.setOnClickListener(null);
    tvDismissClickView = null;
    tvQuedingClickView.setOnClickListener(null);
    tvQuedingClickView = null;
  }
}
