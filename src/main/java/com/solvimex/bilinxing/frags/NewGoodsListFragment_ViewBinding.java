/*
 * Connects NewGoodsListFragment's rcy field to the RecyclerView with id rcy in the given root
 * view; the lookup fails when that view is missing or of another type. unbind clears the field.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NewGoodsListFragment_ViewBinding implements Unbinder {
  private NewGoodsListFragment target;

  @UiThread
  public NewGoodsListFragment_ViewBinding(NewGoodsListFragment target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGoodsListFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
  }
}
