/*
 * Assigns GuangGaoDialog's two image fields from the inflated layout and sends clicks on both to
 * its onViewClicked through debouncing listeners. The kept views let unbind detach those
 * listeners.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GuangGaoDialog_ViewBinding implements Unbinder {
  private GuangGaoDialog target;

  /**
   * These two fields hold the clickable images so unbind can clear their listeners.
   */
  private View view7f0b00c8;

  private View view7f0b00ca;

  public GuangGaoDialog_ViewBinding(GuangGaoDialog target, View source) {
    this.target = target;

    View view;
    // Each image is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.img_gguanggao, "field 'imgGguanggao' and method 'onViewClicked'");
    target.imgGguanggao = Utils.castView(view, R.id.img_gguanggao, "field 'imgGguanggao'", ImageView.class);
    view7f0b00c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gguanggao_dissmiss, "field 'imgGguanggaoDissmiss' and method 'onViewClicked'");
    target.imgGguanggaoDissmiss = Utils.castView(view, R.id.img_gguanggao_dissmiss, "field 'imgGguanggaoDissmiss'", ImageView.class);
    view7f0b00ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuangGaoDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGguanggao = null;
    target.imgGguanggaoDissmiss = null;

    // Detaching the listeners stops further taps from reaching the dialog.
    view7f0b00c8.setOnClickListener(null);
    view7f0b00c8 = null;
    view7f0b00ca.setOnClickListener(null);
    view7f0b00ca = null;
  }
}
