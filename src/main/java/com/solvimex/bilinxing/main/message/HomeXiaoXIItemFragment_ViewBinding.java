/*
 * Binds the fragment's `list` and `srl` fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind.
 */
package com.solvimex.bilinxing.main.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class HomeXiaoXIItemFragment_ViewBinding implements Unbinder {
  private HomeXiaoXIItemFragment target;

  public HomeXiaoXIItemFragment_ViewBinding(HomeXiaoXIItemFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing from the layout or the view has another
    // type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeXiaoXIItemFragment target = this.target;
    // A second `unbind` throws, because the first one set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
