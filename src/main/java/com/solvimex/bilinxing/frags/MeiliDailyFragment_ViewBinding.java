/*
 * Connects MeiliDailyFragment's list and srl fields to views found by id in the given layout,
 * failing at construction if either is missing or of the wrong type. unbind clears both fields and
 * drops the fragment reference; a second unbind throws IllegalStateException.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MeiliDailyFragment_ViewBinding implements Unbinder {
  private MeiliDailyFragment target;

  public MeiliDailyFragment_ViewBinding(MeiliDailyFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeiliDailyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
