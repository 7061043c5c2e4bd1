/*
 * Binds UnionCertificationActivity's views. The text view is looked up and stored in
 * deposit_certification. The upgrade button has no field and only gets a debounced listener that
 * forwards to onClick. unbind clears the field and the listener, and throws if it is called a
 * second time.
 */
package com.solvimex.bilinxing.business.my.union.useless;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class UnionCertificationActivity_ViewBinding implements Unbinder {
  private UnionCertificationActivity target;

  /**
   * The only reference to the upgrade button, kept so unbind can remove its listener.
   */
  private View upgradelevelCertificationView;

  public UnionCertificationActivity_ViewBinding(UnionCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnionCertificationActivity_ViewBinding(final UnionCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.deposit_certification = Utils.findRequiredViewAsType(source, R.id.deposit_certification, "field 'deposit_certification'", TextView.class);
    // Found only for its click handler, which is why the error description names just the method
    // and no field receives the view.
    view = Utils.findRequiredView(source, R.id.upgradelevel_certification, "method 'onClick'");
    upgradelevelCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnionCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deposit_certification = null;

    upgradelevelCertificationView.setOnClickListener(null);
    upgradelevelCertificationView = null;
  }
}
