/*
 * Connects TuanzInfoDialog to its layout. The constructor looks up the required views, fills
 * ivHeartInfo, and sends clicks on both views to onViewClicked; unbind later undoes all of this
 * exactly once.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class TuanzInfoDialog_ViewBinding implements Unbinder {
  private TuanzInfoDialog target;

  private View view7f090536;

  private View view7f0904d2;

  public TuanzInfoDialog_ViewBinding(TuanzInfoDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view, with a message naming the field and method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.iv_heart_info, "field 'ivHeartInfo' and method 'onViewClicked'");
    target.ivHeartInfo = Utils.castView(view, R.id.iv_heart_info, "field 'ivHeartInfo'", ImageView.class);
    view7f090536 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0904d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TuanzInfoDialog target = this.target;
    // Clearing target first means a second unbind call fails here instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeartInfo = null;

    // Removing the listeners stops the views from keeping the dialog reachable after unbinding.
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
  }
}
