/*
 * Connects RunningWaterActivity's annotated fields and tab click handler to views inside a root
 * view, and undoes that connection in unbind. The one-argument constructor uses the activity
 * window's decor view as the root. Both tab containers forward their clicks to onViewClicked
 * through debouncing listeners.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RunningWaterActivity_ViewBinding implements Unbinder {
  private RunningWaterActivity target;

  private View viewLlYue1;

  private View viewLlYue2;

  public RunningWaterActivity_ViewBinding(RunningWaterActivity target) {
    // The activity's whole window is searched, so every bound id must exist in its layout.
    this(target, target.getWindow().getDecorView());
  }

  public RunningWaterActivity_ViewBinding(final RunningWaterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of a different type, and
    // the message names the field.
    target.tvNumLs = Utils.findRequiredViewAsType(source, R.id.tv_num_ls, "field 'tvNumLs'", TextView.class);
    target.tvYue1 = Utils.findRequiredViewAsType(source, R.id.tv_yue_1, "field 'tvYue1'", TextView.class);
    target.ivYue1 = Utils.findRequiredViewAsType(source, R.id.iv_yue_1, "field 'ivYue1'", ImageView.class);
    target.tvYue2 = Utils.findRequiredViewAsType(source, R.id.tv_yue_2, "field 'tvYue2'", TextView.class);
    target.ivYue2 = Utils.findRequiredViewAsType(source, R.id.iv_yue_2, "field 'ivYue2'", ImageView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_yue_1, "method 'onViewClicked'");
    // A reference is kept so unbind can remove the listener later.
    viewLlYue1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yue_2, "method 'onViewClicked'");
    viewLlYue2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RunningWaterActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumLs = null;
    target.tvYue1 = null;
    target.ivYue1 = null;
    target.tvYue2 = null;
    target.ivYue2 = null;
    target.rcy = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    viewLlYue1.setOnClickListener(null);
    viewLlYue1 = null;
    viewLlYue2.setOnClickListener(null);
    viewLlYue2 = null;
  }
}
