/*
 * Connects RoomFragment's three tab labels, title bar and ViewPager to the views under a given
 * root, and routes clicks on the labels to onViewClicked. unbind clears all of it. The three label
 * views are kept privately only so their listeners can be removed later.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomFragment_ViewBinding implements Unbinder {
  private RoomFragment target;

  private View rbView;

  private View zbView;

  private View zbsView;

  public RoomFragment_ViewBinding(final RoomFragment target, View source) {
    this.target = target;

    View view;
    // Each label is both a field and a click target. findRequiredView throws if the id is absent,
    // and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_fjbd_rb, "field 'tvFjbdRb' and method 'onViewClicked'");
    target.tvFjbdRb = Utils.castView(view, R.id.tv_fjbd_rb, "field 'tvFjbdRb'", TextView.class);
    rbView = view;
    // The debouncing listener forwards one click to onViewClicked and drops further clicks until
    // the main thread has handled it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fjbd_zb, "field 'tvFjbdZb' and method 'onViewClicked'");
    target.tvFjbdZb = Utils.castView(view, R.id.tv_fjbd_zb, "field 'tvFjbdZb'", TextView.class);
    zbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fjbd_zbs, "field 'tvFjbdZbs' and method 'onViewClicked'");
    target.tvFjbdZbs = Utils.castView(view, R.id.tv_fjbd_zbs, "field 'tvFjbdZbs'", TextView.class);
    zbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tit_bar and viewpager are fields only and get no listener.
    view = Utils.findRequiredView(source, R.id.tit_bar, "field 'titBar'");
    target.titBar = Utils.castView(view, R.id.tit_bar, "field 'titBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'viewpagers'");
    target.viewpagers = Utils.castView(view, R.id.viewpager, "field 'viewpagers'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RoomFragment target = this.target;
    // unbind works once; a second call fails here because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFjbdRb = null;
    target.tvFjbdZb = null;
    target.tvFjbdZbs = null;
    target.titBar = null;
    target.viewpagers = null;

    // Removes the listeners, which capture the fragment, before dropping the views.
    rbView.setOnClickListener(null);
    rbView = null;
    zbView.setOnClickListener(null);
    zbView = null;
    zbsView.setOnClickListener(null);
    zbsView = null;
  }
}
