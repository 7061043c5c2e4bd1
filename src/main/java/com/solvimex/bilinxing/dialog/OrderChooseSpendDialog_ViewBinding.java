/*
 * Binds the spend dialog's ten view fields from the inflated layout. It routes debounced clicks on
 * the card area, the gift area and the confirm view to onViewClicked, passing the clicked view so
 * its id selects the branch. Each required lookup fails if the layout lacks that id. unbind may
 * run only once: it clears every field on the target and removes the three click listeners, and a
 * second call throws IllegalStateException.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class OrderChooseSpendDialog_ViewBinding implements Unbinder {
  private OrderChooseSpendDialog target;

  /**
   * Card area view, kept so unbind can detach its listener.
   */
  private View view7f0910c7;

  /**
   * Gift area view, kept for the same reason.
   */
  private View view7f0910c8;

  /**
   * Confirm view, kept for the same reason; it has a listener but no field on the target.
   */
  private View view7f090dba;

  public OrderChooseSpendDialog_ViewBinding(OrderChooseSpendDialog target, View source) {
    this.target = target;

    View view;
    // The card area is both stored on the target and given a click listener, which is why the
    // lookup message names both a field and a method.
    view = Utils.findRequiredView(source, R.id.view_bg_card, "field 'viewBgCard' and method 'onViewClicked'");
    target.viewBgCard = view;
    view7f0910c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvServiecCardNum = Utils.findRequiredViewAsType(source, R.id.tv_serviec_card_num, "field 'tvServiecCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_bg_gift, "field 'viewBgGift' and method 'onViewClicked'");
    target.viewBgGift = view;
    view7f0910c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
    target.viewChooseCard = Utils.findRequiredView(source, R.id.view_choose_card, "field 'viewChooseCard'");
    target.viewChooseGift = Utils.findRequiredView(source, R.id.view_choose_gift, "field 'viewChooseGift'");
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f090dba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderChooseSpendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call hit the check above instead of running twice.
    this.target = null;

    target.viewBgCard = null;
    target.tvServiecCardNum = null;
    target.viewBgGift = null;
    target.tvGiftName = null;
    target.tvGiftNum = null;
    target.viewChooseCard = null;
    target.viewChooseGift = null;
    target.ivCard = null;
    target.tvCardName = null;
    target.ivGift = null;

    // The listeners are removed so these views no longer call back into the dialog after
    // unbinding.
    view7f0910c7.setOnClickListener(null);
    view7f0910c7 = null;
    view7f0910c8.setOnClickListener(null);
    view7f0910c8 = null;
    view7f090dba.setOnClickListener(null);
    view7f090dba = null;
  }
}
