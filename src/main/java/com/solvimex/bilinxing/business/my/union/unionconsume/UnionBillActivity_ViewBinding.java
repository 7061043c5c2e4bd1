/*
 * Finds the seven views of the guild bill screen under a root view, assigns them to the activity's
 * fields and clears them on unbind. The two picker areas are fetched as plain Views with no type
 * check; the other five lookups also check the view type and throw on a mismatch or a missing id.
 */
package com.solvimex.bilinxing.business.my.union.unionconsume;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class UnionBillActivity_ViewBinding implements Unbinder {
  private UnionBillActivity target;

  public UnionBillActivity_ViewBinding(UnionBillActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UnionBillActivity_ViewBinding(UnionBillActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vStartTime = Utils.findRequiredView(source, R.id.vStartTime, "field 'vStartTime'");
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.vEndTime = Utils.findRequiredView(source, R.id.vEndTime, "field 'vEndTime'");
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.rvBillContent = Utils.findRequiredViewAsType(source, R.id.rvBillContent, "field 'rvBillContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UnionBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the activity again.
    this.target = null;

    target.recyclerView = null;
    target.vStartTime = null;
    target.tvStartTime = null;
    target.vEndTime = null;
    target.tvEndTime = null;
    target.tv_confirm = null;
    target.rvBillContent = null;
  }
}
