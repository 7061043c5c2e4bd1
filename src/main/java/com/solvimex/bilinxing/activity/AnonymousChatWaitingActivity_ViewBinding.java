/*
 * Binds the waiting screen's views and click handlers from a layout root, and clears them again.
 * The constructor finds each required view by id, casts it into the activity's fields, and wires
 * tv_confirm and iv_back to onViewClicked through debouncing listeners. The two clickable views
 * are kept so that unbind can detach their listeners. unbind nulls every bound field and may run
 * only once.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.WaveView;
import com.opensource.svgaplayer.SVGAImageView;

public class AnonymousChatWaitingActivity_ViewBinding implements Unbinder {
  private AnonymousChatWaitingActivity target;

  private View view7f090dba;

  private View view7f0904a8;

  public AnonymousChatWaitingActivity_ViewBinding(AnonymousChatWaitingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AnonymousChatWaitingActivity_ViewBinding(final AnonymousChatWaitingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description if the id is absent or the view has the wrong
    // type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", SVGAImageView.class);
    target.ivWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivWave'", WaveView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivUser1 = Utils.findRequiredViewAsType(source, R.id.iv_user1, "field 'ivUser1'", ImageView.class);
    target.ivUser2 = Utils.findRequiredViewAsType(source, R.id.iv_user2, "field 'ivUser2'", ImageView.class);
    target.ivUser3 = Utils.findRequiredViewAsType(source, R.id.iv_user3, "field 'ivUser3'", ImageView.class);
    target.ivUser4 = Utils.findRequiredViewAsType(source, R.id.iv_user4, "field 'ivUser4'", ImageView.class);
    target.ivUser5 = Utils.findRequiredViewAsType(source, R.id.iv_user5, "field 'ivUser5'", ImageView.class);
    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'tvScene'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    // tv_confirm is both a field and a click target, so it is found once, cast into the field, and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f090dba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0904a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnonymousChatWaitingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivWave = null;
    target.ivHead = null;
    target.ivUser1 = null;
    target.ivUser2 = null;
    target.ivUser3 = null;
    target.ivUser4 = null;
    target.ivUser5 = null;
    target.tvScene = null;
    target.viewFlipper = null;
    target.tvConfirm = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    view7f090dba.setOnClickListener(null);
    view7f090dba = null;
    view7f0904a8.setOnClickListener(null);
    view7f0904a8 = null;
  }
}
