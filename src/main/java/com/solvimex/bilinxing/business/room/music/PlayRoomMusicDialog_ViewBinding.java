/*
 * Connects PlayRoomMusicDialog's title text, seek bar and two image views to views under the given
 * root. Clicks on six views (iv_bf, iv_play_music_ty, iv_close, iv_caid, iv_syq and iv_xyq) go to
 * the single onViewClicked(View), which receives the clicked view so it can tell them apart. Each
 * of these listeners is a DebouncingOnClickListener. unbind clears the four fields, detaches all
 * six listeners and can run only once.
 */
package com.solvimex.bilinxing.business.room.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PlayRoomMusicDialog_ViewBinding implements Unbinder {
  private PlayRoomMusicDialog target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners; only ivBf and
   * ivPlayMusicTy are also stored on the dialog.
   */
  private View ivBfView;

  private View ivPlayMusicTyView;

  private View ivCloseView;

  private View ivCaidView;

  private View ivSyqView;

  private View ivXyqView;

  public PlayRoomMusicDialog_ViewBinding(final PlayRoomMusicDialog target, View source) {
    this.target = target;

    View view;
    target.tvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tvMusicTitle'", TextView.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", SeekBar.class);
    // One findRequiredView lookup serves both the click handler and, after castView to ImageView,
    // the dialog's ivBf field.
    view = Utils.findRequiredView(source, R.id.iv_bf, "field 'ivBf' and method 'onViewClicked'");
    target.ivBf = Utils.castView(view, R.id.iv_bf, "field 'ivBf'", ImageView.class);
    ivBfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_music_ty, "field 'ivPlayMusicTy' and method 'onViewClicked'");
    target.ivPlayMusicTy = Utils.castView(view, R.id.iv_play_music_ty, "field 'ivPlayMusicTy'", ImageView.class);
    ivPlayMusicTyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // iv_close, iv_caid, iv_syq and iv_xyq have no fields on the dialog; only their clicks are
    // bound, and this class alone holds the references.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_caid, "method 'onViewClicked'");
    ivCaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_syq, "method 'onViewClicked'");
    ivSyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xyq, "method 'onViewClicked'");
    ivXyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PlayRoomMusicDialog target = this.target;
    // target is read and cleared first, so a repeated unbind throws instead of touching the
    // dialog's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMusicTitle = null;
    target.seek = null;
    target.ivBf = null;
    target.ivPlayMusicTy = null;

    // Setting each listener to null means the views no longer hold a listener that refers to the
    // dialog after unbind.
    ivBfView.setOnClickListener(null);
    ivBfView = null;
    ivPlayMusicTyView.setOnClickListener(null);
    ivPlayMusicTyView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivCaidView.setOnClickListener(null);
    ivCaidView = null;
    ivSyqView.setOnClickListener(null);
    ivSyqView = null;
    ivXyqView.setOnClickListener(null);
    ivXyqView = null;
  }
}
