/*
 * Binds PkChosesDialog's two icons and its list view by id and sends taps on both icons to
 * onViewClicked through debounced listeners. unbind clears the fields and listeners and throws if
 * it is called twice.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PkChosesDialog_ViewBinding implements Unbinder {
  private PkChosesDialog target;

  private View wenhaoView;

  private View guanbiView;

  public PkChosesDialog_ViewBinding(PkChosesDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_wenhao, "field 'ivWenhao' and method 'onViewClicked'");
    target.ivWenhao = Utils.castView(view, R.id.iv_wenhao, "field 'ivWenhao'", ImageView.class);
    wenhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each icon gets its own listener instance but the same handler, which switches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.iv_guanbi, "field 'ivGuanbi' and method 'onViewClicked'");
    target.ivGuanbi = Utils.castView(view, R.id.iv_guanbi, "field 'ivGuanbi'", ImageView.class);
    guanbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list view has no click wiring, so only its field is bound here and cleared in unbind.
    target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", ScroRecyView.class);
  }

  @Override
  public void unbind() {
    PkChosesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWenhao = null;
    target.ivGuanbi = null;
    target.srv = null;

    // wenhaoView and guanbiView still hold the views after the dialog's fields are nulled above,
    // so their listeners can be detached here.
    wenhaoView.setOnClickListener(null);
    wenhaoView = null;
    guanbiView.setOnClickListener(null);
    guanbiView = null;
  }
}
