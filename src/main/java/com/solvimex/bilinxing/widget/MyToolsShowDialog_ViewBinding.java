/*
 * Binds a MyToolsShowDialog to its layout. It looks up the name, image, count, message and confirm
 * views by id, stores each in the dialog, and sends confirm clicks to onViewClicked through a
 * debouncing listener. unbind reverses this by clearing the fields and the listener, and it may be
 * called only once.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MyToolsShowDialog_ViewBinding implements Unbinder {
  private MyToolsShowDialog target;

  private View tvQdView;

  public MyToolsShowDialog_ViewBinding(MyToolsShowDialog target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    // tv_num must exist in this layout even though the dialog never writes to it, because a
    // missing required id throws.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qd, "field 'tvQd' and method 'onViewClicked'");
    target.tvQd = Utils.castView(view, R.id.tv_qd, "field 'tvQd'", TextView.class);
    tvQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyToolsShowDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivGift = null;
    target.tvNum = null;
    target.tvSign = null;
    target.tvQd = null;

    // Detaching the listener stops the confirm view from keeping the dialog reachable.
    tvQdView.setOnClickListener(null);
    tvQdView = null;
  }
}
