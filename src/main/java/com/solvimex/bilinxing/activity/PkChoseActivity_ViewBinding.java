/*
 * Connects PkChoseActivity's ed, list and srl fields to the views with those ids, and clears the
 * fields again on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws when a view is missing or has another type, naming the field in
 * its message.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PkChoseActivity_ViewBinding implements Unbinder {
  private PkChoseActivity target;

  @UiThread
  public PkChoseActivity_ViewBinding(PkChoseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkChoseActivity_ViewBinding(PkChoseActivity target, View source) {
    this.target = target;

    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PkChoseActivity target = this.target;
    // A second unbind throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
    target.list = null;
    target.srl = null;
  }
}
