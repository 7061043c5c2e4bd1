/*
 * Butter Knife view binding for XiaoHeiWuActivity. The constructor looks up each bound id in the
 * source view and assigns it to the activity's package-private field. It throws if a required view
 * is missing or has the wrong type. The rl_1 and rl_2 views also get click listeners that forward
 * to onViewClicked. unbind clears every field and both listeners, and may run only once.
 */
package com.solvimex.bilinxing.business.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class XiaoHeiWuActivity_ViewBinding implements Unbinder {
  private XiaoHeiWuActivity target;

  /**
   * Holds the rl_1 view so unbind can detach its listener; view7f0909a7 does the same for rl_2.
   */
  private View view7f0909a6;

  private View view7f0909a7;

  public XiaoHeiWuActivity_ViewBinding(XiaoHeiWuActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public XiaoHeiWuActivity_ViewBinding(final XiaoHeiWuActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
    // The untyped lookup is kept in a local because the same view is needed both for the typed
    // field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onViewClicked'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    view7f0909a6 = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    view7f0909a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Ids and field names do not match one to one: tv_l goes to tv2, tv_yy to tvW and tv_sj to
    // tvA, as declared in the activity's annotations.
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_l, "field 'tv2'", TextView.class);
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tvS'", TextView.class);
    target.rlS = Utils.findRequiredViewAsType(source, R.id.rl_s, "field 'rlS'", RelativeLayout.class);
    target.tvW = Utils.findRequiredViewAsType(source, R.id.tv_yy, "field 'tvW'", TextView.class);
    target.rlW = Utils.findRequiredViewAsType(source, R.id.rl_yy, "field 'rlW'", RelativeLayout.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvA'", TextView.class);
    target.rlA = Utils.findRequiredViewAsType(source, R.id.rl_sj, "field 'rlA'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    XiaoHeiWuActivity target = this.target;
    // target is nulled right after this check, so a second unbind hits the check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgTitle = null;
    target.rl1 = null;
    target.tv1 = null;
    target.rl2 = null;
    target.tv2 = null;
    target.tvS = null;
    target.rlS = null;
    target.tvW = null;
    target.rlW = null;
    target.tvA = null;
    target.rlA = null;
    target.list = null;
    target.srl = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view7f0909a6.setOnClickListener(null);
    view7f0909a6 = null;
    view7f0909a7.setOnClickListener(null);
    view7f0909a7 = null;
  }
}
