/*
 * Butter Knife binding for HeadlinesListActivity: it looks up the title bar, list and refresh
 * layout in a view tree, assigns them to the activity's fields, and nulls them again on unbind.
 */
package com.solvimex.bilinxing.business.headlines;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class HeadlinesListActivity_ViewBinding implements Unbinder {
  private HeadlinesListActivity target;

  public HeadlinesListActivity_ViewBinding(HeadlinesListActivity target) {
    // For an activity the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HeadlinesListActivity_ViewBinding(HeadlinesListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HeadlinesListActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.srl = null;
  }
}
