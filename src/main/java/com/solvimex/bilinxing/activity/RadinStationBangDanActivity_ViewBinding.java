/*
 * Finds twelve views under a root view by resource id, stores them into fields of
 * RadinStationBangDanActivity, and sends clicks on five text views to the activity's one
 * onViewClicked method. The constructor does all lookups and listener wiring in one pass. unbind
 * must then be called once to clear the activity's fields and detach the listeners; a second call
 * throws. The five clicked views are also kept here, so unbind can still reach them after the
 * activity's own fields have been nulled.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class RadinStationBangDanActivity_ViewBinding implements Unbinder {
  private RadinStationBangDanActivity target;

  /**
   * Holds the clicked view only so unbind can remove its listener; each of the five fields below
   * does the same for its own view.
   */
  private View tvGxzbClick;

  private View tvMlzbClick;

  private View tvRbClick;

  private View tvZbClick;

  private View tvGxbClick;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set, or
   * the first required lookup throws.
   */
  public RadinStationBangDanActivity_ViewBinding(RadinStationBangDanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RadinStationBangDanActivity_ViewBinding(final RadinStationBangDanActivity target,
      View source) {
    this.target = target;

    // The quoted description is used only in the IllegalStateException thrown when the id is
    // absent or the view is not a TitleBar.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    View view;
    // A single lookup serves both the field and the listener, and the description names both so a
    // failure message points at each use.
    view = Utils.findRequiredView(source, R.id.tv_gxzb, "field 'tvGxzb' and method 'onViewClicked'");
    target.tvGxzb = Utils.castView(view, R.id.tv_gxzb, "field 'tvGxzb'", TextView.class);
    tvGxzbClick = view;
    // Each listener passes the clicked view through, so onViewClicked has to tell the five sources
    // apart by their ids; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mlzb, "field 'tvMlzb' and method 'onViewClicked'");
    target.tvMlzb = Utils.castView(view, R.id.tv_mlzb, "field 'tvMlzb'", TextView.class);
    tvMlzbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpagers = Utils.findRequiredViewAsType(source, R.id.viewpagers, "field 'viewpagers'", ViewPager.class);
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_rb, "field 'tvRb' and method 'onViewClicked'");
    target.tvRb = Utils.castView(view, R.id.tv_rb, "field 'tvRb'", TextView.class);
    tvRbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRb = Utils.findRequiredViewAsType(source, R.id.iv_rb, "field 'ivRb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_zb, "field 'tvZb' and method 'onViewClicked'");
    target.tvZb = Utils.castView(view, R.id.tv_zb, "field 'tvZb'", TextView.class);
    tvZbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZb = Utils.findRequiredViewAsType(source, R.id.iv_zb, "field 'ivZb'", ImageView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_gxb, "field 'tvGxb' and method 'onViewClicked'");
    target.tvGxb = Utils.castView(view, R.id.tv_gxb, "field 'tvGxb'", TextView.class);
    tvGxbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGxb = Utils.findRequiredViewAsType(source, R.id.iv_gxb, "field 'ivGxb'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads and nulls the target before any other clearing, so a repeated unbind fails at the null
    // check instead of clearing things twice.
    RadinStationBangDanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvGxzb = null;
    target.tvMlzb = null;
    target.viewpagers = null;
    target.imgBj = null;
    target.tvRb = null;
    target.ivRb = null;
    target.tvZb = null;
    target.ivZb = null;
    target.lin = null;
    target.tvGxb = null;
    target.ivGxb = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    tvGxzbClick.setOnClickListener(null);
    tvGxzbClick = null;
    tvMlzbClick.setOnClickListener(null);
    tvMlzbClick = null;
    tvRbClick.setOnClickListener(null);
    tvRbClick = null;
    tvZbClick.setOnClickListener(null);
    tvZbClick = null;
    tvGxbClick.setOnClickListener(null);
    tvGxbClick = null;
  }
}
