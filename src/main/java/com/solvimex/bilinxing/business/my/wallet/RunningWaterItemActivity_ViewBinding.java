/*
 * Connects RunningWaterItemActivity's two time labels, its list and its refresh layout to views in
 * a root view. Its start, end and filter views all forward their clicks to the single
 * onViewClicked handler through debouncing listeners. unbind clears the fields and listeners and
 * may run only once.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RunningWaterItemActivity_ViewBinding implements Unbinder {
  private RunningWaterItemActivity target;

  private View viewLlQ;

  private View viewLlZ;

  private View viewTvSx;

  public RunningWaterItemActivity_ViewBinding(RunningWaterItemActivity target) {
    // The activity's decor view is the search root, so every id below must exist in its layout.
    this(target, target.getWindow().getDecorView());
  }

  public RunningWaterItemActivity_ViewBinding(final RunningWaterItemActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the message names the
    // field.
    target.tvQsj = Utils.findRequiredViewAsType(source, R.id.tv_qsj, "field 'tvQsj'", TextView.class);
    target.tvZsj = Utils.findRequiredViewAsType(source, R.id.tv_zsj, "field 'tvZsj'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_q, "method 'onViewClicked'");
    // The clickable views are kept in fields only so that unbind can detach their listeners.
    viewLlQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_z, "method 'onViewClicked'");
    viewLlZ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The filter view shares the handler, which tells the three views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_sx, "method 'onViewClicked'");
    viewTvSx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RunningWaterItemActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQsj = null;
    target.tvZsj = null;
    target.list = null;
    target.srl = null;

    // Detaching the listeners drops their references to the activity once it is unbound.
    viewLlQ.setOnClickListener(null);
    viewLlQ = null;
    viewLlZ.setOnClickListener(null);
    viewLlZ = null;
    viewTvSx.setOnClickListener(null);
    viewTvSx = null;
  }
}
