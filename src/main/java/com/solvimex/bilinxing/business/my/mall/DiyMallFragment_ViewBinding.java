/*
 * Attaches debounced click listeners to three views under the fragment's root, each forwarding to
 * the fragment's onViewClicked, and detaches them in unbind. No fragment fields are assigned.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class DiyMallFragment_ViewBinding implements Unbinder {
  private DiyMallFragment target;

  private View imgJrscClickView;

  private View tvPtClickView;

  private View tvQlClickView;

  /**
   * source must be the fragment's inflated view. Any missing id makes findRequiredView throw
   * during construction.
   */
  @UiThread
  public DiyMallFragment_ViewBinding(final DiyMallFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_jrsc, "method 'onViewClicked'");
    imgJrscClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pt, "method 'onViewClicked'");
    tvPtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ql, "method 'onViewClicked'");
    tvQlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target only marks the bound state here, since no fragment fields were set. A second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous object that captures the fragment.
    imgJrscClickView.setOnClickListener(null);
    imgJrscClickView = null;
    tvPtClickView.setOnClickListener(null);
    tvPtClickView = null;
    tvQlClickView.setOnClickListener(null);
    tvQlClickView = null;
  }
}
