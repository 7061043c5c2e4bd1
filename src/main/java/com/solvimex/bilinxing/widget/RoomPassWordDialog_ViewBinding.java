/*
 * Wires the password EditText and the tv_no and tv_yes buttons from the layout. Both clicks go to
 * onViewClicked through ButterKnife's DebouncingOnClickListener, which ignores rapid repeat
 * clicks.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomPassWordDialog_ViewBinding implements Unbinder {
  private RoomPassWordDialog target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View tvNoView;

  private View tvYesView;

  public RoomPassWordDialog_ViewBinding(RoomPassWordDialog target, View source) {
    this.target = target;

    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'onViewClicked'");
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onViewClicked'");
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomPassWordDialog target = this.target;
    // Throws on a second call. Otherwise it clears the field and detaches both click listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent2 = null;

    tvNoView.setOnClickListener(null);
    tvNoView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
  }
}
