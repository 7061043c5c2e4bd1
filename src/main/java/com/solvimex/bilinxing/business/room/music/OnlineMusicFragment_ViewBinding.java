/*
 * Binds OnlineMusicFragment's recyclerview and srl fields to views under the given root and
 * attaches no click handlers. unbind nulls both fields and the target, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.solvimex.bilinxing.business.room.music;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class OnlineMusicFragment_ViewBinding implements Unbinder {
  private OnlineMusicFragment target;

  public OnlineMusicFragment_ViewBinding(OnlineMusicFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of the wrong type makes ButterKnife throw
    // during binding.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OnlineMusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.srl = null;
  }
}
