/*
 * Connects HotTopicActivity's RecyclerView and SwipeRefreshLayout fields to their views by id and
 * releases them again. Both lookups are required, so a missing view or a wrong type fails when the
 * binding is built. unbind nulls target before clearing the fields, so calling it twice throws
 * IllegalStateException.
 */
package com.solvimex.bilinxing.business.trends.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class HotTopicActivity_ViewBinding implements Unbinder {
  private HotTopicActivity target;

  public HotTopicActivity_ViewBinding(HotTopicActivity target) {
    // Binding against the decor view only works once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public HotTopicActivity_ViewBinding(HotTopicActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
