/*
 * Assigns the dialog's bound view fields from the inflated root by id and type. A missing view or
 * a view of the wrong class fails at bind time. unbind clears every field so the dialog no longer
 * holds the views, and it works only once per binding.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class BulletChatChooseDialog_ViewBinding implements Unbinder {
  private BulletChatChooseDialog target;

  public BulletChatChooseDialog_ViewBinding(BulletChatChooseDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or has a different view
    // class.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.vFirstEmpty = Utils.findRequiredView(source, R.id.vFirstEmpty, "field 'vFirstEmpty'");
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.llFirst, "field 'llFirst'", LinearLayout.class);
    target.llStyleRoot = Utils.findRequiredViewAsType(source, R.id.llStyleRoot, "field 'llStyleRoot'", LinearLayout.class);
    target.tvPosFirst = Utils.findRequiredViewAsType(source, R.id.tvPosFirst, "field 'tvPosFirst'", TextView.class);
    target.ivCoverFirst = Utils.findRequiredViewAsType(source, R.id.ivCoverFirst, "field 'ivCoverFirst'", ImageView.class);
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tvPriceFirst, "field 'tvPriceFirst'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    BulletChatChooseDialog target = this.target;
    // A second unbind call throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.vFirstEmpty = null;
    target.llFirst = null;
    target.llStyleRoot = null;
    target.tvPosFirst = null;
    target.ivCoverFirst = null;
    target.tvPriceFirst = null;
    target.etContent = null;
    target.tvSend = null;
  }
}
