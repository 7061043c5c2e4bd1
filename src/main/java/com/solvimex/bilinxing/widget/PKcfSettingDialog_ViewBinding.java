/*
 * Connects a PKcfSettingDialog to its text field and its two buttons. Both buttons send clicks to
 * onViewClicked through debouncing listeners, and the button views are kept here so unbind can
 * remove those listeners and clear the dialog's fields exactly once.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PKcfSettingDialog_ViewBinding implements Unbinder {
  private PKcfSettingDialog target;

  private View qxClickView;
  private View qdClickView;

  /**
   * A missing id or wrong view type throws while binding. The ed field is bound without a
   * listener.
   */
  public PKcfSettingDialog_ViewBinding(PKcfSettingDialog target, View source) {
    this.target = target;

    View view;
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qx, "field 'qx' and method 'onViewClicked'");
    target.qx = Utils.castView(view, R.id.qx, "field 'qx'", TextView.class);
    qxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qd, "field 'qd' and method 'onViewClicked'");
    target.qd = Utils.castView(view, R.id.qd, "field 'qd'", TextView.class);
    qdClickView = view;
    // This listener forwards to the same method as qx; onViewClicked tells the two apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PKcfSettingDialog target = this.target;
    // The null target marks that unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
    target.qx = null;
    target.qd = null;

    // The listeners are removed after the fields are cleared, using the saved references, because
    // the dialog's fields are already null at this point.
    qxClickView.setOnClickListener(null);
    qxClickView = null;
    qdClickView.setOnClickListener(null);
    qdClickView = null;
  }
}
