/*
 * Finds the fragment's required views in source and assigns them to its fields, throwing if any
 * view is missing or has the wrong type. Three text views also get debounced click listeners, and
 * all of them forward to the single target.onViewClicked, which receives the tapped view. unbind
 * nulls every field, detaches those listeners, and may run only once.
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

public class MoneyBdFragment_ViewBinding implements Unbinder {
  private MoneyBdFragment target;

  /**
   * The clickable views are held here, apart from target, so that unbind can still remove their
   * listeners after it has released target.
   */
  private View clickRb;
  private View clickZb;
  private View clickZbs;
  public MoneyBdFragment_ViewBinding(final MoneyBdFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.tv_fhbd_rb, "field 'tvFhbdRb' and method 'onViewClicked'");
    target.tvFhbdRb = Utils.castView(view, R.id.tv_fhbd_rb, "field 'tvFhbdRb'", TextView.class);
    clickRb = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fhbd_zb, "field 'tvFhbdZb' and method 'onViewClicked'");
    target.tvFhbdZb = Utils.castView(view, R.id.tv_fhbd_zb, "field 'tvFhbdZb'", TextView.class);
    clickZb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fhbd_zbs, "field 'tvFhbdZbs' and method 'onViewClicked'");
    target.tvFhbdZbs = Utils.castView(view, R.id.tv_fhbd_zbs, "field 'tvFhbdZbs'", TextView.class);
    clickZbs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titBar = Utils.findRequiredViewAsType(source, R.id.tit_bar, "field 'titBar'", RelativeLayout.class);
    target.viewpagers = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpagers'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MoneyBdFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFhbdRb = null;
    target.tvFhbdZb = null;
    target.tvFhbdZbs = null;
    target.titBar = null;
    target.viewpagers = null;

    // The listeners are detached so the views no longer hold the anonymous classes that reference
    // the fragment.
    clickRb.setOnClickListener(null);
    clickRb = null;
    clickZb.setOnClickListener(null);
    clickZb = null;
    clickZbs.setOnClickListener(null);
    clickZbs = null;
  }
}
