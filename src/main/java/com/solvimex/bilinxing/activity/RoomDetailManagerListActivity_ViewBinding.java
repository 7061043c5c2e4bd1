/*
 * Fills the activity's title bar, RecyclerView and SwipeRefreshLayout fields by looking up their
 * ids under a root view, and sets them back to null on unbind.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class RoomDetailManagerListActivity_ViewBinding implements Unbinder {
  private RoomDetailManagerListActivity target;

  public RoomDetailManagerListActivity_ViewBinding(RoomDetailManagerListActivity target) {
    // The window's decor view is used as the lookup root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RoomDetailManagerListActivity_ViewBinding(RoomDetailManagerListActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoomDetailManagerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.srl = null;
  }
}
