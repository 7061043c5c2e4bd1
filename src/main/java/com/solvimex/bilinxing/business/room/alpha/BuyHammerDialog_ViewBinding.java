/*
 * Connects BuyHammerDialog's view fields to the views in a given layout and sends clicks on six of
 * them to its onViewClicked. The constructor finds each id in source, casts it when the dialog has
 * a matching field, and keeps each clickable view so its listener can be removed later. unbind()
 * clears the fields and listeners, and it may run only once.
 */
package com.solvimex.bilinxing.business.room.alpha;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class BuyHammerDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the bindings as cleared.
   */
  private BuyHammerDialog target;

  /**
   * These view references exist only so unbind() can remove their click listeners.
   */
  private View viewTvType1;

  private View viewTvType2;

  private View viewTvType3;

  private View viewTvToRecharge;

  private View viewTvToUse;

  private View viewTvConfirm;

  public BuyHammerDialog_ViewBinding(BuyHammerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_type1, "field 'tvType1' and method 'onViewClicked'");
    target.tvType1 = Utils.castView(view, R.id.tv_type1, "field 'tvType1'", TextView.class);
    viewTvType1 = view;
    // The debouncing listener drops a click that arrives right after another handled click, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type2, "field 'tvType2' and method 'onViewClicked'");
    target.tvType2 = Utils.castView(view, R.id.tv_type2, "field 'tvType2'", TextView.class);
    viewTvType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type3, "field 'tvType3' and method 'onViewClicked'");
    target.tvType3 = Utils.castView(view, R.id.tv_type3, "field 'tvType3'", TextView.class);
    viewTvType3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivHammer = Utils.findRequiredViewAsType(source, R.id.iv_hammer, "field 'ivHammer'", ImageView.class);
    target.tvHammerNum = Utils.findRequiredViewAsType(source, R.id.tv_hammer_num, "field 'tvHammerNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_recharge, "field 'tvToRecharge' and method 'onViewClicked'");
    target.tvToRecharge = Utils.castView(view, R.id.tv_to_recharge, "field 'tvToRecharge'", TextView.class);
    viewTvToRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_use, "field 'tvToUse' and method 'onViewClicked'");
    target.tvToUse = Utils.castView(view, R.id.tv_to_use, "field 'tvToUse'", TextView.class);
    viewTvToUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHammerMineNum = Utils.findRequiredViewAsType(source, R.id.tv_hammer_mine_num, "field 'tvHammerMineNum'", TextView.class);
    target.ivHammerMine = Utils.findRequiredViewAsType(source, R.id.iv_hammer_mine, "field 'ivHammerMine'", ImageView.class);
    // tv_confirm has no field in the dialog, only the click handler, so only the view reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken because the field is nulled before the view fields are cleared.
    BuyHammerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's null checks on tvType1 and tvHammerMineNum in its server callbacks depend on
    // these assignments.
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.etContent = null;
    target.tvPrice = null;
    target.ivHammer = null;
    target.tvHammerNum = null;
    target.tvToRecharge = null;
    target.tvToUse = null;
    target.tvHammerMineNum = null;
    target.ivHammerMine = null;

    // Removing the listeners stops the views calling into the dialog after the bindings are
    // cleared.
    viewTvType1.setOnClickListener(null);
    viewTvType1 = null;
    viewTvType2.setOnClickListener(null);
    viewTvType2 = null;
    viewTvType3.setOnClickListener(null);
    viewTvType3 = null;
    viewTvToRecharge.setOnClickListener(null);
    viewTvToRecharge = null;
    viewTvToUse.setOnClickListener(null);
    viewTvToUse = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
