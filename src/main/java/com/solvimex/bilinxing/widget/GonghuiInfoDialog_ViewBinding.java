/*
 * Binds a GonghuiInfoDialog's ten view fields from a source view and sends clicks on iv_us and
 * tv_sqjr to the dialog's onViewClicked through debounced listeners. Every lookup throws if its id
 * is not found or the class does not match. unbind clears the fields, removes both listeners and
 * throws if it is called again.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GonghuiInfoDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there relies on this.
   */
  private GonghuiInfoDialog target;

  /**
   * Both view7f… fields exist only so unbind can remove the listeners from these views.
   */
  private View view7f090615;

  private View view7f090f98;

  public GonghuiInfoDialog_ViewBinding(GonghuiInfoDialog target, View source) {
    this.target = target;

    View view;
    // The message names the field and the method so a failed lookup reports both uses of the id.
    view = Utils.findRequiredView(source, R.id.iv_us, "field 'ivUs' and method 'onViewClicked'");
    target.ivUs = Utils.castView(view, R.id.iv_us, "field 'ivUs'", ImageView.class);
    view7f090615 = view;
    // iv_us gets a listener even though onViewClicked has no case for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLiangbiao = Utils.findRequiredViewAsType(source, R.id.iv_liangbiao, "field 'ivLiangbiao'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvPeNum = Utils.findRequiredViewAsType(source, R.id.tv_pe_num, "field 'tvPeNum'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sqjr, "field 'tvSqjr' and method 'onViewClicked'");
    target.tvSqjr = Utils.castView(view, R.id.tv_sqjr, "field 'tvSqjr'", TextView.class);
    view7f090f98 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLeve = Utils.findRequiredViewAsType(source, R.id.iv_leve, "field 'ivLeve'", ImageView.class);
    target.iv_gt = Utils.findRequiredViewAsType(source, R.id.iv_gt, "field 'iv_gt'", ImageView.class);
    target.rlLeve = Utils.findRequiredViewAsType(source, R.id.rl_leve, "field 'rlLeve'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GonghuiInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a second unbind throw.
    this.target = null;

    target.ivUs = null;
    target.tvName = null;
    target.ivLiangbiao = null;
    target.tvId = null;
    target.tvPeNum = null;
    target.rcv = null;
    target.tvSqjr = null;
    target.ivLeve = null;
    target.iv_gt = null;
    target.rlLeve = null;

    // Removing the listeners drops their hold on the dialog and stops clicks from reaching
    // onViewClicked after its fields are null.
    view7f090615.setOnClickListener(null);
    view7f090615 = null;
    view7f090f98.setOnClickListener(null);
    view7f090f98 = null;
  }
}
