/*
 * Butter Knife binding for DongTaiXQActivity that sends clicks on four views, ll_bf, iv_ly, tv_fb
 * and tv_cxlz, to the activity's onViewClicked, passing the clicked view. The views are not
 * assigned to any activity field; this object keeps them in its own fields so unbind can remove
 * their listeners later. Each lookup is required, so a layout without one of these ids fails at
 * bind time.
 */
package com.solvimex.bilinxing.business.trends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class DongTaiXQActivity_ViewBinding implements Unbinder {
  private DongTaiXQActivity target;

  private View llBf;

  private View ivLy;

  private View tvFb;

  private View tvCxlz;

  public DongTaiXQActivity_ViewBinding(DongTaiXQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DongTaiXQActivity_ViewBinding(final DongTaiXQActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_bf, "method 'onViewClicked'");
    llBf = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // a re-enable posted to the main thread has run, so a fast double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ly, "method 'onViewClicked'");
    ivLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fb, "method 'onViewClicked'");
    tvFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cxlz, "method 'onViewClicked'");
    tvCxlz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through the captured target.
    llBf.setOnClickListener(null);
    llBf = null;
    ivLy.setOnClickListener(null);
    ivLy = null;
    tvFb.setOnClickListener(null);
    tvFb = null;
    tvCxlz.setOnClickListener(null);
    tvCxlz = null;
  }
}
