/*
 * Connects a PkChoeseWhiteDialog to its inflated layout. The constructor looks up seven views by
 * id, stores them in the dialog's fields, and sends taps on three of them to the dialog's
 * onViewClicked through debounced listeners. unbind reverses all of this and may run only once per
 * binding.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PkChoeseWhiteDialog_ViewBinding implements Unbinder {
  private PkChoeseWhiteDialog target;

  /**
   * Each clicked view is also kept here, apart from the dialog's field, so unbind can still detach
   * its listener after that field is nulled.
   */
  private View wenhaoView;

  private View guanbiView;

  private View qxView;

  public PkChoeseWhiteDialog_ViewBinding(PkChoeseWhiteDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout lacks the id, so a layout
    // missing any bound view fails at construction rather than later.
    view = Utils.findRequiredView(source, R.id.iv_wenhao, "field 'ivWenhao' and method 'onViewClicked'");
    target.ivWenhao = Utils.castView(view, R.id.iv_wenhao, "field 'ivWenhao'", ImageView.class);
    wenhaoView = view;
    // DebouncingOnClickListener drops rapid repeat taps; all three clickable views share one
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guanbi, "field 'ivGuanbi' and method 'onViewClicked'");
    target.ivGuanbi = Utils.castView(view, R.id.iv_guanbi, "field 'ivGuanbi'", ImageView.class);
    guanbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMess = Utils.findRequiredViewAsType(source, R.id.tv_mess, "field 'tvMess'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivRoomL = Utils.findRequiredViewAsType(source, R.id.iv_room_l, "field 'ivRoomL'", ImageView.class);
    target.ivRoomR = Utils.findRequiredViewAsType(source, R.id.iv_room_r, "field 'ivRoomR'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_qx, "field 'ivQx' and method 'onViewClicked'");
    target.ivQx = Utils.castView(view, R.id.iv_qx, "field 'ivQx'", ImageView.class);
    qxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PkChoeseWhiteDialog target = this.target;
    // Nulling target first means a second call hits this check instead of clearing the dialog
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWenhao = null;
    target.ivGuanbi = null;
    target.tvMess = null;
    target.tvTime = null;
    target.ivRoomL = null;
    target.ivRoomR = null;
    target.ivQx = null;

    // Removing the listeners drops the anonymous classes, which hold the dialog through the
    // captured target.
    wenhaoView.setOnClickListener(null);
    wenhaoView = null;
    guanbiView.setOnClickListener(null);
    guanbiView = null;
    qxView.setOnClickListener(null);
    qxView = null;
  }
}
