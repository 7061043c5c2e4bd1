/*
 * Binds the dialog's list view and sends clicks on the confirm view to the no-argument
 * onViewClicked; unbind clears both, and a second call throws.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class YDRoomTypeDialog_ViewBinding implements Unbinder {
  private YDRoomTypeDialog target;

  private View view7f090878;

  public YDRoomTypeDialog_ViewBinding(YDRoomTypeDialog target, View source) {
    this.target = target;

    View view;
    target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", ScroRecyView.class);
    // The confirm view is not stored on the dialog; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.qd, "method 'onViewClicked'");
    view7f090878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YDRoomTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv = null;

    view7f090878.setOnClickListener(null);
    view7f090878 = null;
  }
}
