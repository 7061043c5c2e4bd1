/*
 * Connects the five option TextViews of InfoEditItem3Activity to its fields and sends their clicks
 * to onViewClicked; unbind undoes both. The two-argument constructor handles each id in turn: it
 * looks the view up in source, casts it to TextView, stores it in the target field and keeps a
 * reference so the listener can be removed later. The one-argument constructor searches the
 * activity window's decor view. unbind may run once; a second call throws IllegalStateException.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class InfoEditItem3Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private InfoEditItem3Activity target;

  /**
   * Kept only so unbind can detach the click listener from this view; the next four fields serve
   * the same purpose for the other options.
   */
  private View bmClickView;

  private View dsClickView;

  private View lazClickView;

  private View yhClickView;

  private View txClickView;

  public InfoEditItem3Activity_ViewBinding(InfoEditItem3Activity target) {
    // The decor view covers the whole activity window. The layout must already be set, because the
    // lookups below fail when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public InfoEditItem3Activity_ViewBinding(final InfoEditItem3Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_bm, "field 'tvBm' and method 'onViewClicked'");
    target.tvBm = Utils.castView(view, R.id.tv_bm, "field 'tvBm'", TextView.class);
    bmClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another debounced click
    // too quickly, then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ds, "field 'tvDs' and method 'onViewClicked'");
    target.tvDs = Utils.castView(view, R.id.tv_ds, "field 'tvDs'", TextView.class);
    dsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_laz, "field 'tvLaz' and method 'onViewClicked'");
    target.tvLaz = Utils.castView(view, R.id.tv_laz, "field 'tvLaz'", TextView.class);
    lazClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yh, "field 'tvYh' and method 'onViewClicked'");
    target.tvYh = Utils.castView(view, R.id.tv_yh, "field 'tvYh'", TextView.class);
    yhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tx, "field 'tvTx' and method 'onViewClicked'");
    target.tvTx = Utils.castView(view, R.id.tv_tx, "field 'tvTx'", TextView.class);
    txClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoEditItem3Activity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBm = null;
    target.tvDs = null;
    target.tvLaz = null;
    target.tvYh = null;
    target.tvTx = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable after unbind.
    bmClickView.setOnClickListener(null);
    bmClickView = null;
    dsClickView.setOnClickListener(null);
    dsClickView = null;
    lazClickView.setOnClickListener(null);
    lazClickView = null;
    yhClickView.setOnClickListener(null);
    yhClickView = null;
    txClickView.setOnClickListener(null);
    txClickView = null;
  }
}
