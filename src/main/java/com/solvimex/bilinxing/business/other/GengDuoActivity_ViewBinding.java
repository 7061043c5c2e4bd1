/*
 * Fills GengDuoActivity's title bar, list and refresh-layout fields by view ID, and clears them
 * again on unbind.
 */
package com.solvimex.bilinxing.business.other;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class GengDuoActivity_ViewBinding implements Unbinder {
  private GengDuoActivity target;

  public GengDuoActivity_ViewBinding(GengDuoActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GengDuoActivity_ViewBinding(GengDuoActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the ID is absent or of another type, and the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GengDuoActivity target = this.target;
    // target is nulled before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.list = null;
    target.srl = null;
  }
}
