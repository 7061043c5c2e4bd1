/*
 * Binds seven of the fragment's view fields from its root view and attaches debounced click
 * listeners to three buttons that call the fragment's onViewClicked, then reverses both in unbind.
 * Construction must follow inflation of the fragment layout, since every lookup is required. The
 * fields set match the fragment's @BindView fields, with the imageView id stored into ivBg.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PropFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind reads it into a local, nulls it, then clears the fragment's
   * fields through the local.
   */
  private PropFragment target;

  private View tvBuyClickView;

  private View tvGiveClickView;

  private View ivMineClickView;

  /**
   * A missing id or a view of the wrong class makes the required lookups throw, naming the field
   * in the message.
   */
  @UiThread
  public PropFragment_ViewBinding(final PropFragment target, View source) {
    this.target = target;

    target.ivProp = Utils.findRequiredViewAsType(source, R.id.iv_prop, "field 'ivProp'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPropDesc = Utils.findRequiredViewAsType(source, R.id.tv_prop_desc, "field 'tvPropDesc'", TextView.class);
    target.tvPropDefault = Utils.findRequiredViewAsType(source, R.id.tv_prop_default, "field 'tvPropDefault'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'ivBg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    View view;
    // The buttons have no fragment field, so each found view is kept only in its click-view field
    // for later detachment.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give, "method 'onViewClicked'");
    tvGiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine, "method 'onViewClicked'");
    ivMineClickView = view;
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
    // After this runs the fragment's view fields are null, so fragment code, including pending
    // network callbacks, must not use them once unbound.
    PropFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProp = null;
    target.tvName = null;
    target.tvPropDesc = null;
    target.tvPropDefault = null;
    target.ivBg = null;
    target.recyclerView = null;
    target.srl = null;

    // Listeners are removed through the click views held here, so this works even though the
    // fragment's fields are already null.
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
    tvGiveClickView.setOnClickListener(null);
    tvGiveClickView = null;
    ivMineClickView.setOnClickListener(null);
    ivMineClickView = null;
  }
}
