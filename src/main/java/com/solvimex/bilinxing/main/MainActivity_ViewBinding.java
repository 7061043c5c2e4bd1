/*
 * Attaches one click handler on a MainActivity to six views found under a root view, and removes
 * that wiring on request. The constructor looks up each view by id, keeps it in its own field and
 * gives it a debouncing listener that forwards the clicked View to onViewClicked, so the activity
 * has to tell the six sources apart itself. unbind may run only once, after construction; it drops
 * the activity reference and clears every listener set here.
 */
package com.solvimex.bilinxing.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can tell a live binding from a cleared one; unbind sets it to null.
   */
  private MainActivity target;

  private View view7f090721;

  private View view7f090723;

  private View view7f090722;

  private View view7f090720;

  private View view7f090724;

  private View view7f090949;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs, or every lookup below fails.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted text names the
    // bound method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_mian_fj, "method 'onViewClicked'");
    view7f090721 = view;
    // The anonymous listener captures the constructor parameter, which is why it is declared
    // final, and it calls the activity directly on each accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mian_xw, "method 'onViewClicked'");
    view7f090723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mian_fx, "method 'onViewClicked'");
    view7f090722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mian_dt, "method 'onViewClicked'");
    view7f090720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mian_xx, "method 'onViewClicked'");
    view7f090724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recmooend_dfb, "method 'onViewClicked'");
    view7f090949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws rather than passing silently, because a null target is the only marker
    // of an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous objects that reference the activity, so views
    // that outlive this binding no longer hold it.
    view7f090721.setOnClickListener(null);
    view7f090721 = null;
    view7f090723.setOnClickListener(null);
    view7f090723 = null;
    view7f090722.setOnClickListener(null);
    view7f090722 = null;
    view7f090720.setOnClickListener(null);
    view7f090720 = null;
    view7f090724.setOnClickListener(null);
    view7f090724 = null;
    view7f090949.setOnClickListener(null);
    view7f090949 = null;
  }
}
