/*
 * Binds the result screen's views and click handlers onto an activity instance, and later undoes
 * that binding. The constructor looks up five required views by id into the target's fields. It
 * then attaches debouncing click listeners to the confirm and retry buttons, and both forward to
 * the same onViewClicked method, which receives the clicked view so it can tell them apart. unbind
 * may run once after construction: it clears the fields and detaches the listeners, and a second
 * call throws.
 */
package com.solvimex.bilinxing.business.room.apollo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.opensource.svgaplayer.SVGAImageView;

public class ApolloPlanResultActivity_ViewBinding implements Unbinder {
  private ApolloPlanResultActivity target;

  /**
   * Keeps the iv_confirm view so unbind can detach its listener; the other view field does the
   * same for iv_retry.
   */
  private View view7f0904d7;

  private View view7f0905bb;

  public ApolloPlanResultActivity_ViewBinding(ApolloPlanResultActivity target) {
    // This form searches the activity's whole window decor view, so any view in the window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  public ApolloPlanResultActivity_ViewBinding(final ApolloPlanResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", SVGAImageView.class);
    target.ivGiftOne = Utils.findRequiredViewAsType(source, R.id.iv_gift_one, "field 'ivGiftOne'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    // findRequiredView throws when the id is absent from source; the quoted text names the method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
    view7f0904d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_retry, "method 'onViewClicked'");
    view7f0905bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApolloPlanResultActivity target = this.target;
    // target is nulled just below, so a repeated unbind fails here instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivGiftOne = null;
    target.tvGiftName = null;
    target.recyclerview = null;
    target.group = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it after unbind.
    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
    view7f0905bb.setOnClickListener(null);
    view7f0905bb = null;
  }
}
