/*
 * Binds the list and the confirm text view of SKSelectActivity, routes that text view's clicks to
 * onViewClicked, and undoes both on unbind.
 */
package com.solvimex.bilinxing.business.my.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SKSelectActivity_ViewBinding implements Unbinder {
  private SKSelectActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been cleared.
   */
  private View tvQdView;

  public SKSelectActivity_ViewBinding(SKSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SKSelectActivity_ViewBinding(final SKSelectActivity target, View source) {
    this.target = target;

    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_qd, "field 'tvQd' and method 'onViewClicked'");
    target.tvQd = Utils.castView(view, R.id.tv_qd, "field 'tvQd'", TextView.class);
    tvQdView = view;
    // The debouncing listener drops a click that comes right after one it has just handled, so a
    // quick double tap does not write the preference and call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SKSelectActivity target = this.target;
    // Calling unbind twice throws rather than acting on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;
    target.tvQd = null;

    tvQdView.setOnClickListener(null);
    tvQdView = null;
  }
}
