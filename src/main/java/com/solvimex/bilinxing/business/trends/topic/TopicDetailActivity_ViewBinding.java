/*
 * Connects TopicDetailActivity's SwipeRefreshLayout and RecyclerView fields to the views with ids
 * srl and recyclerView, and clears them again. Both lookups are required, so a missing view or a
 * wrong type fails at bind time. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.solvimex.bilinxing.business.trends.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // The one-argument form uses the window's decor view, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
