/*
 * Binds the four view fields of KekeCoinSetPwdVerifyActivity by resource id, either from the
 * window's decor view or from a given root view. unbind sets those fields back to null and may run
 * only once.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.login.cell.BtnLoginCell;
import com.solvimex.bilinxing.business.login.cell.HeaderCell;
import com.solvimex.bilinxing.widget.VerificationCodeView;

public class KekeCoinSetPwdVerifyActivity_ViewBinding implements Unbinder {
  private KekeCoinSetPwdVerifyActivity target;

  public KekeCoinSetPwdVerifyActivity_ViewBinding(KekeCoinSetPwdVerifyActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public KekeCoinSetPwdVerifyActivity_ViewBinding(KekeCoinSetPwdVerifyActivity target,
      View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails here, and the message names the field.
    target.cellHeader = Utils.findRequiredViewAsType(source, R.id.cellHeader, "field 'cellHeader'", HeaderCell.class);
    target.tv_telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tv_telephone'", TextView.class);
    target.cellBtn = Utils.findRequiredViewAsType(source, R.id.cellBtn, "field 'cellBtn'", BtnLoginCell.class);
    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'verificationCodeView'", VerificationCodeView.class);
  }

  @Override
  public void unbind() {
    KekeCoinSetPwdVerifyActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cellHeader = null;
    target.tv_telephone = null;
    target.cellBtn = null;
    target.verificationCodeView = null;
  }
}
