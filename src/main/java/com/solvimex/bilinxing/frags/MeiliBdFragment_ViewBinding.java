/*
 * Injects MeiliBdFragment's views and routes taps on its three tab labels to onViewClicked. The
 * tabs are both fields and click targets, so each is found once, cast to TextView, stored on the
 * fragment and given a debouncing listener. The title bar and pager are only fields. unbind clears
 * the fragment's fields first and then detaches the listeners.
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

public class MeiliBdFragment_ViewBinding implements Unbinder {
  private MeiliBdFragment target;

  /**
   * Separate references to the tab views, so that unbind can still remove their listeners after
   * the fragment's own fields are set to null.
   */
  private View tvMlbdRbView;

  private View tvMlbdZbView;

  private View tvMlbdZbsView;

  public MeiliBdFragment_ViewBinding(final MeiliBdFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_mlbd_rb, "field 'tvMlbdRb' and method 'onViewClicked'");
    // castView throws if the view under this id is not a TextView, and names the field in the
    // message.
    target.tvMlbdRb = Utils.castView(view, R.id.tv_mlbd_rb, "field 'tvMlbdRb'", TextView.class);
    tvMlbdRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mlbd_zb, "field 'tvMlbdZb' and method 'onViewClicked'");
    target.tvMlbdZb = Utils.castView(view, R.id.tv_mlbd_zb, "field 'tvMlbdZb'", TextView.class);
    tvMlbdZbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mlbd_zbs, "field 'tvMlbdZbs' and method 'onViewClicked'");
    target.tvMlbdZbs = Utils.castView(view, R.id.tv_mlbd_zbs, "field 'tvMlbdZbs'", TextView.class);
    tvMlbdZbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, since these views
    // take no click listener.
    target.titBar = Utils.findRequiredViewAsType(source, R.id.tit_bar, "field 'titBar'", RelativeLayout.class);
    target.viewpagers = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpagers'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MeiliBdFragment target = this.target;
    // Only one unbind is allowed: afterwards target is null, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMlbdRb = null;
    target.tvMlbdZb = null;
    target.tvMlbdZbs = null;
    target.titBar = null;
    target.viewpagers = null;

    tvMlbdRbView.setOnClickListener(null);
    tvMlbdRbView = null;
    tvMlbdZbView.setOnClickListener(null);
    tvMlbdZbView = null;
    tvMlbdZbsView.setOnClickListener(null);
    tvMlbdZbsView = null;
  }
}
