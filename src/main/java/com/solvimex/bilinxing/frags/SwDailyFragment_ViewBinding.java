/*
 * Fills the fragment's list and refresh layout fields from the root view, failing if either id is
 * missing or of the wrong type. unbind nulls both fields and can run only once, since it clears
 * its own target and throws on a second call.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SwDailyFragment_ViewBinding implements Unbinder {
  @UiThread
  public SwDailyFragment_ViewBinding(SwDailyFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwDailyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }

  private SwDailyFragment target;
}
