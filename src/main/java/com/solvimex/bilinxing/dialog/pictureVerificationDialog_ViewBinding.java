/*
 * Connects pictureVerificationDialog to its layout in ButterKnife's pattern. It looks up each
 * required view in `source`, casts it to the field's type, stores it on the target, and routes
 * clicks on change_image, determineTv and picture_item through DebouncingOnClickListener to the
 * target's onViewClicked. The click views are kept so unbind can remove their listeners.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class pictureVerificationDialog_ViewBinding implements Unbinder {
  private pictureVerificationDialog target;

  private View changeImageClick;

  private View determineTvClick;

  private View pictureItemClick;

  public pictureVerificationDialog_ViewBinding(final pictureVerificationDialog target, View source) {
    this.target = target;

    View view;
    target.pictureImage = Utils.findRequiredViewAsType(source, R.id.picture_image, "field 'pictureImage'", ImageView.class);
    // This view serves as both a field and a click source, so it is found once, cast into the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.change_image, "field 'changeImage' and method 'onViewClicked'");
    target.changeImage = Utils.castView(view, R.id.change_image, "field 'changeImage'", LinearLayout.class);
    changeImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.determineTv, "field 'determineTv' and method 'onViewClicked'");
    target.determineTv = Utils.castView(view, R.id.determineTv, "field 'determineTv'", TextView.class);
    determineTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTz = Utils.findRequiredViewAsType(source, R.id.et_yz, "field 'etTz'", EditText.class);
    target.pitureRl = Utils.findRequiredViewAsType(source, R.id.piture_Rl, "field 'pitureRl'", RelativeLayout.class);
    // picture_item has no field on the target; only its click is routed, and the view is kept here
    // just to detach it later.
    view = Utils.findRequiredView(source, R.id.picture_item, "method 'onViewClicked'");
    pictureItemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    pictureVerificationDialog target = this.target;
    // A second unbind throws, because target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureImage = null;
    target.changeImage = null;
    target.determineTv = null;
    target.etTz = null;
    target.pitureRl = null;

    // Removes the listeners so the views no longer point back at the dialog through the debounced
    // callbacks.
    changeImageClick.setOnClickListener(null);
    changeImageClick = null;
    determineTvClick.setOnClickListener(null);
    determineTvClick = null;
    pictureItemClick.setOnClickListener(null);
    pictureItemClick = null;
  }
}
