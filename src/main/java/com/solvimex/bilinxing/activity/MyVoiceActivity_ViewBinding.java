/*
 * Connects MyVoiceActivity's annotated fields to views in its layout, routes clicks on four of
 * them to onViewClicked, and undoes all of it in unbind. The constructor looks up each view by id
 * and casts it to the field's type. It also keeps each clicked view so that its listener can be
 * removed later. unbind may be called only once, and afterwards the activity's view fields are
 * null.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MyVoiceActivity_ViewBinding implements Unbinder {
  private MyVoiceActivity target;

  private View ivLyClickView;
  private View ivCxClickView;
  private View ivShitClickView;
  private View checkedClickView;

  @UiThread
  public MyVoiceActivity_ViewBinding(MyVoiceActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVoiceActivity_ViewBinding(final MyVoiceActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has a different type; the quoted
    // text names the field in that message.
    target.src = Utils.findRequiredViewAsType(source, R.id.src, "field 'src'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLy = Utils.findRequiredViewAsType(source, R.id.tv_ly, "field 'tvLy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ly, "field 'ivLy' and method 'onViewClicked'");
    target.ivLy = Utils.castView(view, R.id.iv_ly, "field 'ivLy'", ImageView.class);
    ivLyClickView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cx, "field 'ivCx' and method 'onViewClicked'");
    target.ivCx = Utils.castView(view, R.id.iv_cx, "field 'ivCx'", ImageView.class);
    ivCxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shit, "field 'ivShit' and method 'onViewClicked'");
    target.ivShit = Utils.castView(view, R.id.iv_shit, "field 'ivShit'", ImageView.class);
    ivShitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCl = Utils.findRequiredViewAsType(source, R.id.tv_cl, "field 'tvCl'", TextView.class);
    target.tvSt = Utils.findRequiredViewAsType(source, R.id.tv_st, "field 'tvSt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_check, "field 'checkedTv' and method 'onViewClicked'");
    target.checkedTv = Utils.castView(view, R.id.voice_check, "field 'checkedTv'", CheckedTextView.class);
    checkedClickView = view;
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
    MyVoiceActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's handler and callbacks check these nulled fields to detect teardown.
    target.src = null;
    target.tvTime = null;
    target.tvLy = null;
    target.ivLy = null;
    target.ivCx = null;
    target.ivShit = null;
    target.tvCl = null;
    target.tvSt = null;
    target.checkedTv = null;

    // Listeners are removed so that the views no longer refer back to the activity.
    ivLyClickView.setOnClickListener(null);
    ivLyClickView = null;
    ivCxClickView.setOnClickListener(null);
    ivCxClickView = null;
    ivShitClickView.setOnClickListener(null);
    ivShitClickView = null;
    checkedClickView.setOnClickListener(null);
    checkedClickView = null;
  }
}
