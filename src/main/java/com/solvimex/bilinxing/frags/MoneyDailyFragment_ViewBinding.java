/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id and assigns them, throwing if
 * either is missing or has the wrong type; unbind nulls both and may run only once.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MoneyDailyFragment_ViewBinding implements Unbinder {
  private MoneyDailyFragment target;

  public MoneyDailyFragment_ViewBinding(MoneyDailyFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoneyDailyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
