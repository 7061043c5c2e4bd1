/*
 * Binds a PKInviteDialog to its layout. It stores the two text views in the dialog and sends
 * clicks on the reject and accept views to onViewClicked through debouncing listeners. unbind
 * clears the fields and listeners and throws if called again.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PKInviteDialog_ViewBinding implements Unbinder {
  private PKInviteDialog target;

  private View jjView;

  private View jsView;

  public PKInviteDialog_ViewBinding(PKInviteDialog target, View source) {
    this.target = target;

    target.tvCont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tvCont'", TextView.class);
    target.tvMess = Utils.findRequiredViewAsType(source, R.id.tv_mess, "field 'tvMess'", TextView.class);
    View view;
    // These clickable views have no field in the dialog, so this class keeps them only to clear
    // their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.tv_jj, "method 'onViewClicked'");
    jjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_js, "method 'onViewClicked'");
    jsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PKInviteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCont = null;
    target.tvMess = null;

    jjView.setOnClickListener(null);
    jjView = null;
    jsView.setOnClickListener(null);
    jsView = null;
  }
}
