/*
 * Connects PartyRecommendFragment's rvPartyContent to the RecyclerView with id rvPartyContent
 * inside source, failing when it is absent or not a RecyclerView. unbind drops the field and the
 * target; calling it a second time throws IllegalStateException.
 */
package com.solvimex.bilinxing.main.party;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PartyRecommendFragment_ViewBinding implements Unbinder {
  private PartyRecommendFragment target;

  public PartyRecommendFragment_ViewBinding(PartyRecommendFragment target, View source) {
    this.target = target;

    target.rvPartyContent = Utils.findRequiredViewAsType(source, R.id.rvPartyContent, "field 'rvPartyContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PartyRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPartyContent = null;
  }
}
