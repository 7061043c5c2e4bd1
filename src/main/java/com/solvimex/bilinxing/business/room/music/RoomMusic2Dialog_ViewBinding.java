/*
 * Binds RoomMusic2Dialog's view fields to the inflated layout and routes clicks on tv_tjbfx,
 * tv_qbtj and iv_fanhui to its onViewClicked, using ButterKnife's required-view lookups. The
 * constructor fills each field and installs the listeners, and unbind undoes that once. The three
 * stored View references exist so unbind can detach the listeners.
 */
package com.solvimex.bilinxing.business.room.music;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.WaveView;

public class RoomMusic2Dialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private RoomMusic2Dialog target;

  private View tvTjbfxView;

  private View tvQbtjView;

  private View fanhuiView;

  public RoomMusic2Dialog_ViewBinding(RoomMusic2Dialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // string names the field in that error.
    target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.tv_tjbfx, "field 'tvTjbfx' and method 'onViewClicked'");
    target.tvTjbfx = Utils.castView(view, R.id.tv_tjbfx, "field 'tvTjbfx'", TextView.class);
    tvTjbfxView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_sm'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qbtj, "field 'tvQbtj' and method 'onViewClicked'");
    target.tvQbtj = Utils.castView(view, R.id.tv_qbtj, "field 'tvQbtj'", TextView.class);
    tvQbtjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", RelativeLayout.class);
    // Only a listener is bound here; the dialog keeps no field for iv_fanhui.
    view = Utils.findRequiredView(source, R.id.iv_fanhui, "method 'onViewClicked'");
    fanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomMusic2Dialog target = this.target;
    // Refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's scan callback checks tvTjbfx for null and stops early, so nulling it here keeps
    // a late callback from touching released views.
    target.wave = null;
    target.tvTjbfx = null;
    target.tv_sm = null;
    target.ll1 = null;
    target.tvQbtj = null;
    target.rcy = null;
    target.ll2 = null;

    // Detaching the listeners stops the views from calling back into the dialog after unbinding.
    tvTjbfxView.setOnClickListener(null);
    tvTjbfxView = null;
    tvQbtjView.setOnClickListener(null);
    tvQbtjView = null;
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
