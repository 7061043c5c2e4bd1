/*
 * Butter Knife binding for DTPinglunDialog. The constructor looks up every bound field in the
 * inflated view and routes clicks on iv_ly, tv_fb, ll_bf and tv_cxlz to onViewClicked, and unbind
 * undoes all of it. Bound fields are null after unbind, which is why delayed work in the dialog
 * checks them.
 */
package com.solvimex.bilinxing.widget;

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

public class DTPinglunDialog_ViewBinding implements Unbinder {
  private DTPinglunDialog target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View ivLyView;

  private View tvFbView;

  private View llBfView;

  private View tvCxlzView;

  /**
   * Butter Knife's findRequired and castView methods throw when an id is missing from the layout
   * or has the wrong view type, so the layout must contain every id bound here.
   */
  public DTPinglunDialog_ViewBinding(DTPinglunDialog target, View source) {
    this.target = target;

    target.edFb = Utils.findRequiredViewAsType(source, R.id.ed_fb, "field 'edFb'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_ly, "field 'ivLy' and method 'onViewClicked'");
    target.ivLy = Utils.castView(view, R.id.iv_ly, "field 'ivLy'", ImageView.class);
    ivLyView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTp = Utils.findRequiredViewAsType(source, R.id.iv_tp, "field 'ivTp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_fb, "field 'tvFb' and method 'onViewClicked'");
    target.tvFb = Utils.castView(view, R.id.tv_fb, "field 'tvFb'", TextView.class);
    tvFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlEd = Utils.findRequiredViewAsType(source, R.id.rl_ed, "field 'rlEd'", RelativeLayout.class);
    target.idWave = Utils.findRequiredViewAsType(source, R.id.id_wave, "field 'idWave'", WaveView.class);
    target.ivAnz = Utils.findRequiredViewAsType(source, R.id.iv_anz, "field 'ivAnz'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlLy1 = Utils.findRequiredViewAsType(source, R.id.rl_ly_1, "field 'rlLy1'", RelativeLayout.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivPlayDh = Utils.findRequiredViewAsType(source, R.id.iv_play_dh, "field 'ivPlayDh'", ImageView.class);
    target.tvMiao = Utils.findRequiredViewAsType(source, R.id.tv_miao, "field 'tvMiao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bf, "field 'llBf' and method 'onViewClicked'");
    target.llBf = Utils.castView(view, R.id.ll_bf, "field 'llBf'", LinearLayout.class);
    llBfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cxlz, "field 'tvCxlz' and method 'onViewClicked'");
    target.tvCxlz = Utils.castView(view, R.id.tv_cxlz, "field 'tvCxlz'", TextView.class);
    tvCxlzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLy2 = Utils.findRequiredViewAsType(source, R.id.ll_Ly_2, "field 'llLy2'", LinearLayout.class);
    target.rlLy = Utils.findRequiredViewAsType(source, R.id.rl_ly, "field 'rlLy'", RelativeLayout.class);
    target.rlFb = Utils.findRequiredViewAsType(source, R.id.rl_fb, "field 'rlFb'", RelativeLayout.class);
  }

  /**
   * Runs only once: target is set to null here, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    DTPinglunDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edFb = null;
    target.ivLy = null;
    target.ivTp = null;
    target.tvFb = null;
    target.rlEd = null;
    target.idWave = null;
    target.ivAnz = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.rlLy1 = null;
    target.ivPlay = null;
    target.ivPlayDh = null;
    target.tvMiao = null;
    target.llBf = null;
    target.tvCxlz = null;
    target.llLy2 = null;
    target.rlLy = null;
    target.rlFb = null;

    // Listeners are detached so the views no longer hold a reference to the dialog.
    ivLyView.setOnClickListener(null);
    ivLyView = null;
    tvFbView.setOnClickListener(null);
    tvFbView = null;
    llBfView.setOnClickListener(null);
    llBfView = null;
    tvCxlzView.setOnClickListener(null);
    tvCxlzView = null;
  }
}
