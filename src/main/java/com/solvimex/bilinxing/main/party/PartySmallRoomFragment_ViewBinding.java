/*
 * Binds the rvPartyContent field of a PartySmallRoomFragment to the RecyclerView with that id in
 * the given root view, failing if the view is absent or of the wrong type. unbind nulls the field
 * so the fragment no longer refers to the view.
 */
package com.solvimex.bilinxing.main.party;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PartySmallRoomFragment_ViewBinding implements Unbinder {
  private PartySmallRoomFragment target;

  public PartySmallRoomFragment_ViewBinding(PartySmallRoomFragment target, View source) {
    this.target = target;

    target.rvPartyContent = Utils.findRequiredViewAsType(source, R.id.rvPartyContent, "field 'rvPartyContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PartySmallRoomFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPartyContent = null;
  }
}
