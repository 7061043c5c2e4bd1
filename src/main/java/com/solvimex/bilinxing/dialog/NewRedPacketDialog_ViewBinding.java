/*
 * Binds the red-packet dialog's avatar, name, description and open image from the inflated layout
 * into its fields, and sends taps on the open image to the dialog's onViewClicked. unbind clears
 * those fields and detaches that listener, so the dialog must not touch them afterwards.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NewRedPacketDialog_ViewBinding implements Unbinder {
  private NewRedPacketDialog target;

  /**
   * Keeps the one clickable view so unbind can remove its listener after the dialog's fields are
   * nulled.
   */
  private View view7f090584;

  @UiThread
  public NewRedPacketDialog_ViewBinding(final NewRedPacketDialog target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The open image is both a field and a click target, so it is looked up once and then cast,
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onViewClicked'");
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    view7f090584 = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRedPacketDialog target = this.target;
    // A cleared target marks the binding as spent, so a second unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivOpen = null;

    view7f090584.setOnClickListener(null);
    view7f090584 = null;
  }
}
