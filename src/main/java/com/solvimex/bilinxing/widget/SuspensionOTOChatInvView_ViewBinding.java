/*
 * Wires SuspensionOTOChatInvView to its layout. It fills the image, checkbox and two button fields
 * by id, and it routes clicks on the accept button, the decline button and the textView label to
 * onViewClicked. unbind clears the fields and detaches the three click listeners.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SuspensionOTOChatInvView_ViewBinding implements Unbinder {
  private SuspensionOTOChatInvView target;

  /**
   * The three clicked views are kept here, apart from the target's fields, so unbind can detach
   * their listeners. textView has no field on the target at all.
   */
  private View btAcceptView;

  private View btCancelView;

  private View textViewView;

  public SuspensionOTOChatInvView_ViewBinding(SuspensionOTOChatInvView target) {
    this(target, target);
  }

  public SuspensionOTOChatInvView_ViewBinding(final SuspensionOTOChatInvView target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    View view;
    // The lookup message names both the field and the method, since both depend on this one view.
    view = Utils.findRequiredView(source, R.id.bt_accept, "field 'btAccept' and method 'onViewClicked'");
    target.btAccept = Utils.castView(view, R.id.bt_accept, "field 'btAccept'", Button.class);
    btAcceptView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. doClick forwards
    // the tapped view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView, "method 'onViewClicked'");
    textViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SuspensionOTOChatInvView target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivSex = null;
    target.cb = null;
    target.btAccept = null;
    target.btCancel = null;

    btAcceptView.setOnClickListener(null);
    btAcceptView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    textViewView.setOnClickListener(null);
    textViewView = null;
  }
}
