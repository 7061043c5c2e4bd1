/*
 * Sends taps on ten views of a UserHomeActivity layout to the activity's onViewClicked method
 * without assigning any activity fields, and removes those listeners again in unbind. Each view is
 * kept in a private field only so that unbind can reach it, and unbind may be called once.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class UserHomeActivity_ViewBinding implements Unbinder {
  private UserHomeActivity target;

  private View view7f0904f6;
  private View view7f09037e;
  private View view7f0904da;
  private View view7f09059c;
  private View view7f090e4c;
  private View view7f090e9b;
  private View view7f090d83;
  private View view7f09067f;
  private View view7f09096f;
  private View view7f09062c;

  /**
   * Searches the whole window through its decor view, so it must be created after the activity's
   * layout is in place; any missing id makes the lookup throw.
   */
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    // One local serves every lookup because each result is copied into its own field right away.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_eax, "method 'onViewClicked'");
    view7f0904f6 = view;
    // All ten listeners pass the tapped view to the same onViewClicked, which must branch on its
    // id; the debouncing wrapper drops repeated taps until its posted reset has run on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_us, "method 'onViewClicked'");
    view7f09037e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cp, "method 'onViewClicked'");
    view7f0904da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'");
    view7f09059c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gz, "method 'onViewClicked'");
    view7f090e4c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lt, "method 'onViewClicked'");
    view7f090e9b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bjzhuye, "method 'onViewClicked'");
    view7f090d83 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back_image, "method 'onViewClicked'");
    view7f09067f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_back_imahe, "method 'onViewClicked'");
    view7f09096f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_v, "method 'onViewClicked'");
    view7f09062c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call throw rather than repeat the work; no activity
    // fields need clearing because none were assigned.
    UserHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener releases the anonymous class that captures target, so these views no
    // longer keep the activity reachable.
    view7f0904f6.setOnClickListener(null);
    view7f0904f6 = null;
    view7f09037e.setOnClickListener(null);
    view7f09037e = null;
    view7f0904da.setOnClickListener(null);
    view7f0904da = null;
    view7f09059c.setOnClickListener(null);
    view7f09059c = null;
    view7f090e4c.setOnClickListener(null);
    view7f090e4c = null;
    view7f090e9b.setOnClickListener(null);
    view7f090e9b = null;
    view7f090d83.setOnClickListener(null);
    view7f090d83 = null;
    view7f09067f.setOnClickListener(null);
    view7f09067f = null;
    view7f09096f.setOnClickListener(null);
    view7f09096f = null;
    view7f09062c.setOnClickListener(null);
    view7f09062c = null;
  }
}
