/*
 * Fills the recyclerView, swipeRefreshLayout and tvTest fields of OpenNestActivity by id and
 * clears them in unbind. Each lookup casts to the field's type and throws during construction if
 * the view is missing. unbind runs once; after that target is null and another call throws
 * IllegalStateException.
 */
package com.solvimex.bilinxing.business.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class OpenNestActivity_ViewBinding implements Unbinder {
  private OpenNestActivity target;

  @UiThread
  public OpenNestActivity_ViewBinding(OpenNestActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenNestActivity_ViewBinding(OpenNestActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tvTest, "field 'tvTest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the fields be cleared after this.target is set to null.
    OpenNestActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvTest = null;
  }
}
