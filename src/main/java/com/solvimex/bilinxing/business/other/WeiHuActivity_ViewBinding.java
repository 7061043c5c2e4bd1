/*
 * Binds WeiHuActivity's message text and bottom image by ID and sends clicks on both the image and
 * rl_dissmiss to onViewClicked(View), which switches on the clicked view's ID. rl_dissmiss gets a
 * listener but no field. Both clickable views are kept so unbind can detach their listeners after
 * clearing the fields and the target.
 */
package com.solvimex.bilinxing.business.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class WeiHuActivity_ViewBinding implements Unbinder {
  private WeiHuActivity target;

  private View viewImgButtomWeihu;

  /**
   * Kept only to detach its listener on unbind, since the activity holds no field for this view.
   */
  private View viewRlDissmiss;

  public WeiHuActivity_ViewBinding(WeiHuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeiHuActivity_ViewBinding(final WeiHuActivity target, View source) {
    this.target = target;

    View view;
    target.tvShowMsg = Utils.findRequiredViewAsType(source, R.id.tv_show_msg, "field 'tvShowMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_buttom_weihu, "field 'imgButtomWeihu' and method 'onViewClicked'");
    target.imgButtomWeihu = Utils.castView(view, R.id.img_buttom_weihu, "field 'imgButtomWeihu'", ImageView.class);
    viewImgButtomWeihu = view;
    // The clicked view is passed through so onViewClicked can tell the two sources apart by ID.
    // Butterknife's debouncing listener drops further clicks until the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quoted text only names the method, since this view feeds no field.
    view = Utils.findRequiredView(source, R.id.rl_dissmiss, "method 'onViewClicked'");
    viewRlDissmiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeiHuActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowMsg = null;
    target.imgButtomWeihu = null;

    // Both listeners are removed so neither view can call back into a destroyed activity.
    viewImgButtomWeihu.setOnClickListener(null);
    viewImgButtomWeihu = null;
    viewRlDissmiss.setOnClickListener(null);
    viewRlDissmiss = null;
  }
}
