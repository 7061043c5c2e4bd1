/*
 * Binds SendZsActivity's balance labels and input fields, and routes clicks on tv_zs and ed_num_zs
 * to onViewClicked through ButterKnife's debouncing listeners. The one-argument constructor uses
 * the window's decor view as root, and each lookup throws if its id is absent from the layout.
 * unbind clears the fields and both listeners, and throws if it is called a second time.
 */
package com.solvimex.bilinxing.business.my.give;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SendZsActivity_ViewBinding implements Unbinder {
  private SendZsActivity target;

  private View edNumZsView;

  private View tvZsView;

  public SendZsActivity_ViewBinding(SendZsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendZsActivity_ViewBinding(final SendZsActivity target, View source) {
    this.target = target;

    View view;
    target.tvNumKc = Utils.findRequiredViewAsType(source, R.id.tv_num_kc, "field 'tvNumKc'", TextView.class);
    target.tvNumSd = Utils.findRequiredViewAsType(source, R.id.tv_num_sd, "field 'tvNumSd'", TextView.class);
    target.edId = Utils.findRequiredViewAsType(source, R.id.ed_id, "field 'edId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ed_num_zs, "field 'edNumZs' and method 'onViewClicked'");
    target.edNumZs = Utils.castView(view, R.id.ed_num_zs, "field 'edNumZs'", EditText.class);
    edNumZsView = view;
    // The debouncing wrapper ignores a repeat click that arrives before the previous one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zs, "field 'tvZs' and method 'onViewClicked'");
    target.tvZs = Utils.castView(view, R.id.tv_zs, "field 'tvZs'", TextView.class);
    tvZsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendZsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.tvNumKc = null;
    target.tvNumSd = null;
    target.edId = null;
    target.edNumZs = null;
    target.tvZs = null;

    // Listeners are removed so the views no longer reference the activity through target.
    edNumZsView.setOnClickListener(null);
    edNumZsView = null;
    tvZsView.setOnClickListener(null);
    tvZsView = null;
  }
}
