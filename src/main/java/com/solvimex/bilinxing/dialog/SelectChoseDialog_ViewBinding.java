/*
 * Butter Knife binding for SelectChoseDialog: it fills the srv field and routes clicks on tv_qx to
 * onViewClicked. unbind releases both.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.ScroRecyView;

public class SelectChoseDialog_ViewBinding implements Unbinder {
  private SelectChoseDialog target;

  private View viewTvQx;

  public SelectChoseDialog_ViewBinding(SelectChoseDialog target, View source) {
    this.target = target;

    View view;
    target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", ScroRecyView.class);
    // Throws when the view is absent from the layout. The description string goes into that
    // exception's message.
    view = Utils.findRequiredView(source, R.id.tv_qx, "method 'onViewClicked'");
    viewTvQx = view;
    // Butter Knife's debouncing listener drops clicks that come right after one it has already
    // handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectChoseDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv = null;

    viewTvQx.setOnClickListener(null);
    viewTvQx = null;
  }
}
