/*
 * Butter Knife binding for HuiFuXQActivity: the constructor assigns fifteen of the activity's view
 * fields, among them list, srl, the edFb text box and the WaveView idWave. It also wires clicks on
 * iv_ly, ll_bf, tv_fb and tv_cxlz to the activity. Every lookup is required, so a layout missing
 * any of these ids, or holding one of the wrong type, fails at bind time. This object keeps the
 * four clicked views in its own fields so that unbind can detach their listeners after clearing
 * the activity's fields. unbind may run only once.
 */
package com.solvimex.bilinxing.business.trends;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.WaveView;

public class HuiFuXQActivity_ViewBinding implements Unbinder {
  private HuiFuXQActivity target;

  private View ivLy;

  private View llBf;

  private View tvFb;

  private View tvCxlz;

  public HuiFuXQActivity_ViewBinding(HuiFuXQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuiFuXQActivity_ViewBinding(final HuiFuXQActivity target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.edFb = Utils.findRequiredViewAsType(source, R.id.ed_fb, "field 'edFb'", EditText.class);
    // iv_ly is both a field and a click target. It is found once as a plain View, then cast to
    // ImageView, with a type check, for the field, while the uncast View is kept here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iv_ly, "field 'ivLy' and method 'onViewClicked'");
    target.ivLy = Utils.castView(view, R.id.iv_ly, "field 'ivLy'", ImageView.class);
    ivLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTp = Utils.findRequiredViewAsType(source, R.id.iv_tp, "field 'ivTp'", ImageView.class);
    target.idWave = Utils.findRequiredViewAsType(source, R.id.id_wave, "field 'idWave'", WaveView.class);
    target.ivAnz = Utils.findRequiredViewAsType(source, R.id.iv_anz, "field 'ivAnz'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlLy1 = Utils.findRequiredViewAsType(source, R.id.rl_ly_1, "field 'rlLy1'", RelativeLayout.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivPlayDh = Utils.findRequiredViewAsType(source, R.id.iv_play_dh, "field 'ivPlayDh'", ImageView.class);
    target.tvMiao = Utils.findRequiredViewAsType(source, R.id.tv_miao, "field 'tvMiao'", TextView.class);
    target.llLy2 = Utils.findRequiredViewAsType(source, R.id.ll_Ly_2, "field 'llLy2'", LinearLayout.class);
    target.rlLy = Utils.findRequiredViewAsType(source, R.id.rl_ly, "field 'rlLy'", RelativeLayout.class);
    // ll_bf, tv_fb and tv_cxlz are bound for clicks only and are not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.ll_bf, "method 'onViewClicked'");
    llBf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fb, "method 'onViewClicked' and method 'onViewClicked'");
    tvFb = view;
    // Each tap on tv_fb calls two handlers: first onViewClicked with the view, then the
    // no-argument onViewClicked. A change to either one runs together with the other.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cxlz, "method 'onViewClicked'");
    tvCxlz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so that this.target can be cleared first, which makes a second unbind
    // throw, while the activity's fields are still reached through the copy.
    HuiFuXQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
    target.edFb = null;
    target.ivLy = null;
    target.ivTp = null;
    target.idWave = null;
    target.ivAnz = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.rlLy1 = null;
    target.ivPlay = null;
    target.ivPlayDh = null;
    target.tvMiao = null;
    target.llLy2 = null;
    target.rlLy = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // keeping it reachable.
    ivLy.setOnClickListener(null);
    ivLy = null;
    llBf.setOnClickListener(null);
    llBf = null;
    tvFb.setOnClickListener(null);
    tvFb = null;
    tvCxlz.setOnClickListener(null);
    tvCxlz = null;
  }
}
