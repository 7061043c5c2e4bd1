/*
 * Sends clicks on ten views of ZSEggsActivity to its onViewClicked, without storing any of them in
 * the activity's fields. Each clicked view is kept here so unbind() can remove its listener. The
 * single-argument constructor searches the activity's whole window. unbind() may run only once.
 */
package com.solvimex.bilinxing.business.room.alpha;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ZSEggsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() sees null and throws.
   */
  private ZSEggsActivity target;

  /**
   * Kept only so unbind() can clear this view's click listener.
   */
  private View viewCellOne;

  private View viewCellTen;

  private View viewCellOneHundred;

  private View viewImgJianchi;

  private View viewImgGuize;

  private View viewImgShishi;

  private View viewImgZjjl;

  private View viewImgXyb;

  private View viewTvTioachu;

  private View viewTvXyz;

  /**
   * The decor view holds the whole window, so the layout must already be set, or the first
   * required lookup throws.
   */
  public ZSEggsActivity_ViewBinding(ZSEggsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZSEggsActivity_ViewBinding(ZSEggsActivity target, View source) {
    this.target = target;

    View view;
    // The description in the error names the handler that needed this id.
    view = Utils.findRequiredView(source, R.id.cellOne, "method 'onViewClicked'");
    viewCellOne = view;
    // The clicked view is passed on, so onViewClicked can tell the ten sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cellTen, "method 'onViewClicked'");
    viewCellTen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cellOneHundred, "method 'onViewClicked'");
    viewCellOneHundred = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jianchi, "method 'onViewClicked'");
    viewImgJianchi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_guize, "method 'onViewClicked'");
    viewImgGuize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shishi, "method 'onViewClicked'");
    viewImgShishi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zjjl, "method 'onViewClicked'");
    viewImgZjjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xyb, "method 'onViewClicked'");
    viewImgXyb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tioachu, "method 'onViewClicked'");
    viewTvTioachu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xyz, "method 'onViewClicked'");
    viewTvXyz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No activity fields are bound, so only the reference is cleared before the listeners are
    // removed.
    target = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls the
    // activity.
    viewCellOne.setOnClickListener(null);
    viewCellOne = null;
    viewCellTen.setOnClickListener(null);
    viewCellTen = null;
    viewCellOneHundred.setOnClickListener(null);
    viewCellOneHundred = null;
    viewImgJianchi.setOnClickListener(null);
    viewImgJianchi = null;
    viewImgGuize.setOnClickListener(null);
    viewImgGuize = null;
    viewImgShishi.setOnClickListener(null);
    viewImgShishi = null;
    viewImgZjjl.setOnClickListener(null);
    viewImgZjjl = null;
    viewImgXyb.setOnClickListener(null);
    viewImgXyb = null;
    viewTvTioachu.setOnClickListener(null);
    viewTvTioachu = null;
    viewTvXyz.setOnClickListener(null);
    viewTvXyz = null;
  }
}
