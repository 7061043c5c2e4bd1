/*
 * Binds the RecyclerView with id src to the activity's src field. When no root view is given, it
 * searches the window's decor view. unbind clears that field.
 */
package com.solvimex.bilinxing.business.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class WeathRankLIstActivity_ViewBinding implements Unbinder {
  private WeathRankLIstActivity target;

  public WeathRankLIstActivity_ViewBinding(WeathRankLIstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeathRankLIstActivity_ViewBinding(WeathRankLIstActivity target, View source) {
    this.target = target;

    target.src = Utils.findRequiredViewAsType(source, R.id.src, "field 'src'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WeathRankLIstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the null check above.
    this.target = null;

    target.src = null;
  }
}
