/*
 * Binds HomeOrderFragment's views from an inflated layout. The constructor looks up each required
 * view by id in source and stores it in the matching field on the target. For fifteen clickable
 * views it also installs a debouncing listener that forwards the click to target.onViewClicked.
 * Those views are kept in this object's own fields so unbind can detach the listeners later.
 * unbind clears the target's view fields and removes every listener, and it throws if called
 * again.
 */
package com.solvimex.bilinxing.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.WaveView;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.opensource.svgaplayer.SVGAImageView;

public class HomeOrderFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set by the constructor and nulled by unbind, which uses null to detect a
   * second unbind call.
   */
  private HomeOrderFragment target;

  /**
   * Each *ClickView field keeps a view that received a click listener, so unbind can call
   * setOnClickListener(null) on it. The anonymous listeners hold target, so leaving them attached
   * would keep the fragment reachable from its views.
   */
  private View ivUser1ClickView;

  private View ivChoose1ClickView;

  private View ivUser2ClickView;

  private View ivChoose2ClickView;

  private View ivUser3ClickView;

  private View ivChoose3ClickView;

  private View ivUser4ClickView;

  private View ivChoose4ClickView;

  private View ivUserClickView;

  private View ivChooseClickView;

  private View tvProjectClickView;

  private View tvGenderClickView;

  private View tvSpendClickView;

  private View tvConfirmClickView;

  private View tvToRechargeClickView;

  /**
   * Must run on the main thread, with source as the root of the fragment's inflated layout. Each
   * lookup throws if its id is missing or the view has the wrong type, so a layout change that
   * drops or retypes one of these ids fails here rather than later.
   */
  @UiThread
  public HomeOrderFragment_ViewBinding(final HomeOrderFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener; it holds the untyped view
    // until it is cast and stored.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call; the quoted string
    // only names the field in the error message.
    target.tagCloudView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tagCloudView'", TagCloudView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.tvServiecCardNum = Utils.findRequiredViewAsType(source, R.id.tv_serviec_card_num, "field 'tvServiecCardNum'", TextView.class);
    // Each of the four numbered slots binds a wave, a user image, a choose image and a name, and
    // slot n uses ids ending in n.
    target.ivWave1 = Utils.findRequiredViewAsType(source, R.id.iv_wave1, "field 'ivWave1'", WaveView.class);
    // Clickable views are found as plain View first, so the same reference can be cast into the
    // field, remembered in ivUser1ClickView and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_user1, "field 'ivUser1' and method 'onViewClicked'");
    target.ivUser1 = Utils.castView(view, R.id.iv_user1, "field 'ivUser1'", ImageView.class);
    ivUser1ClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run again
    // after the previous one, so a fast double tap calls onViewClicked once. Every clickable view
    // routes to that one method and passes itself as the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose1, "field 'ivChoose1' and method 'onViewClicked'");
    target.ivChoose1 = Utils.castView(view, R.id.iv_choose1, "field 'ivChoose1'", ImageView.class);
    ivChoose1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.ivWave2 = Utils.findRequiredViewAsType(source, R.id.iv_wave2, "field 'ivWave2'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.iv_user2, "field 'ivUser2' and method 'onViewClicked'");
    target.ivUser2 = Utils.castView(view, R.id.iv_user2, "field 'ivUser2'", ImageView.class);
    ivUser2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose2, "field 'ivChoose2' and method 'onViewClicked'");
    target.ivChoose2 = Utils.castView(view, R.id.iv_choose2, "field 'ivChoose2'", ImageView.class);
    ivChoose2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.ivWave3 = Utils.findRequiredViewAsType(source, R.id.iv_wave3, "field 'ivWave3'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.iv_user3, "field 'ivUser3' and method 'onViewClicked'");
    target.ivUser3 = Utils.castView(view, R.id.iv_user3, "field 'ivUser3'", ImageView.class);
    ivUser3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose3, "field 'ivChoose3' and method 'onViewClicked'");
    target.ivChoose3 = Utils.castView(view, R.id.iv_choose3, "field 'ivChoose3'", ImageView.class);
    ivChoose3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    target.ivWave4 = Utils.findRequiredViewAsType(source, R.id.iv_wave4, "field 'ivWave4'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.iv_user4, "field 'ivUser4' and method 'onViewClicked'");
    target.ivUser4 = Utils.castView(view, R.id.iv_user4, "field 'ivUser4'", ImageView.class);
    ivUser4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose4, "field 'ivChoose4' and method 'onViewClicked'");
    target.ivChoose4 = Utils.castView(view, R.id.iv_choose4, "field 'ivChoose4'", ImageView.class);
    ivChoose4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name_4, "field 'tvName4'", TextView.class);
    // The unnumbered ivUser, ivWave, ivChoose and tvName form a fifth set of the same shape, bound
    // in the order user, wave, choose, name.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    ivUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivWave'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onViewClicked'");
    target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    ivChooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The five fields are ConstraintLayout Groups, so a visibility change on one applies to every
    // view the layout lists in that group.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", Group.class);
    target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
    target.group3 = Utils.findRequiredViewAsType(source, R.id.group3, "field 'group3'", Group.class);
    target.group4 = Utils.findRequiredViewAsType(source, R.id.group4, "field 'group4'", Group.class);
    // tvProject, tvGender, tvSpend and tvConfirm are each kept as a field and are also clickable,
    // all through the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onViewClicked'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    tvProjectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spend, "field 'tvSpend' and method 'onViewClicked'");
    target.tvSpend = Utils.castView(view, R.id.tv_spend, "field 'tvSpend'", TextView.class);
    tvSpendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // svgaImageView is bound from the id iv_svga, so the field name and the id differ; renaming
    // either side must keep this pairing.
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.iv_svga, "field 'svgaImageView'", SVGAImageView.class);
    // tv_to_recharge gets only a listener and no field on the target, so the fragment sees it
    // solely as the clicked view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_to_recharge, "method 'onViewClicked'");
    tvToRechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its view hierarchy without holding it in
    // memory.
    target.tagCloudView = null;
    target.tvDiamond = null;
    target.tvServiecCardNum = null;
    target.ivWave1 = null;
    target.ivUser1 = null;
    target.ivChoose1 = null;
    target.tvName1 = null;
    target.ivWave2 = null;
    target.ivUser2 = null;
    target.ivChoose2 = null;
    target.tvName2 = null;
    target.ivWave3 = null;
    target.ivUser3 = null;
    target.ivChoose3 = null;
    target.tvName3 = null;
    target.ivWave4 = null;
    target.ivUser4 = null;
    target.ivChoose4 = null;
    target.tvName4 = null;
    target.ivUser = null;
    target.ivWave = null;
    target.ivChoose = null;
    target.tvName = null;
    target.group = null;
    target.group1 = null;
    target.group2 = null;
    target.group3 = null;
    target.group4 = null;
    target.tvProject = null;
    target.tvGender = null;
    target.tvSpend = null;
    target.tvConfirm = null;
    target.svgaImageView = null;

    // Listeners are removed through the remembered views, not through target fields, because those
    // were nulled above and tvToRecharge never had a field.
    ivUser1ClickView.setOnClickListener(null);
    ivUser1ClickView = null;
    ivChoose1ClickView.setOnClickListener(null);
    ivChoose1ClickView = null;
    ivUser2ClickView.setOnClickListener(null);
    ivUser2ClickView = null;
    ivChoose2ClickView.setOnClickListener(null);
    ivChoose2ClickView = null;
    ivUser3ClickView.setOnClickListener(null);
    ivUser3ClickView = null;
    ivChoose3ClickView.setOnClickListener(null);
    ivChoose3ClickView = null;
    ivUser4ClickView.setOnClickListener(null);
    ivUser4ClickView = null;
    ivChoose4ClickView.setOnClickListener(null);
    ivChoose4ClickView = null;
    ivUserClickView.setOnClickListener(null);
    ivUserClickView = null;
    ivChooseClickView.setOnClickListener(null);
    ivChooseClickView = null;
    tvProjectClickView.setOnClickListener(null);
    tvProjectClickView = null;
    tvGenderClickView.setOnClickListener(null);
    tvGenderClickView = null;
    tvSpendClickView.setOnClickListener(null);
    tvSpendClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
    tvToRechargeClickView.setOnClickListener(null);
    tvToRechargeClickView = null;
  }
}
