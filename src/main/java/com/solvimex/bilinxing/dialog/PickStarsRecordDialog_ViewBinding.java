/*
 * Connects PickStarsRecordDialog's list and refresh-layout fields, and routes clicks on the list
 * and the close button to onViewClicked. unbind nulls both fields, removes both listeners, and may
 * run only once.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PickStarsRecordDialog_ViewBinding implements Unbinder {
  private PickStarsRecordDialog target;

  private View recyclerViewView;

  private View ivCloseView;

  @UiThread
  public PickStarsRecordDialog_ViewBinding(final PickStarsRecordDialog target, View source) {
    this.target = target;

    View view;
    // The list is found once and used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.recyclerview, "field 'recyclerview' and method 'onViewClicked'");
    target.recyclerview = Utils.castView(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    recyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickStarsRecordDialog target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.srl = null;

    // Removing the listeners releases the dialog from the views' click callbacks.
    recyclerViewView.setOnClickListener(null);
    recyclerViewView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
