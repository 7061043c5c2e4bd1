/*
 * Connects six clickable views of MyMusicActivity to its OnClickView method. The constructor finds
 * each required view by id under the source view, stores it, and sets a DebouncingOnClickListener
 * that forwards the clicked view. unbind detaches every listener and drops the references, and it
 * may run only once.
 */
package com.solvimex.bilinxing.business.room.music;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MyMusicActivity_ViewBinding implements Unbinder {
  private MyMusicActivity target;

  /**
   * Each stored view is kept only so that unbind can remove its listener later.
   */
  private View view7f090ac1;

  private View view7f09010a;

  private View view7f0905a0;

  private View view7f090852;

  private View view7f090842;

  private View view7f0907e9;

  @UiThread
  public MyMusicActivity_ViewBinding(MyMusicActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMusicActivity_ViewBinding(final MyMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under the source view, and its message names
    // the handler method that needed the view.
    view = Utils.findRequiredView(source, R.id.searchbtn_music, "method 'OnClickView'");
    view7f090ac1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelbtn_music, "method 'OnClickView'");
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_music_ty, "method 'OnClickView'");
    view7f0905a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.prevbtn_player, "method 'OnClickView'");
    view7f090852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.playbtn_player, "method 'OnClickView'");
    view7f090842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextbtn_player, "method 'OnClickView'");
    view7f0907e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090ac1.setOnClickListener(null);
    view7f090ac1 = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f0905a0.setOnClickListener(null);
    view7f0905a0 = null;
    view7f090852.setOnClickListener(null);
    view7f090852 = null;
    view7f090842.setOnClickListener(null);
    view7f090842 = null;
    view7f0907e9.setOnClickListener(null);
    view7f0907e9 = null;
  }
}
