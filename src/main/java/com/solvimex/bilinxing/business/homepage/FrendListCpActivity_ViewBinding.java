/*
 * Connects the activity's list and srl fields to the RecyclerView and SwipeRefreshLayout with
 * those ids, looked up inside the window's decor view or inside a given root view, and fails if
 * either is absent or has the wrong type. unbind nulls both fields and the target, so calling it
 * twice throws IllegalStateException.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class FrendListCpActivity_ViewBinding implements Unbinder {
  private FrendListCpActivity target;

  public FrendListCpActivity_ViewBinding(FrendListCpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrendListCpActivity_ViewBinding(FrendListCpActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FrendListCpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
