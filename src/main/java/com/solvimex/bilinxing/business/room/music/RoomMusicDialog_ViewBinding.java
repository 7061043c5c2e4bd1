/*
 * Binds RoomMusicDialog's four view fields and routes clicks on iv_bf, iv_fanhui, iv_syq, iv_xyq
 * and tv_tjbfx to its onViewClicked, using ButterKnife's required-view lookups. Each clicked View
 * is kept so unbind can remove its listener. iv_bf is both a field and a click target; the other
 * four click targets have no field on the dialog.
 */
package com.solvimex.bilinxing.business.room.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomMusicDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private RoomMusicDialog target;

  private View ivBfView;

  private View fanhuiView;

  private View syqView;

  private View xyqView;

  private View tvTjbfxView;

  public RoomMusicDialog_ViewBinding(RoomMusicDialog target, View source) {
    this.target = target;

    View view;
    // These lookups throw when an id is missing or has the wrong type, naming the field from the
    // string.
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    target.tvMusicUser = Utils.findRequiredViewAsType(source, R.id.tv_music_user, "field 'tvMusicUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bf, "field 'ivBf' and method 'onViewClicked'");
    target.ivBf = Utils.castView(view, R.id.iv_bf, "field 'ivBf'", ImageView.class);
    ivBfView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits double play requests from
    // iv_bf.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    // From here on, each lookup only installs a listener, because the dialog has no field for
    // these views.
    view = Utils.findRequiredView(source, R.id.iv_fanhui, "method 'onViewClicked'");
    fanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_syq, "method 'onViewClicked'");
    syqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xyq, "method 'onViewClicked'");
    xyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjbfx, "method 'onViewClicked'");
    tvTjbfxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomMusicDialog target = this.target;
    // Refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any dialog code that touches these fields sees null.
    target.tvMusicName = null;
    target.tvMusicUser = null;
    target.ivBf = null;
    target.rcv = null;

    // Removing each listener stops the views from calling onViewClicked on a dialog that has been
    // unbound.
    ivBfView.setOnClickListener(null);
    ivBfView = null;
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
    syqView.setOnClickListener(null);
    syqView = null;
    xyqView.setOnClickListener(null);
    xyqView = null;
    tvTjbfxView.setOnClickListener(null);
    tvTjbfxView = null;
  }
}
