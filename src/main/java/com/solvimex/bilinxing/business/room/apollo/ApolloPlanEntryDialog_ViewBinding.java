/*
 * Binds ApolloPlanEntryDialog's eleven annotated view fields under a root view and routes clicks
 * from six views to its onViewClicked. A view that is both a field and a click target is found
 * once, cast to its field type and also kept here so its listener can be removed. tv_confirm gets
 * only a listener, and the other six fields only a lookup. unbind nulls the dialog's fields before
 * detaching listeners.
 */
package com.solvimex.bilinxing.business.room.apollo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ApolloPlanEntryDialog_ViewBinding implements Unbinder {
  private ApolloPlanEntryDialog target;

  private View view7f080452;

  private View view7f080453;

  private View view7f080454;

  private View view7f0802d4;

  private View view7f08044f;

  private View view7f080062;

  /**
   * This is the only constructor. Unlike the activity binding there is no one-argument form, so
   * the caller supplies the dialog's root view.
   */
  public ApolloPlanEntryDialog_ViewBinding(ApolloPlanEntryDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_type1, "field 'tvType1' and method 'onViewClicked'");
    // castView throws an IllegalStateException naming the field if the view at this id is not a
    // TextView.
    target.tvType1 = Utils.castView(view, R.id.tv_type1, "field 'tvType1'", TextView.class);
    view7f080452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type2, "field 'tvType2' and method 'onViewClicked'");
    target.tvType2 = Utils.castView(view, R.id.tv_type2, "field 'tvType2'", TextView.class);
    view7f080453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type3, "field 'tvType3' and method 'onViewClicked'");
    target.tvType3 = Utils.castView(view, R.id.tv_type3, "field 'tvType3'", TextView.class);
    view7f080454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. These views get no
    // listener.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivHammer = Utils.findRequiredViewAsType(source, R.id.iv_hammer, "field 'ivHammer'", ImageView.class);
    target.tvHammerNum = Utils.findRequiredViewAsType(source, R.id.tv_hammer_num, "field 'tvHammerNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_recharge, "field 'tvToRecharge' and method 'onViewClicked'");
    target.tvToRecharge = Utils.castView(view, R.id.tv_to_recharge, "field 'tvToRecharge'", TextView.class);
    view7f0802d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_use, "field 'tvToUse' and method 'onViewClicked'");
    target.tvToUse = Utils.castView(view, R.id.tv_to_use, "field 'tvToUse'", TextView.class);
    view7f08044f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHammerMineNum = Utils.findRequiredViewAsType(source, R.id.tv_hammer_mine_num, "field 'tvHammerMineNum'", TextView.class);
    target.ivHammerMine = Utils.findRequiredViewAsType(source, R.id.iv_hammer_mine, "field 'ivHammerMine'", ImageView.class);
    // tv_confirm has no field in the dialog, so only its listener and this holder reference are
    // kept.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f080062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the dialog's fields be nulled after this.target has been cleared, so a
    // second call hits the guard.
    ApolloPlanEntryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The held views are detached here separately. tv_confirm has no dialog field, and removing
    // the listeners releases the anonymous classes that reference target.
    view7f080452.setOnClickListener(null);
    view7f080452 = null;
    view7f080453.setOnClickListener(null);
    view7f080453 = null;
    view7f080454.setOnClickListener(null);
    view7f080454 = null;
    view7f0802d4.setOnClickListener(null);
    view7f0802d4 = null;
    view7f08044f.setOnClickListener(null);
    view7f08044f = null;
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
  }
}
