/*
 * Binds PublishWhisperDialog's refresh image and list to its fields. It routes clicks on the
 * refresh image and on the confirm text to onViewClicked, and keeps each clicked view so that
 * unbind can detach its listener. unbind clears the fields and listeners and may be called only
 * once.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PublishWhisperDialog_ViewBinding implements Unbinder {
  private PublishWhisperDialog target;

  private View ivRefreshView;

  private View tvConfirmView;

  @UiThread
  public PublishWhisperDialog_ViewBinding(PublishWhisperDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout, so both the field and its click
    // route fail when binding rather than later.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    // The debouncing listener passes one click through and drops further clicks until it has reset
    // on the main thread, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishWhisperDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRefresh = null;
    target.recyclerview = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the released dialog.
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
