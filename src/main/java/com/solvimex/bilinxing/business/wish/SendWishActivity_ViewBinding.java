/*
 * Connects the activity's annotated fields to the views of its layout, routes clicks on five views
 * to onViewClicked, and undoes both in unbind. The constructor looks up each view by id and casts
 * it to the field's type. Where a click handler is bound, it also attaches a debouncing click
 * listener. unbind may be called once, after which the activity's view fields are null.
 */
package com.solvimex.bilinxing.business.wish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SendWishActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses a null value here to detect a second call.
   */
  private SendWishActivity target;

  /**
   * These five fields keep the clicked views so unbind can detach their listeners; the view_edit
   * one has no matching field on the activity.
   */
  private View view7f09051a;

  private View view7f0905a2;

  private View view7f090574;

  private View view7f090da4;

  private View view7f0910cd;

  public SendWishActivity_ViewBinding(SendWishActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SendWishActivity_ViewBinding(final SendWishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'giftIv' and method 'onViewClicked'");
    target.giftIv = Utils.castView(view, R.id.iv_gift, "field 'giftIv'", ImageView.class);
    view7f09051a = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'titleEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEt'", EditText.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'plusIv' and method 'onViewClicked'");
    target.plusIv = Utils.castView(view, R.id.iv_plus, "field 'plusIv'", ImageView.class);
    view7f0905a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'minusIv' and method 'onViewClicked'");
    target.minusIv = Utils.castView(view, R.id.iv_minus, "field 'minusIv'", ImageView.class);
    view7f090574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_type, "field 'chooseTypeTv' and method 'onViewClicked'");
    target.chooseTypeTv = Utils.castView(view, R.id.tv_choose_type, "field 'chooseTypeTv'", TextView.class);
    view7f090da4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_word_num = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tv_word_num'", TextView.class);
    target.tv_num5 = Utils.findRequiredViewAsType(source, R.id.tv_num5, "field 'tv_num5'", TextView.class);
    // This view is bound only for clicks, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.view_edit, "method 'onViewClicked'");
    view7f0910cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendWishActivity target = this.target;
    // A second unbind fails here rather than clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftIv = null;
    target.titleEt = null;
    target.contentEt = null;
    target.numTv = null;
    target.plusIv = null;
    target.minusIv = null;
    target.chooseTypeTv = null;
    target.tv_word_num = null;
    target.tv_num5 = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    view7f09051a.setOnClickListener(null);
    view7f09051a = null;
    view7f0905a2.setOnClickListener(null);
    view7f0905a2 = null;
    view7f090574.setOnClickListener(null);
    view7f090574 = null;
    view7f090da4.setOnClickListener(null);
    view7f090da4 = null;
    view7f0910cd.setOnClickListener(null);
    view7f0910cd = null;
  }
}
