/*
 * Connects PartyItemFragment's rvPartyContent to the view with id rvPartyContent inside source,
 * failing if it is missing or of another type. unbind clears the field and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.solvimex.bilinxing.main.party;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PartyItemFragment_ViewBinding implements Unbinder {
  private PartyItemFragment target;

  public PartyItemFragment_ViewBinding(PartyItemFragment target, View source) {
    this.target = target;

    target.rvPartyContent = Utils.findRequiredViewAsType(source, R.id.rvPartyContent, "field 'rvPartyContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PartyItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPartyContent = null;
  }
}
