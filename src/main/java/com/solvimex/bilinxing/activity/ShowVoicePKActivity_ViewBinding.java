/*
 * Binds the views of a voice PK share screen into fields of ShowVoicePKActivity and routes clicks
 * from seven views to its single onViewClicked handler. The constructor looks up each view by
 * resource id, stores typed references on the activity, and keeps its own references to the
 * clickable views. unbind reverses this once: it nulls the activity's fields and detaches every
 * click listener, and a second call throws. Between construction and unbind, the activity's bound
 * fields are non-null.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ShowVoicePKActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as "already cleared".
   */
  private ShowVoicePKActivity target;

  /**
   * Raw references to each clickable view, kept only so unbind can detach listeners; the five
   * share icons have no activity field, so these are the only references to them.
   */
  private View ivBackView;
  private View tvCxjdView;
  private View ivShareWxView;
  private View ivSharePyqView;
  private View ivShareQqView;
  private View ivShareKjView;
  private View ivSharXzView;

  public ShowVoicePKActivity_ViewBinding(ShowVoicePKActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // window or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ShowVoicePKActivity_ViewBinding(final ShowVoicePKActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if the id is missing or the view has
    // another type; the quoted text is used only in that message.
    target.llIcn = Utils.findRequiredViewAsType(source, R.id.ll_icn, "field 'llIcn'", LinearLayout.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    // A view that is both a field and a click source is found once, cast for the field, and kept
    // raw for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener forwards to the same onViewClicked, which has to tell sources apart from the
    // clicked view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMianType = Utils.findRequiredViewAsType(source, R.id.tv_mian_type, "field 'tvMianType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.srvType = Utils.findRequiredViewAsType(source, R.id.srv_type, "field 'srvType'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvUsNu = Utils.findRequiredViewAsType(source, R.id.tv_us_nu, "field 'tvUsNu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cxjd, "field 'tvCxjd' and method 'onViewClicked'");
    target.tvCxjd = Utils.castView(view, R.id.tv_cxjd, "field 'tvCxjd'", TextView.class);
    tvCxjdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.llSh = Utils.findRequiredViewAsType(source, R.id.ll_sh, "field 'llSh'", LinearLayout.class);
    // Share icons from here down are bound for clicks only, which is why their descriptions name
    // just the method.
    view = Utils.findRequiredView(source, R.id.iv_share_wx, "method 'onViewClicked'");
    ivShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_pyq, "method 'onViewClicked'");
    ivSharePyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'onViewClicked'");
    ivShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_kj, "method 'onViewClicked'");
    ivShareKjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shar_xz, "method 'onViewClicked'");
    ivSharXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowVoicePKActivity target = this.target;
    // Unbinding twice fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twelve view fields, so activity code that runs after unbind sees null here.
    target.llIcn = null;
    target.ivUser = null;
    target.ivBack = null;
    target.tvMianType = null;
    target.tvName = null;
    target.srvType = null;
    target.ll = null;
    target.tvUsNu = null;
    target.tvCxjd = null;
    target.ivEwm = null;
    target.rl = null;
    target.llSh = null;

    // Each anonymous listener captures target, so all seven are removed to break that link along
    // with the view references.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCxjdView.setOnClickListener(null);
    tvCxjdView = null;
    ivShareWxView.setOnClickListener(null);
    ivShareWxView = null;
    ivSharePyqView.setOnClickListener(null);
    ivSharePyqView = null;
    ivShareQqView.setOnClickListener(null);
    ivShareQqView = null;
    ivShareKjView.setOnClickListener(null);
    ivShareKjView = null;
    ivSharXzView.setOnClickListener(null);
    ivSharXzView = null;
  }
}
