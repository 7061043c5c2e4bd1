/*
 * Binds three required child views from a source view into RegisterActivity's header, phone and
 * button fields, and clears them again on unbind. The one-argument constructor uses the activity
 * window's decor view as the source. Unbind works once: it nulls target before clearing the
 * fields, so a second call throws.
 */
package com.solvimex.bilinxing.business.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.login.cell.BtnLoginCell;
import com.solvimex.bilinxing.business.login.cell.HeaderCell;
import com.solvimex.bilinxing.business.login.cell.PhoneCell;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // of the given class.
    target.cellHeader = Utils.findRequiredViewAsType(source, R.id.cellHeader, "field 'cellHeader'", HeaderCell.class);
    target.cellPhone = Utils.findRequiredViewAsType(source, R.id.cellPhone, "field 'cellPhone'", PhoneCell.class);
    target.cellBtn = Utils.findRequiredViewAsType(source, R.id.cellBtn, "field 'cellBtn'", BtnLoginCell.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cellHeader = null;
    target.cellPhone = null;
    target.cellBtn = null;
  }
}
