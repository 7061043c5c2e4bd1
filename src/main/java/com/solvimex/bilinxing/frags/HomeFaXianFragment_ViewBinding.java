/*
 * Connects HomeFaXianFragment's five clickable views to its onViewClicked method. The constructor
 * looks up each view by id in the inflated source, keeps a reference to it, and sets a debouncing
 * listener that forwards the clicked view. unbind then removes each listener and drops the
 * references.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class HomeFaXianFragment_ViewBinding implements Unbinder {
  private HomeFaXianFragment target;

  /**
   * One field per bound view, so that unbind can detach exactly the listeners this class set.
   */
  private View ivCpbView;

  private View linFaxPhbView;

  private View linFaxDiyscView;

  private View linFaxLwView;

  private View linFaxZdView;

  public HomeFaXianFragment_ViewBinding(final HomeFaXianFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and uses the quoted text to
    // say what needed it. All five views are required.
    view = Utils.findRequiredView(source, R.id.iv_cpb, "method 'onViewClicked'");
    ivCpbView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fax_phb, "method 'onViewClicked'");
    linFaxPhbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fax_diysc, "method 'onViewClicked'");
    linFaxDiyscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fax_lw, "method 'onViewClicked'");
    linFaxLwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fax_zd, "method 'onViewClicked'");
    linFaxZdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFaXianFragment target = this.target;
    // A second unbind finds target already null and throws, so the fragment must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivCpbView.setOnClickListener(null);
    ivCpbView = null;
    linFaxPhbView.setOnClickListener(null);
    linFaxPhbView = null;
    linFaxDiyscView.setOnClickListener(null);
    linFaxDiyscView = null;
    linFaxLwView.setOnClickListener(null);
    linFaxLwView = null;
    linFaxZdView.setOnClickListener(null);
    linFaxZdView = null;
  }
}
