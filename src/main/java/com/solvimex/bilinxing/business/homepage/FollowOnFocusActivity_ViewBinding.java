/*
 * Connects the activity's title_bar and list fields to the views with those ids, looked up inside
 * the window's decor view or inside a given root view, and fails if either view is absent or has
 * the wrong type. unbind nulls both fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class FollowOnFocusActivity_ViewBinding implements Unbinder {
  private FollowOnFocusActivity target;

  public FollowOnFocusActivity_ViewBinding(FollowOnFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowOnFocusActivity_ViewBinding(FollowOnFocusActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowOnFocusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.list = null;
  }
}
