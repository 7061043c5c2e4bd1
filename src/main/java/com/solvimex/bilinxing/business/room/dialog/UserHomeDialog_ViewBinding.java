/*
 * Wires UserHomeDialog's clickable views to its onViewClicked method. It looks up 18 views by id
 * in source and gives each a DebouncingOnClickListener that forwards the tapped view to
 * onViewClicked. None of these views is stored on the dialog, so the dialog has no fields to set
 * or clear here. Each view is kept in a private field so unbind can detach its listener. unbind
 * may run only once.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class UserHomeDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a null value makes a second unbind throw.
   */
  private UserHomeDialog target;

  /**
   * Each of the 18 View fields exists only so unbind can detach that view's listener.
   */
  private View tvXdView;

  private View tvJbView;

  private View tvDsView;

  private View tvZyView;

  private View tvAttaView;

  private View tvGzView;

  private View tvJmView;

  private View tvBxmView;

  private View tvTcView;

  private View tvJyView;

  private View tvXmView;

  private View tvTuichuView;

  private View ivUserView;

  private View ivZdlView;

  private View ivJzYdView;

  private View tvCpNumView;

  private View ivUsZView;

  private View tvLaheiView;

  /**
   * All 18 lookups use findRequiredView, so the constructor throws as soon as any id is missing
   * from source, and the remaining listeners are not attached.
   */
  public UserHomeDialog_ViewBinding(UserHomeDialog target, View source) {
    this.target = target;

    // One local variable is reused for every lookup; each value is copied into its own field
    // before the next assignment.
    View view;
    // The message names only the method, because no dialog field is bound to this view.
    view = Utils.findRequiredView(source, R.id.tv_xd, "method 'onViewClicked'");
    tvXdView = view;
    // Every listener forwards the view it received, so onViewClicked can tell the 18 views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jb, "method 'onViewClicked'");
    tvJbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ds, "method 'onViewClicked'");
    tvDsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zy, "method 'onViewClicked'");
    tvZyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id is tvAtta, in camelCase, unlike the snake_case ids around it.
    view = Utils.findRequiredView(source, R.id.tvAtta, "method 'onViewClicked'");
    tvAttaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gz, "method 'onViewClicked'");
    tvGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jm, "method 'onViewClicked'");
    tvJmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bxm, "method 'onViewClicked'");
    tvBxmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tc, "method 'onViewClicked'");
    tvTcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jy, "method 'onViewClicked'");
    tvJyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xm, "method 'onViewClicked'");
    tvXmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as above; only the id and the stored field change.
    view = Utils.findRequiredView(source, R.id.tv_tuichu, "method 'onViewClicked'");
    tvTuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Image views such as iv_user are wired the same way as the text views.
    view = Utils.findRequiredView(source, R.id.iv_user, "method 'onViewClicked'");
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zdl, "method 'onViewClicked'");
    ivZdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jz_yd, "method 'onViewClicked'");
    ivJzYdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cp_num, "method 'onViewClicked'");
    tvCpNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_us_z, "method 'onViewClicked'");
    ivUsZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_lahei is the last of the 18 lookups.
    view = Utils.findRequiredView(source, R.id.tv_lahei, "method 'onViewClicked'");
    tvLaheiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only target is checked; the view fields are assumed to still be set because the constructor
    // filled them all.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No local copy is needed, since no dialog fields are cleared after this point.
    target = null;

    // Detaching each listener removes the view's path back to the dialog; the views are then
    // dropped in the same order they were bound.
    tvXdView.setOnClickListener(null);
    tvXdView = null;
    tvJbView.setOnClickListener(null);
    tvJbView = null;
    tvDsView.setOnClickListener(null);
    tvDsView = null;
    tvZyView.setOnClickListener(null);
    tvZyView = null;
    tvAttaView.setOnClickListener(null);
    tvAttaView = null;
    tvGzView.setOnClickListener(null);
    tvGzView = null;
    tvJmView.setOnClickListener(null);
    tvJmView = null;
    tvBxmView.setOnClickListener(null);
    tvBxmView = null;
    tvTcView.setOnClickListener(null);
    tvTcView = null;
    tvJyView.setOnClickListener(null);
    tvJyView = null;
    tvXmView.setOnClickListener(null);
    tvXmView = null;
    tvTuichuView.setOnClickListener(null);
    tvTuichuView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    ivZdlView.setOnClickListener(null);
    ivZdlView = null;
    ivJzYdView.setOnClickListener(null);
    ivJzYdView = null;
    tvCpNumView.setOnClickListener(null);
    tvCpNumView = null;
    ivUsZView.setOnClickListener(null);
    ivUsZView = null;
    tvLaheiView.setOnClickListener(null);
    tvLaheiView = null;
  }
}
