/*
 * Connects a HomeDongTaiFragment to its layout. Each bound view is looked up by id, with a failure
 * if it is missing or of the wrong type, and stored in the fragment's fields, and the clickable
 * views are wired to the fragment's handlers through debouncing listeners. The clickable views are
 * also kept here so unbind can detach their listeners. unbind clears the fragment's view fields
 * along with these references and can run only once.
 */
package com.solvimex.bilinxing.main.square;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.solvimex.bilinxing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeDongTaiFragment_ViewBinding implements Unbinder {
  private HomeDongTaiFragment target;

  /**
   * Kept only so unbind can remove the click listeners. iv_fb2 is both a field and a click target,
   * while the views below are click targets only.
   */
  private View ivFb2View;

  private View liushangjiView;

  private View phbView;

  private View cpbView;

  private View lwqView;

  private View flzqView;

  public HomeDongTaiFragment_ViewBinding(final HomeDongTaiFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.titleTs = Utils.findRequiredView(source, R.id.title_ts, "field 'titleTs'");
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // One lookup serves both the ivFb2 field and its click handler, and castView checks its type.
    view = Utils.findRequiredView(source, R.id.iv_fb2, "field 'ivFb2' and method 'onViewClicked'");
    target.ivFb2 = Utils.castView(view, R.id.iv_fb2, "field 'ivFb2'", ImageView.class);
    ivFb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivFb = Utils.findRequiredViewAsType(source, R.id.iv_fb, "field 'ivFb'", ImageView.class);
    // liushangji calls the no-argument onClick, which does not need the view.
    view = Utils.findRequiredView(source, R.id.liushangji, "method 'onClick'");
    liushangjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // phb, cpb, lwq and flzq all call onClick(View) with the clicked view, which switches on its
    // id.
    view = Utils.findRequiredView(source, R.id.phb, "method 'onClick'");
    phbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cpb, "method 'onClick'");
    cpbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lwq, "method 'onClick'");
    lwqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flzq, "method 'onClick'");
    flzqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeDongTaiFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vp = null;
    target.titleTs = null;
    target.appbar = null;
    target.ivFb2 = null;
    target.ivFb = null;

    // Removing the listeners means the views no longer hold callbacks into the fragment.
    ivFb2View.setOnClickListener(null);
    ivFb2View = null;
    liushangjiView.setOnClickListener(null);
    liushangjiView = null;
    phbView.setOnClickListener(null);
    phbView = null;
    cpbView.setOnClickListener(null);
    cpbView = null;
    lwqView.setOnClickListener(null);
    lwqView = null;
    flzqView.setOnClickListener(null);
    flzqView = null;
  }
}
