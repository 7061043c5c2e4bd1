/*
 * Looks up the guard dialog's nine views in the inflated layout and assigns them to its fields; no
 * click listeners are set here, since the dialog wires its buttons itself once guard data loads.
 * unbind nulls the same fields.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class OpenGuardDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog only while bound; unbind sets it to null and uses that as its spent marker.
   */
  private OpenGuardDialog target;

  /**
   * Must run on the UI thread, after the layout has been inflated into source.
   */
  @UiThread
  public OpenGuardDialog_ViewBinding(OpenGuardDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is of another type, so a layout change that drops a view fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.goldButton = Utils.findRequiredViewAsType(source, R.id.bt_gold, "field 'goldButton'", Button.class);
    target.silverButton = Utils.findRequiredViewAsType(source, R.id.bt_silver, "field 'silverButton'", Button.class);
    target.cuButton = Utils.findRequiredViewAsType(source, R.id.bt_cu, "field 'cuButton'", Button.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
    target.posIv = Utils.findRequiredViewAsType(source, R.id.iv_pos, "field 'posIv'", ImageView.class);
    target.medalIv = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'medalIv'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'confirmButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenGuardDialog target = this.target;
    // A second unbind throws rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so any later callback that touches them will
    // fail.
    target.tvTitle = null;
    target.goldButton = null;
    target.silverButton = null;
    target.cuButton = null;
    target.descTv = null;
    target.posIv = null;
    target.medalIv = null;
    target.priceTv = null;
    target.confirmButton = null;
  }
}
