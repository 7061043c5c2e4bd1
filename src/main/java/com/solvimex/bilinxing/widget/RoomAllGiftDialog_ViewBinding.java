/*
 * ButterKnife binding that looks up the dialog's required RecyclerView and clears it on unbind.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomAllGiftDialog_ViewBinding implements Unbinder {
  private RoomAllGiftDialog target;

  public RoomAllGiftDialog_ViewBinding(RoomAllGiftDialog target, View source) {
    this.target = target;

    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomAllGiftDialog target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;
  }
}
