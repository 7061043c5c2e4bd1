/*
 * Binds ShuRuJiaMiMaActivity's three display views and the tv_wjmm link by ID, and sends clicks on
 * the link to the no-argument onViewClicked. unbind nulls the fields and removes the link's
 * listener, and may run only once.
 */
package com.solvimex.bilinxing.business.my.youngpersonmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.VerificationCodeView;

public class ShuRuJiaMiMaActivity_ViewBinding implements Unbinder {
  private ShuRuJiaMiMaActivity target;

  private View tvWjmmView;

  public ShuRuJiaMiMaActivity_ViewBinding(ShuRuJiaMiMaActivity target) {
    // Defaults the source to the activity's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ShuRuJiaMiMaActivity_ViewBinding(final ShuRuJiaMiMaActivity target, View source) {
    this.target = target;

    View view;
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.verificationcodeview = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'verificationcodeview'", VerificationCodeView.class);
    target.tvMmcw = Utils.findRequiredViewAsType(source, R.id.tv_mmcw, "field 'tvMmcw'", TextView.class);
    // Required lookup followed by a cast; a missing view or one that is not a TextView fails here.
    view = Utils.findRequiredView(source, R.id.tv_wjmm, "field 'tvWjmm' and method 'onViewClicked'");
    target.tvWjmm = Utils.castView(view, R.id.tv_wjmm, "field 'tvWjmm'", TextView.class);
    tvWjmmView = view;
    // Debounced listener; the clicked view is not passed on, since onViewClicked takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShuRuJiaMiMaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShow = null;
    target.verificationcodeview = null;
    target.tvMmcw = null;
    target.tvWjmm = null;

    // Uses the saved reference, because target.tvWjmm was already nulled above.
    tvWjmmView.setOnClickListener(null);
    tvWjmmView = null;
  }
}
