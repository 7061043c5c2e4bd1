/*
 * Generated binder for NewHomeFragment. Each view field is looked up by id and type-checked,
 * failing with the quoted field name if the view is missing. The three header images also get a
 * debouncing click listener that calls onViewClicked. The binder keeps its own references to those
 * three views so that unbind can detach their listeners. unbind nulls the fragment's fields,
 * removes the listeners and clears its references. A second call throws because target is already
 * null by then.
 */
package com.solvimex.bilinxing.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View ivPhbView;

  private View ivMyRoomView;

  private View ivSearchView;

  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MagicIndicator.class);
    // The lookup and the cast are separate steps so the same view can be stored in the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_phb, "field 'ivPhb' and method 'onViewClicked'");
    target.ivPhb = Utils.castView(view, R.id.iv_phb, "field 'ivPhb'", ImageView.class);
    ivPhbView = view;
    // The debouncing wrapper filters rapid repeat clicks before passing the tapped view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_wdfj, "field 'ivMyRoom' and method 'onViewClicked'");
    target.ivMyRoom = Utils.castView(view, R.id.iv_wdfj, "field 'ivMyRoom'", ImageView.class);
    ivMyRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_find, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_find, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above instead of clearing
    // fields twice.
    this.target = null;

    target.titleBar = null;
    target.ivPhb = null;
    target.vp = null;
    target.ll = null;
    target.ivMyRoom = null;
    target.ivSearch = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    ivPhbView.setOnClickListener(null);
    ivPhbView = null;
    ivMyRoomView.setOnClickListener(null);
    ivMyRoomView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
