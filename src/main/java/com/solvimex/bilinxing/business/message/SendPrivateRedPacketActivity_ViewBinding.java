/*
 * Links SendPrivateRedPacketActivity's four view fields to their layout ids and routes taps on
 * tv_confirm to onViewClicked. unbind undoes this once and nulls the links.
 */
package com.solvimex.bilinxing.business.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SendPrivateRedPacketActivity_ViewBinding implements Unbinder {
  private SendPrivateRedPacketActivity target;

  /**
   * Kept so that unbind can remove the click listener from the confirm view.
   */
  private View view7f090dba;

  public SendPrivateRedPacketActivity_ViewBinding(SendPrivateRedPacketActivity target) {
    // Uses the activity window's decor view as the root where views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public SendPrivateRedPacketActivity_ViewBinding(final SendPrivateRedPacketActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_diamond_num, "field 'tvDiamondNum'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f090dba = view;
    // The debouncing listener drops a second click delivered before the first one has been
    // handled, which limits repeated submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendPrivateRedPacketActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;
    target.etContent = null;
    target.tvDiamondNum = null;
    target.tvNotice = null;

    // Removing the listener drops its reference to the activity.
    view7f090dba.setOnClickListener(null);
    view7f090dba = null;
  }
}
