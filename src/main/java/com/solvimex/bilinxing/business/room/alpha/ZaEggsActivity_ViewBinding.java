/*
 * Binds ten views of the ZaEggsActivity layout to the activity's single onViewClicked handler with
 * ButterKnife, and undoes that binding in unbind. The one-argument constructor uses the activity
 * window's decor view as the lookup root. The two-argument constructor finds each required view,
 * stores it in a field and attaches a debounced listener that passes the clicked view to
 * target.onViewClicked. unbind removes every listener and drops the references, and it may run
 * only once per binder.
 */
package com.solvimex.bilinxing.business.room.alpha;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ZaEggsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; unbind also uses that null as its "already
   * cleared" flag.
   */
  private ZaEggsActivity target;

  /**
   * Each view field exists only so unbind can later detach the listener attached to that view.
   */
  private View cellOneView;

  private View cellTenView;

  private View cellOneHundredView;

  private View imgJianchiView;

  private View imgGuizeView;

  private View imgShishiView;

  private View imgZjjlView;

  private View imgXybView;

  private View tvTioachuView;

  private View tvXyzView;

  public ZaEggsActivity_ViewBinding(ZaEggsActivity target) {
    // Using the decor view as the root means the ids are searched across the whole window content
    // of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ZaEggsActivity_ViewBinding(final ZaEggsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not present under source, and the description string
    // names the bound method in that error, so a layout without any one of these ids fails here.
    view = Utils.findRequiredView(source, R.id.cellOne, "method 'onViewClicked'");
    cellOneView = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call the same handler, so onViewClicked has to tell the sources apart
        // by the clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cellTen, "method 'onViewClicked'");
    cellTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cellOneHundred, "method 'onViewClicked'");
    cellOneHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jianchi, "method 'onViewClicked'");
    imgJianchiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_guize, "method 'onViewClicked'");
    imgGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shishi, "method 'onViewClicked'");
    imgShishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zjjl, "method 'onViewClicked'");
    imgZjjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xyb, "method 'onViewClicked'");
    imgXybView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tioachu, "method 'onViewClicked'");
    tvTioachuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xyz, "method 'onViewClicked'");
    tvXyzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails at this guard instead of calling setOnClickListener on view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable.
    cellOneView.setOnClickListener(null);
    cellOneView = null;
    cellTenView.setOnClickListener(null);
    cellTenView = null;
    cellOneHundredView.setOnClickListener(null);
    cellOneHundredView = null;
    imgJianchiView.setOnClickListener(null);
    imgJianchiView = null;
    imgGuizeView.setOnClickListener(null);
    imgGuizeView = null;
    imgShishiView.setOnClickListener(null);
    imgShishiView = null;
    imgZjjlView.setOnClickListener(null);
    imgZjjlView = null;
    imgXybView.setOnClickListener(null);
    imgXybView = null;
    tvTioachuView.setOnClickListener(null);
    tvTioachuView = null;
    tvXyzView.setOnClickListener(null);
    tvXyzView = null;
  }
}
