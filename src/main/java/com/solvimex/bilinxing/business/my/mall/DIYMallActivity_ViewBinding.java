/*
 * Looks up the activity's views under a root view, stores them into the activity's fields, and
 * sends clicks on seven views to the activity's single onViewClicked handler. The constructor does
 * all lookups and listener wiring in one pass. unbind reverses this by nulling the activity's
 * fields and detaching each listener. Each instance is used once: it is built on the UI thread
 * after the layout is in place, and unbind may be called at most once.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DIYMallActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity. It is null after unbind and doubles as the
   * already-cleared marker.
   */
  private DIYMallActivity target;

  /**
   * Each *ClickView field keeps the view a listener was attached to, so unbind can detach it even
   * after the activity's own field has been cleared.
   */
  private View tvType1ClickView;

  private View tvType2ClickView;

  private View tvZsClickView;

  private View tvGmClickView;

  private View tvLjzbClickView;

  private View tvQxzbClickView;

  /**
   * This view has no field on the activity, so this reference is the only way unbind can reach its
   * listener.
   */
  private View tvRiClickView;

  /**
   * Uses the window's decor view as the search root. It must run after the activity's content view
   * is set, or the required lookups throw.
   */
  @UiThread
  public DIYMallActivity_ViewBinding(DIYMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DIYMallActivity_ViewBinding(final DIYMallActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted string names the field in that error.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.ivUsTs = Utils.findRequiredViewAsType(source, R.id.iv_us_ts, "field 'ivUsTs'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    View view;
    // Views that are both stored and clickable are found once, cast for the field, and the same
    // view is reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_type_1, "field 'tvType1' and method 'onViewClicked'");
    target.tvType1 = Utils.castView(view, R.id.tv_type_1, "field 'tvType1'", TextView.class);
    tvType1ClickView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once. The handler tells views apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_2, "field 'tvType2' and method 'onViewClicked'");
    target.tvType2 = Utils.castView(view, R.id.tv_type_2, "field 'tvType2'", TextView.class);
    tvType2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_zs, "field 'tvZs' and method 'onViewClicked'");
    target.tvZs = Utils.castView(view, R.id.tv_zs, "field 'tvZs'", TextView.class);
    tvZsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gm, "field 'tvGm' and method 'onViewClicked'");
    target.tvGm = Utils.castView(view, R.id.tv_gm, "field 'tvGm'", TextView.class);
    tvGmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ljzb, "field 'tvLjzb' and method 'onViewClicked'");
    target.tvLjzb = Utils.castView(view, R.id.tv_ljzb, "field 'tvLjzb'", TextView.class);
    tvLjzbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_qxzb, "field 'tvQxzb' and method 'onViewClicked'");
    target.tvQxzb = Utils.castView(view, R.id.tv_qxzb, "field 'tvQxzb'", TextView.class);
    tvQxzbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only; no activity field is assigned for this id.
    view = Utils.findRequiredView(source, R.id.tv_ri, "method 'onViewClicked'");
    tvRiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the rest of the method can still
    // null the activity's views.
    DIYMallActivity target = this.target;
    // A second unbind fails here, before it can hit the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.ivUsTs = null;
    target.titleBar = null;
    target.vp = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.rl = null;
    target.rl1 = null;
    target.rl2 = null;
    target.fl = null;
    target.imgBj = null;
    target.tvZs = null;
    target.tvGm = null;
    target.tvLjzb = null;
    target.title = null;
    target.tvQxzb = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    tvType1ClickView.setOnClickListener(null);
    tvType1ClickView = null;
    tvType2ClickView.setOnClickListener(null);
    tvType2ClickView = null;
    tvZsClickView.setOnClickListener(null);
    tvZsClickView = null;
    tvGmClickView.setOnClickListener(null);
    tvGmClickView = null;
    tvLjzbClickView.setOnClickListener(null);
    tvLjzbClickView = null;
    tvQxzbClickView.setOnClickListener(null);
    tvQxzbClickView = null;
    tvRiClickView.setOnClickListener(null);
    tvRiClickView = null;
  }
}
