/*
 * Connects ChuiZiGouMaiDialog's annotated fields to views in the inflated layout and sends clicks
 * to its onViewClicked. The constructor resolves each id with Utils.findRequiredView or
 * findRequiredViewAsType. These fail at once, naming the quoted field, when an id is missing or
 * has the wrong view type. The five clickable views are kept in this object so unbind can detach
 * their listeners. unbind also clears the dialog's view fields so it no longer holds the views.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ChuiZiGouMaiDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as released.
   */
  private ChuiZiGouMaiDialog target;

  /**
   * Clicked views are kept only so unbind can remove their listeners.
   */
  private View tvJianView;
  private View tvJiaView;
  private View tvJiageView;
  private View tvQuxiaoView;
  private View tvQuerenView;

  public ChuiZiGouMaiDialog_ViewBinding(ChuiZiGouMaiDialog target, View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Views that also get a listener are found as plain Views first, so the same reference can be
    // cast for the field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_jian, "field 'tvJian' and method 'onViewClicked'");
    target.tvJian = Utils.castView(view, R.id.tv_jian, "field 'tvJian'", TextView.class);
    tvJianView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables after a handled
    // click, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jia, "field 'tvJia' and method 'onViewClicked'");
    target.tvJia = Utils.castView(view, R.id.tv_jia, "field 'tvJia'", TextView.class);
    tvJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage' and method 'onViewClicked'");
    target.tvJiage = Utils.castView(view, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    tvJiageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYonghuzuanshi = Utils.findRequiredViewAsType(source, R.id.tv_yonghuzuanshi, "field 'tvYonghuzuanshi'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", TextView.class);
    tvQuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queren, "field 'tvQueren' and method 'onViewClicked'");
    target.tvQueren = Utils.castView(view, R.id.tv_queren, "field 'tvQueren'", TextView.class);
    tvQuerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl1, rl2, rl3, tvNum, imgIcon, tvTitle, editNumber and tvYonghuzuanshi are bound for field
    // access only and get no listener.
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChuiZiGouMaiDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvJian = null;
    target.editNumber = null;
    target.tvJia = null;
    target.rl1 = null;
    target.tvJiage = null;
    target.tvYonghuzuanshi = null;
    target.rl2 = null;
    target.tvQuxiao = null;
    target.tvQueren = null;
    target.rl3 = null;

    // Each listener holds the dialog through target, so removing it stops the views from keeping
    // the dialog reachable.
    tvJianView.setOnClickListener(null);
    tvJianView = null;
    tvJiaView.setOnClickListener(null);
    tvJiaView = null;
    tvJiageView.setOnClickListener(null);
    tvJiageView = null;
    tvQuxiaoView.setOnClickListener(null);
    tvQuxiaoView = null;
    tvQuerenView.setOnClickListener(null);
    tvQuerenView = null;
  }
}
