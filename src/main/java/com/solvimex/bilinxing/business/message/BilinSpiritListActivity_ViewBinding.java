/*
 * Binds BilinSpiritListActivity's annotated fields to views looked up by id in a source view, and
 * unbind nulls them again. It can unbind only once, and each binding instance keeps its target
 * until then.
 */
package com.solvimex.bilinxing.business.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class BilinSpiritListActivity_ViewBinding implements Unbinder {
  private BilinSpiritListActivity target;

  public BilinSpiritListActivity_ViewBinding(BilinSpiritListActivity target) {
    // With no source view given, lookup runs over the activity window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BilinSpiritListActivity_ViewBinding(BilinSpiritListActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails if the id is absent or the view is not of the given
    // type, and the quoted name appears in that failure.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BilinSpiritListActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.srl = null;
  }
}
