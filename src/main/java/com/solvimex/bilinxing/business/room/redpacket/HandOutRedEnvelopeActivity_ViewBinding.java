/*
 * Connects a HandOutRedEnvelopeActivity to its views: the constructor finds each required view
 * under a root view, stores the result in the activity's fields, and sends clicks on twelve views
 * to the activity's single onViewClicked method. unbind reverses this by nulling those fields and
 * removing every click listener it set. Bind once per view tree and unbind at most once, because a
 * second unbind throws. The listeners are DebouncingOnClickListener instances, which drop a click
 * that follows another too closely.
 */
package com.solvimex.bilinxing.business.room.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.solvimex.bilinxing.R;

public class HandOutRedEnvelopeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set only between construction and unbind, and null means the
   * bindings have already been cleared.
   */
  private HandOutRedEnvelopeActivity target;

  /**
   * Each view7f… field keeps one view that received a click listener, so unbind can detach it.
   * unbind nulls the activity's own fields first, and six of these views have no activity field at
   * all, so these references are the only way to reach them.
   */
  private View view7f090d9f;

  private View view7f0900e3;

  private View view7f0904cd;

  private View view7f0904cc;

  private View view7f090be2;

  private View view7f090be3;

  private View view7f090dab;

  private View view7f090538;

  private View view7f090d90;

  private View view7f0910c2;

  private View view7f090fd2;

  private View view7f0910c3;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs. Otherwise the required lookups will not find their views and will fail.
   */
  public HandOutRedEnvelopeActivity_ViewBinding(HandOutRedEnvelopeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all binding in one pass over source. The source tree must contain every id used below,
   * because each lookup is a required one.
   */
  public HandOutRedEnvelopeActivity_ViewBinding(final HandOutRedEnvelopeActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for every view that gets a listener, so that a single lookup serves
    // both the field assignment and the listener setup.
    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.helpCl = Utils.findRequiredViewAsType(source, R.id.cl_help, "field 'helpCl'", ConstraintLayout.class);
    target.closeCl = Utils.findRequiredViewAsType(source, R.id.cl_close, "field 'closeCl'", ConstraintLayout.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
    // Finding and casting happen in separate steps, so the same view object goes to the field, the
    // view7f… field and the listener. The description string names both the field and the method,
    // so a lookup failure can report what was being bound.
    view = Utils.findRequiredView(source, R.id.tv_choose_diamond, "field 'chooseDiamondTv' and method 'onViewClicked'");
    target.chooseDiamondTv = Utils.castView(view, R.id.tv_choose_diamond, "field 'chooseDiamondTv'", TextView.class);
    view7f090d9f = view;
    // Every listener in this constructor calls the same onViewClicked with the clicked view. The
    // activity therefore has to tell the twelve sources apart from the view passed in, for example
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound without a listener, such as this one, need no view7f… field because unbind has
    // nothing to detach from them.
    target.chooseTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'chooseTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBt' and method 'onViewClicked'");
    target.confirmBt = Utils.castView(view, R.id.bt_confirm, "field 'confirmBt'", Button.class);
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'moneyEt'", EditText.class);
    target.moneyDescTv = Utils.findRequiredViewAsType(source, R.id.tv_money_desc, "field 'moneyDescTv'", TextView.class);
    target.chooseConditionTv = Utils.findRequiredViewAsType(source, R.id.tv_choose_condition, "field 'chooseConditionTv'", TextView.class);
    target.giftCl = Utils.findRequiredViewAsType(source, R.id.cl_gift, "field 'giftCl'", ConstraintLayout.class);
    target.speakLl = Utils.findRequiredViewAsType(source, R.id.ll_speak, "field 'speakLl'", LinearLayout.class);
    target.chooseFlowerTv = Utils.findRequiredViewAsType(source, R.id.tv_choose_flower, "field 'chooseFlowerTv'", TextView.class);
    target.chooseBalloonTv = Utils.findRequiredViewAsType(source, R.id.tv_choose_balloon, "field 'chooseBalloonTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_flower, "field 'chooseFlowerIv' and method 'onViewClicked'");
    target.chooseFlowerIv = Utils.castView(view, R.id.iv_choose_flower, "field 'chooseFlowerIv'", ImageView.class);
    view7f0904cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_balloon, "field 'chooseBalloonIv' and method 'onViewClicked'");
    target.chooseBalloonIv = Utils.castView(view, R.id.iv_choose_balloon, "field 'chooseBalloonIv'", ImageView.class);
    view7f0904cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.speakEt = Utils.findRequiredViewAsType(source, R.id.et_speak, "field 'speakEt'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view7f090be2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    view7f090be3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // From here to the end, views get only a listener and no activity field. Their view7f… field
    // is the single reference the binding keeps to them.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view7f090dab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
    view7f090538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f090d90 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_2, "method 'onViewClicked'");
    view7f0910c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_recharge, "method 'onViewClicked'");
    view7f090fd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_3, "method 'onViewClicked'");
    // Last listener set. If a click binding is added, it needs a matching field and a matching
    // detach step in unbind, or its listener will stay attached.
    view7f0910c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the fields below can still be nulled
    // through it after this.target is set to null.
    HandOutRedEnvelopeActivity target = this.target;
    // Guards against a repeated unbind. Without this check the later setOnClickListener calls
    // would hit view7f… fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 21 view fields so the activity stops holding references into the view tree once it
    // is unbound.
    target.appBarLayout = null;
    target.helpCl = null;
    target.closeCl = null;
    target.photoIv = null;
    target.chooseDiamondTv = null;
    target.chooseTimeTv = null;
    target.confirmBt = null;
    target.moneyEt = null;
    target.moneyDescTv = null;
    target.chooseConditionTv = null;
    target.giftCl = null;
    target.speakLl = null;
    target.chooseFlowerTv = null;
    target.chooseBalloonTv = null;
    target.chooseFlowerIv = null;
    target.chooseBalloonIv = null;
    target.speakEt = null;
    target.etNum = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    // Each anonymous listener captures target. Removing the listeners means a view that outlives
    // the binding no longer keeps the activity reachable, and nulling the field then drops the
    // binding's own reference to the view.
    view7f090d9f.setOnClickListener(null);
    view7f090d9f = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0904cd.setOnClickListener(null);
    view7f0904cd = null;
    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
    view7f090be2.setOnClickListener(null);
    view7f090be2 = null;
    view7f090be3.setOnClickListener(null);
    view7f090be3 = null;
    view7f090dab.setOnClickListener(null);
    view7f090dab = null;
    view7f090538.setOnClickListener(null);
    view7f090538 = null;
    view7f090d90.setOnClickListener(null);
    view7f090d90 = null;
    view7f0910c2.setOnClickListener(null);
    view7f0910c2 = null;
    view7f090fd2.setOnClickListener(null);
    view7f090fd2 = null;
    view7f0910c3.setOnClickListener(null);
    view7f0910c3 = null;
  }
}
