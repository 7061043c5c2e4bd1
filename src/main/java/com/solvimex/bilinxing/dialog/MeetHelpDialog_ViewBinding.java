/*
 * Sets MeetHelpDialog's tvContent from the layout and sends clicks on the confirm button and the
 * close icon to its onViewClicked, where they are told apart by view id. unbind clears the field
 * and removes both listeners. It may be called only once.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MeetHelpDialog_ViewBinding implements Unbinder {
  private MeetHelpDialog target;

  /**
   * The two buttons are not fields of the dialog, so their views are kept here only to detach the
   * listeners in unbind.
   */
  private View btConfirmClickView;

  private View ivCloseClickView;

  public MeetHelpDialog_ViewBinding(MeetHelpDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The description names only the method, because this view is looked up just to attach the
    // listener; if the id is missing, the lookup still throws.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    btConfirmClickView = view;
    // Debouncing lets a fast double tap through only once, so dismiss is not triggered twice by
    // one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetHelpDialog target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    // Detaching the listeners removes the anonymous listeners' reference back to the dialog.
    btConfirmClickView.setOnClickListener(null);
    btConfirmClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
  }
}
