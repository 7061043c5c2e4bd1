/*
 * Wires the fragment's two view fields for ButterKnife. The constructor looks up recyclerView and
 * srl in the inflated root view and assigns them, and unbind sets both to null again.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomOnlineFragment_ViewBinding implements Unbinder {
  private RoomOnlineFragment target;

  public RoomOnlineFragment_ViewBinding(RoomOnlineFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoomOnlineFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srl = null;
  }
}
