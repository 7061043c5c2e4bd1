/*
 * Binds CustomServiceActivity to its layout. It fills tvVersion, then routes clicks on the user
 * agreement, privacy agreement, community rule, contact, icon and check-version views to
 * onViewClicked through debouncing listeners. Each clickable view is held privately so unbind can
 * detach it. unbind clears the field and all six listeners exactly once, and a second call throws
 * IllegalStateException.
 */
package com.solvimex.bilinxing.business.my.helpandfeedback;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class CustomServiceActivity_ViewBinding implements Unbinder {
  private CustomServiceActivity target;

  private View llUserAgreementView;

  private View llPrivacyAgreementView;

  private View llCommunityRuleView;

  private View llContactOfficialView;

  private View ivIcnView;

  private View tvCheckVersionView;

  public CustomServiceActivity_ViewBinding(CustomServiceActivity target) {
    // The decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomServiceActivity_ViewBinding(final CustomServiceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_version is absent or not a TextView.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Clickable views are kept only in this class because the activity binds no fields for them.
    view = Utils.findRequiredView(source, R.id.llUserAgreement, "method 'onViewClicked'");
    llUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyAgreement, "method 'onViewClicked'");
    llPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCommunityRule, "method 'onViewClicked'");
    llCommunityRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llContactOfficial, "method 'onViewClicked'");
    llContactOfficialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing applies to the icon too, so the six-tap count only sees clicks that pass the
    // filter.
    view = Utils.findRequiredView(source, R.id.iv_icn, "method 'onViewClicked'");
    ivIcnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckVersion, "method 'onViewClicked'");
    tvCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomServiceActivity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // Removing each listener releases the activity reference held by its anonymous listener.
    llUserAgreementView.setOnClickListener(null);
    llUserAgreementView = null;
    llPrivacyAgreementView.setOnClickListener(null);
    llPrivacyAgreementView = null;
    llCommunityRuleView.setOnClickListener(null);
    llCommunityRuleView = null;
    llContactOfficialView.setOnClickListener(null);
    llContactOfficialView = null;
    ivIcnView.setOnClickListener(null);
    ivIcnView = null;
    tvCheckVersionView.setOnClickListener(null);
    tvCheckVersionView = null;
  }
}
