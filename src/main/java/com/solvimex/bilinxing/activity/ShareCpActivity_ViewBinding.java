/*
 * Binds ShareCpActivity's views and sends taps on the two avatars and the share button to its
 * onViewClicked(View). The constructor looks each view up under a root view and stores it in the
 * activity's fields; unbind() clears those fields and detaches the three listeners. Binding must
 * follow the activity's layout being set, and unbind() may run only once.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ShareCpActivity_ViewBinding implements Unbinder {
  private ShareCpActivity target;

  /**
   * Clickable views are kept here only so unbind() can remove their listeners.
   */
  private View ivZView;

  private View ivYView;

  private View tvShareView;

  @UiThread
  public ShareCpActivity_ViewBinding(ShareCpActivity target) {
    // The decor view is the lookup root, so setContentView must already have run or each required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCpActivity_ViewBinding(final ShareCpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_z, "field 'ivZ' and method 'onViewClicked'");
    target.ivZ = Utils.castView(view, R.id.iv_z, "field 'ivZ'", ImageView.class);
    ivZView = view;
    // The debouncing listener drops a further tap on any debounced view until the main thread's
    // next pass, so one quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step; a missing id or a wrong view
    // class throws IllegalStateException naming the field.
    target.ivJz = Utils.findRequiredViewAsType(source, R.id.iv_jz, "field 'ivJz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_y, "field 'ivY' and method 'onViewClicked'");
    target.ivY = Utils.castView(view, R.id.iv_y, "field 'ivY'", ImageView.class);
    ivYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvCpName = Utils.findRequiredViewAsType(source, R.id.tv_cp_name, "field 'tvCpName'", TextView.class);
    target.tvCpTime = Utils.findRequiredViewAsType(source, R.id.tv_cp_time, "field 'tvCpTime'", TextView.class);
    target.tvCpTian = Utils.findRequiredViewAsType(source, R.id.tv_cp_tian, "field 'tvCpTian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.tvCpType = Utils.findRequiredViewAsType(source, R.id.tv_cp_type, "field 'tvCpType'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    target.rlDb = Utils.findRequiredViewAsType(source, R.id.rl_db, "field 'rlDb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCpActivity target = this.target;
    // The target is nulled on the first call, so calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZ = null;
    target.ivJz = null;
    target.ivY = null;
    target.tvSign = null;
    target.tvCpName = null;
    target.tvCpTime = null;
    target.tvCpTian = null;
    target.tv_share = null;
    target.cl = null;
    target.tvCpType = null;
    target.ivTop = null;
    target.ivEwm = null;
    target.rlDb = null;

    // Each listener captures the activity, so removing them keeps retained views from holding it
    // after unbind.
    ivZView.setOnClickListener(null);
    ivZView = null;
    ivYView.setOnClickListener(null);
    ivYView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
