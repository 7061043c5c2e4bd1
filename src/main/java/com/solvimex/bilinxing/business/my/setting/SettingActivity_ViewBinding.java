/*
 * ButterKnife binding for SettingActivity. The constructor finds fourteen views by id under a root
 * view, stores each one in a field, and gives every view a DebouncingOnClickListener that forwards
 * the click to target.onViewClicked. Because Utils.findRequiredView throws when an id is absent,
 * every listed id must exist in the layout. unbind detaches each listener and clears each
 * reference. It can run only once, since the target is nulled and a second call throws
 * IllegalStateException.
 */
package com.solvimex.bilinxing.business.my.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses its null value to detect that bindings
   * were already cleared.
   */
  private SettingActivity target;

  /**
   * Each view field holds one bound view, only so that unbind can remove its listener later.
   */
  private View view7f090a1b;

  private View view7f090a1f;

  private View view7f090a1a;

  private View view7f090a21;

  private View view7f090a1d;

  private View view7f090a1e;

  private View view7f090a19;

  private View view7f090a20;

  private View view7f090a1c;

  private View view7f0900f5;

  private View view7f0909c3;

  private View view7f0906a9;

  private View view7f09099d;

  private View view7f090980;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message raised when the id is missing from
    // the source view.
    view = Utils.findRequiredView(source, R.id.rl_setting_ppsz, "method 'onViewClicked'");
    view7f090a1b = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_skms, "method 'onViewClicked'");
    view7f090a1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_jzs, "method 'onViewClicked'");
    view7f090a1a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_zhbd, "method 'onViewClicked'");
    view7f090a21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_sfrz, "method 'onViewClicked'");
    view7f090a1d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_sgmm, "method 'onViewClicked'");
    view7f090a1e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_hmd, "method 'onViewClicked'");
    view7f090a19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_yjfk, "method 'onViewClicked'");
    view7f090a20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_qchc, "method 'onViewClicked'");
    view7f090a1c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button is bound like the rows. onViewClicked tells it apart by R.id.btn_logout.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete_account, "method 'onViewClicked'");
    view7f0909c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAboutBlx, "method 'onViewClicked'");
    view7f0906a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSettingManyLanguage, "method 'onViewClicked'");
    view7f09099d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the fourteen bindings, and it matches the final id in the @OnClick list
    // on onViewClicked.
    view = Utils.findRequiredView(source, R.id.rlCloseFriendSetting, "method 'onViewClicked'");
    view7f090980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the null check and the clearing both act on the
    // value read once.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is set to null before its field is cleared, so the views no longer hold
    // callbacks that reach back to the activity.
    view7f090a1b.setOnClickListener(null);
    view7f090a1b = null;
    view7f090a1f.setOnClickListener(null);
    view7f090a1f = null;
    view7f090a1a.setOnClickListener(null);
    view7f090a1a = null;
    view7f090a21.setOnClickListener(null);
    view7f090a21 = null;
    view7f090a1d.setOnClickListener(null);
    view7f090a1d = null;
    view7f090a1e.setOnClickListener(null);
    view7f090a1e = null;
    view7f090a19.setOnClickListener(null);
    view7f090a19 = null;
    view7f090a20.setOnClickListener(null);
    view7f090a20 = null;
    view7f090a1c.setOnClickListener(null);
    view7f090a1c = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f0909c3.setOnClickListener(null);
    view7f0909c3 = null;
    view7f0906a9.setOnClickListener(null);
    view7f0906a9 = null;
    view7f09099d.setOnClickListener(null);
    view7f09099d = null;
    view7f090980.setOnClickListener(null);
    view7f090980 = null;
  }
}
