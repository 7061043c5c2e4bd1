/*
 * Butter Knife binding for LoactionActivity that assigns the search box tvCx, the list and srl
 * from the given root view, or from the window's decor view when none is passed. It fails at bind
 * time if any of the three ids is missing or has the wrong type. unbind sets the three fields back
 * to null and throws if called a second time.
 */
package com.solvimex.bilinxing.business.trends;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class LoactionActivity_ViewBinding implements Unbinder {
  private LoactionActivity target;

  public LoactionActivity_ViewBinding(LoactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoactionActivity_ViewBinding(LoactionActivity target, View source) {
    this.target = target;

    target.tvCx = Utils.findRequiredViewAsType(source, R.id.tv_cx, "field 'tvCx'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LoactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCx = null;
    target.list = null;
    target.srl = null;
  }
}
