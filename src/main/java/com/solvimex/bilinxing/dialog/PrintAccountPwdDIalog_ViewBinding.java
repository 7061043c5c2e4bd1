/*
 * Connects PrintAccountPwdDIalog to its layout by finding the verification code view by id and
 * storing it in the dialog's field, then clears that field again in unbind.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.VerificationCodeView;

public class PrintAccountPwdDIalog_ViewBinding implements Unbinder {
  private PrintAccountPwdDIalog target;

  @UiThread
  public PrintAccountPwdDIalog_ViewBinding(PrintAccountPwdDIalog target, View source) {
    this.target = target;

    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'verificationCodeView'", VerificationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintAccountPwdDIalog target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationCodeView = null;
  }
}
