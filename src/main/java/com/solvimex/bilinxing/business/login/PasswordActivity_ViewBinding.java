/*
 * Assigns PasswordActivity's four cell fields from the views with matching ids, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when an id is absent or the view has another type.
 */
package com.solvimex.bilinxing.business.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.login.cell.BtnLoginCell;
import com.solvimex.bilinxing.business.login.cell.HeaderCell;
import com.solvimex.bilinxing.business.login.cell.PasswordCell;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  public PasswordActivity_ViewBinding(PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    target.cellHeader = Utils.findRequiredViewAsType(source, R.id.cellHeader, "field 'cellHeader'", HeaderCell.class);
    target.cellPassword1 = Utils.findRequiredViewAsType(source, R.id.cellPassword1, "field 'cellPassword1'", PasswordCell.class);
    target.cellPassword2 = Utils.findRequiredViewAsType(source, R.id.cellPassword2, "field 'cellPassword2'", PasswordCell.class);
    target.cellBtn = Utils.findRequiredViewAsType(source, R.id.cellBtn, "field 'cellBtn'", BtnLoginCell.class);
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cellHeader = null;
    target.cellPassword1 = null;
    target.cellPassword2 = null;
    target.cellBtn = null;
  }
}
