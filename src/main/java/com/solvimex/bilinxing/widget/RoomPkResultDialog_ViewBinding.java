/*
 * Binds the result dialog's four avatar views, its label and its background layout. Clicks on all
 * four avatars go to onViewClicked through DebouncingOnClickListener. Each avatar is looked up
 * once and stored twice: cast into the dialog's field and kept here as a plain View. That lets
 * unbind detach its listener after clearing the field.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomPkResultDialog_ViewBinding implements Unbinder {
  private RoomPkResultDialog target;

  private View ivPk1View;

  private View ivPk2View;

  private View ivPk3View;

  private View ivPk4View;

  public RoomPkResultDialog_ViewBinding(RoomPkResultDialog target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, since a missing iv_pk_1 breaks both
    // bindings.
    view = Utils.findRequiredView(source, R.id.iv_pk_1, "field 'ivPk1' and method 'onViewClicked'");
    target.ivPk1 = Utils.castView(view, R.id.iv_pk_1, "field 'ivPk1'", ImageView.class);
    ivPk1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pk_2, "field 'ivPk2' and method 'onViewClicked'");
    target.ivPk2 = Utils.castView(view, R.id.iv_pk_2, "field 'ivPk2'", ImageView.class);
    ivPk2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pk_3, "field 'ivPk3' and method 'onViewClicked'");
    target.ivPk3 = Utils.castView(view, R.id.iv_pk_3, "field 'ivPk3'", ImageView.class);
    ivPk3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pk_4, "field 'ivPk4' and method 'onViewClicked'");
    target.ivPk4 = Utils.castView(view, R.id.iv_pk_4, "field 'ivPk4'", ImageView.class);
    ivPk4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are looked up and cast in one call.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RoomPkResultDialog target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the listeners are removed, which works because the saved views
    // still point at the same objects.
    target.ivPk1 = null;
    target.ivPk2 = null;
    target.ivPk3 = null;
    target.ivPk4 = null;
    target.tvType = null;
    target.rl = null;

    ivPk1View.setOnClickListener(null);
    ivPk1View = null;
    ivPk2View.setOnClickListener(null);
    ivPk2View = null;
    ivPk3View.setOnClickListener(null);
    ivPk3View = null;
    ivPk4View.setOnClickListener(null);
    ivPk4View = null;
  }
}
