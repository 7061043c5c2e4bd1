/*
 * Fills the activity's six annotated view fields by finding each id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that source.
 * Each lookup must find a view of the declared type, or ButterKnife throws.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.login.cell.BtnLoginCell;
import com.solvimex.bilinxing.business.login.cell.HeaderCell;
import com.solvimex.bilinxing.business.login.cell.PhoneCell;

public class BindPhoneEditTwoActivity_ViewBinding implements Unbinder {
  private BindPhoneEditTwoActivity target;

  public BindPhoneEditTwoActivity_ViewBinding(BindPhoneEditTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields in the order written. A view that is missing or of the wrong type stops binding
   * at that field.
   */
  public BindPhoneEditTwoActivity_ViewBinding(BindPhoneEditTwoActivity target, View source) {
    this.target = target;

    target.cellHeader = Utils.findRequiredViewAsType(source, R.id.cellHeader, "field 'cellHeader'", HeaderCell.class);
    target.cellPhone = Utils.findRequiredViewAsType(source, R.id.cellPhone, "field 'cellPhone'", PhoneCell.class);
    target.llYzmRoot = Utils.findRequiredViewAsType(source, R.id.llYzmRoot, "field 'llYzmRoot'", LinearLayout.class);
    target.editBindPhoneYzm = Utils.findRequiredViewAsType(source, R.id.edit_bind_yzm, "field 'editBindPhoneYzm'", EditText.class);
    target.tvBindPhoneYzm = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_yzm, "field 'tvBindPhoneYzm'", TextView.class);
    target.cellConfirm = Utils.findRequiredViewAsType(source, R.id.cellConfirm, "field 'cellConfirm'", BtnLoginCell.class);
  }

  @Override
  public void unbind() {
    BindPhoneEditTwoActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above instead of
    // touching the activity again.
    this.target = null;

    target.cellHeader = null;
    target.cellPhone = null;
    target.llYzmRoot = null;
    target.editBindPhoneYzm = null;
    target.tvBindPhoneYzm = null;
    target.cellConfirm = null;
  }
}
