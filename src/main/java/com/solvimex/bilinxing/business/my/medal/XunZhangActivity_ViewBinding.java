/*
 * Connects XunZhangActivity's view fields to the views with matching ids under a root view, and
 * sends clicks on iv_1, iv_2, iv_3, ll_xz_kg, tv_qdpeidai and ll to onViewClicked.
 * Utils.findRequiredView and castView throw when an id is missing or the view has the wrong type,
 * so the layout must contain every bound id. Each clickable view is also kept in a field, and
 * unbind uses those fields to null the activity's references and remove the listeners.
 */
package com.solvimex.bilinxing.business.my.medal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XunZhangActivity_ViewBinding implements Unbinder {
  private XunZhangActivity target;

  private View iv1Click;
  private View iv2Click;
  private View iv3Click;
  private View llXzKgClick;
  private View tvQdpeidaiClick;
  private View llClick;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * for the lookups to succeed.
   */
  public XunZhangActivity_ViewBinding(XunZhangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Clickable views are found once and then cast, stored and given a listener. The other views are
   * found and cast in a single call.
   */
  public XunZhangActivity_ViewBinding(final XunZhangActivity target, View source) {
    this.target = target;

    View view;
    target.ivUs = Utils.findRequiredViewAsType(source, R.id.iv_us, "field 'ivUs'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvXznum = Utils.findRequiredViewAsType(source, R.id.tv_xznum, "field 'tvXznum'", TextView.class);
    target.ivKg = Utils.findRequiredViewAsType(source, R.id.iv_kg, "field 'ivKg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", ImageView.class);
    iv1Click = view;
    // DebouncingOnClickListener ignores a click that follows too closely on another. The clicked
    // view is passed on, so onViewClicked's switch on id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv_2, "field 'iv2'", ImageView.class);
    iv2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv_3, "field 'iv3'", ImageView.class);
    iv3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.magTitle = Utils.findRequiredViewAsType(source, R.id.mag_title, "field 'magTitle'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_xz_kg, "field 'llXzKg' and method 'onViewClicked'");
    target.llXzKg = Utils.castView(view, R.id.ll_xz_kg, "field 'llXzKg'", LinearLayout.class);
    llXzKgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivSsBg = Utils.findRequiredViewAsType(source, R.id.iv_ss_bg, "field 'ivSsBg'", ImageView.class);
    target.ivXzBig = Utils.findRequiredViewAsType(source, R.id.iv_xz_big, "field 'ivXzBig'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvHx = Utils.findRequiredViewAsType(source, R.id.tv_hx, "field 'tvHx'", TextView.class);
    target.tvSm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tvSm'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_time_last = Utils.findRequiredViewAsType(source, R.id.tv_time_last, "field 'tv_time_last'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qdpeidai, "field 'tvQdpeidai' and method 'onViewClicked'");
    target.tvQdpeidai = Utils.castView(view, R.id.tv_qdpeidai, "field 'tvQdpeidai'", TextView.class);
    tvQdpeidaiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onViewClicked'");
    target.ll = Utils.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
    llClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * A second call throws, because target is cleared first. Every bound field on the activity is
   * set to null, and the listeners added in the constructor are removed.
   */
  @Override
  public void unbind() {
    XunZhangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUs = null;
    target.tvName = null;
    target.tvXznum = null;
    target.ivKg = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.magTitle = null;
    target.vp = null;
    target.llXzKg = null;
    target.ivSsBg = null;
    target.ivXzBig = null;
    target.tvTitle = null;
    target.tvSign = null;
    target.tvType = null;
    target.tvHx = null;
    target.tvSm = null;
    target.llTime = null;
    target.tvTime = null;
    target.tv_time_last = null;
    target.tvQdpeidai = null;
    target.ll = null;

    // Removing each listener drops the listener's hold on the activity, since every listener
    // refers to target.
    iv1Click.setOnClickListener(null);
    iv1Click = null;
    iv2Click.setOnClickListener(null);
    iv2Click = null;
    iv3Click.setOnClickListener(null);
    iv3Click = null;
    llXzKgClick.setOnClickListener(null);
    llXzKgClick = null;
    tvQdpeidaiClick.setOnClickListener(null);
    tvQdpeidaiClick = null;
    llClick.setOnClickListener(null);
    llClick = null;
  }
}
