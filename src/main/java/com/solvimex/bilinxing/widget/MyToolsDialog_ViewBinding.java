/*
 * Connects a MyToolsDialog to its inflated layout. The constructor looks up every annotated view
 * by id, stores it in the dialog's fields and routes clicks on the minus, plus and confirm views
 * to onViewClicked. It keeps its own references to those three clickable views, so unbind can
 * detach their listeners and then drop every reference.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MyToolsDialog_ViewBinding implements Unbinder {
  private MyToolsDialog target;

  /**
   * Held only so unbind can clear this view's click listener.
   */
  private View ivJianView;

  private View ivJiaView;

  private View tvQdView;

  public MyToolsDialog_ViewBinding(MyToolsDialog target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong class, throws here with the field named in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_jian, "field 'ivJian' and method 'onViewClicked'");
    target.ivJian = Utils.castView(view, R.id.iv_jian, "field 'ivJian'", TextView.class);
    ivJianView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so two taps at once give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShinum = Utils.findRequiredViewAsType(source, R.id.tv_shinum, "field 'tvShinum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_jia, "field 'ivJia' and method 'onViewClicked'");
    target.ivJia = Utils.castView(view, R.id.iv_jia, "field 'ivJia'", TextView.class);
    ivJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    MyToolsDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivGift = null;
    target.tvNum = null;
    target.tvSign = null;
    target.ivJian = null;
    target.tvShinum = null;
    target.ivJia = null;
    target.tvQd = null;

    // Removing the listeners stops these views from holding on to the dialog.
    ivJianView.setOnClickListener(null);
    ivJianView = null;
    ivJiaView.setOnClickListener(null);
    ivJiaView = null;
    tvQdView.setOnClickListener(null);
    tvQdView = null;
  }
}
