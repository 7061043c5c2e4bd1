/*
 * Binds the code view, confirm button and prompt text of SetKekePwdActivity. The button gets a
 * debouncing click listener that forwards clicks to onViewClick. The button is also kept in
 * confirmButtonView so that unbind can remove the listener after clearing the activity's fields.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.VerificationCodeView;

public class SetKekePwdActivity_ViewBinding implements Unbinder {
  private SetKekePwdActivity target;

  private View confirmButtonView;

  public SetKekePwdActivity_ViewBinding(SetKekePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetKekePwdActivity_ViewBinding(final SetKekePwdActivity target, View source) {
    this.target = target;

    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'verificationCodeView'", VerificationCodeView.class);
    // The button is looked up once and serves as both the bound field and the click source.
    View view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmButton' and method 'onViewClick'");
    target.confirmButton = Utils.castView(view, R.id.bt_confirm, "field 'confirmButton'", Button.class);
    confirmButtonView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SetKekePwdActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationCodeView = null;
    target.confirmButton = null;
    target.textView = null;

    // Removes the listener so the button no longer holds a reference to the old activity.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
