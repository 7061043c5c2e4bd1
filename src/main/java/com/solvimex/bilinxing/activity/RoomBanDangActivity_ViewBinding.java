/*
 * Binds the activity's views by id from the decor view or a supplied root: background image, title
 * bar, both tab labels, both type labels with their indicator images, and the pager. The four
 * labels also get debouncing click listeners that forward to onViewClicked, and their views are
 * kept here so unbind can remove those listeners. unbind clears every bound field and listener,
 * and throws IllegalStateException when called a second time.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class RoomBanDangActivity_ViewBinding implements Unbinder {
  private RoomBanDangActivity target;

  private View tvGxzb;

  private View tvMlzb;

  private View tvRb;

  private View tvZb;

  public RoomBanDangActivity_ViewBinding(RoomBanDangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomBanDangActivity_ViewBinding(final RoomBanDangActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if an id is missing or the view is not of the expected
    // class, with the quoted field name in the message.
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    // Each clickable view is fetched once, cast for the activity field and kept untyped here for
    // unbind; the same steps repeat for the other three labels.
    view = Utils.findRequiredView(source, R.id.tv_gxzb, "field 'tvGxzb' and method 'onViewClicked'");
    target.tvGxzb = Utils.castView(view, R.id.tv_gxzb, "field 'tvGxzb'", TextView.class);
    tvGxzb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mlzb, "field 'tvMlzb' and method 'onViewClicked'");
    target.tvMlzb = Utils.castView(view, R.id.tv_mlzb, "field 'tvMlzb'", TextView.class);
    tvMlzb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rb, "field 'tvRb' and method 'onViewClicked'");
    target.tvRb = Utils.castView(view, R.id.tv_rb, "field 'tvRb'", TextView.class);
    tvRb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRb = Utils.findRequiredViewAsType(source, R.id.iv_rb, "field 'ivRb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_zb, "field 'tvZb' and method 'onViewClicked'");
    target.tvZb = Utils.castView(view, R.id.tv_zb, "field 'tvZb'", TextView.class);
    tvZb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZb = Utils.findRequiredViewAsType(source, R.id.iv_zb, "field 'ivZb'", ImageView.class);
    target.viewpagers = Utils.findRequiredViewAsType(source, R.id.viewpagers, "field 'viewpagers'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RoomBanDangActivity target = this.target;
    // target is set to null right after this check, so any repeated unbind reaches the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBj = null;
    target.title = null;
    target.tvGxzb = null;
    target.tvMlzb = null;
    target.tvRb = null;
    target.ivRb = null;
    target.tvZb = null;
    target.ivZb = null;
    target.viewpagers = null;

    // Removing the listeners means the views no longer hold the anonymous classes that refer back
    // to the released activity.
    tvGxzb.setOnClickListener(null);
    tvGxzb = null;
    tvMlzb.setOnClickListener(null);
    tvMlzb = null;
    tvRb.setOnClickListener(null);
    tvRb = null;
    tvZb.setOnClickListener(null);
    tvZb = null;
  }
}
