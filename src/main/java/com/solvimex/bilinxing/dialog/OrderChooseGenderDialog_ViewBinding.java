/*
 * Binds the dialog's RecyclerView field and routes debounced clicks on the confirm view to
 * onViewClicked. unbind may run only once: it nulls the target's field and detaches the listener,
 * and a second call throws IllegalStateException.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class OrderChooseGenderDialog_ViewBinding implements Unbinder {
  private OrderChooseGenderDialog target;

  private View view7f090dba;

  public OrderChooseGenderDialog_ViewBinding(OrderChooseGenderDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener later.
    view7f090dba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderChooseGenderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.recyclerView = null;

    view7f090dba.setOnClickListener(null);
    view7f090dba = null;
  }
}
