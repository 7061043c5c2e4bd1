/*
 * Looks up tv_us_num and rlv in the layout and assigns them to the dialog's fields, failing if
 * either is missing or of another type. unbind clears them.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomOnlinUsListDialog_ViewBinding implements Unbinder {
  private RoomOnlinUsListDialog target;

  public RoomOnlinUsListDialog_ViewBinding(RoomOnlinUsListDialog target, View source) {
    this.target = target;

    target.tvUsNum = Utils.findRequiredViewAsType(source, R.id.tv_us_num, "field 'tvUsNum'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomOnlinUsListDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsNum = null;
    target.rlv = null;
  }
}
