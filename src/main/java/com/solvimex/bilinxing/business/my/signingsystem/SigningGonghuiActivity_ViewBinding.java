/*
 * Attaches a SigningGonghuiActivity to its layout: the constructor resolves fourteen views by id
 * into the activity's fields. For seven of them (iv, iv_hz, iv_lxhz, both month tabs, iv_secle and
 * qd) it also keeps the view and forwards its clicks to onViewClicked. unbind nulls the activity's
 * fields and detaches those seven listeners, after which the binding cannot be used again.
 */
package com.solvimex.bilinxing.business.my.signingsystem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SigningGonghuiActivity_ViewBinding implements Unbinder {
  private SigningGonghuiActivity target;

  private View ivView;

  private View ivHzView;

  private View ivLxhzView;

  private View tvType1View;

  private View tvType2View;

  private View ivSecleView;

  private View qdView;

  /**
   * The window's decor view is the search root, so the activity's layout must already be attached
   * to the window.
   */
  public SigningGonghuiActivity_ViewBinding(SigningGonghuiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SigningGonghuiActivity_ViewBinding(final SigningGonghuiActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are only looked up and cast; a missing id or a wrong type
    // fails here rather than on first use.
    target.tvMess = Utils.findRequiredViewAsType(source, R.id.tv_mess, "field 'tvMess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    // Each clickable view is also kept in its own field, so unbind can detach its listener after
    // the activity's field has been nulled.
    ivView = view;
    // The debouncing listener suppresses rapid repeat clicks; every handler here forwards to the
    // same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivGhLb = Utils.findRequiredViewAsType(source, R.id.iv_gh_lb, "field 'ivGhLb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_hz, "field 'ivHz' and method 'onViewClicked'");
    target.ivHz = Utils.castView(view, R.id.iv_hz, "field 'ivHz'", ImageView.class);
    ivHzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHzName = Utils.findRequiredViewAsType(source, R.id.tv_hz_name, "field 'tvHzName'", TextView.class);
    target.tvIdHz = Utils.findRequiredViewAsType(source, R.id.tv_id_hz, "field 'tvIdHz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lxhz, "field 'ivLxhz' and method 'onViewClicked'");
    target.ivLxhz = Utils.castView(view, R.id.iv_lxhz, "field 'ivLxhz'", ImageView.class);
    ivLxhzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_1, "field 'tvType1' and method 'onViewClicked'");
    target.tvType1 = Utils.castView(view, R.id.tv_type_1, "field 'tvType1'", TextView.class);
    tvType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_2, "field 'tvType2' and method 'onViewClicked'");
    target.tvType2 = Utils.castView(view, R.id.tv_type_2, "field 'tvType2'", TextView.class);
    tvType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_secle, "field 'ivSecle' and method 'onViewClicked'");
    target.ivSecle = Utils.castView(view, R.id.iv_secle, "field 'ivSecle'", ImageView.class);
    ivSecleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
    // changeQd later replaces this listener on the same view. Because qdView still points at that
    // view, unbind clears whichever listener is installed at the time.
    view = Utils.findRequiredView(source, R.id.qd, "field 'qd' and method 'onViewClicked'");
    target.qd = Utils.castView(view, R.id.qd, "field 'qd'", TextView.class);
    qdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SigningGonghuiActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMess = null;
    target.iv = null;
    target.tvName = null;
    target.tvId = null;
    target.ivGhLb = null;
    target.ivHz = null;
    target.tvHzName = null;
    target.tvIdHz = null;
    target.ivLxhz = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.ivSecle = null;
    target.tvXz = null;
    target.qd = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are
    // already null.
    ivView.setOnClickListener(null);
    ivView = null;
    ivHzView.setOnClickListener(null);
    ivHzView = null;
    ivLxhzView.setOnClickListener(null);
    ivLxhzView = null;
    tvType1View.setOnClickListener(null);
    tvType1View = null;
    tvType2View.setOnClickListener(null);
    tvType2View = null;
    ivSecleView.setOnClickListener(null);
    ivSecleView = null;
    qdView.setOnClickListener(null);
    qdView = null;
  }
}
