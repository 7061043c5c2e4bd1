/*
 * Binds the fragment's list, refresh layout and ad image from the inflated view, and sends ad
 * image clicks to onViewClicked through a debouncing listener. unbind nulls those fields and
 * detaches the listener, and it throws if called a second time.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NewRoomTuiJianFragment_ViewBinding implements Unbinder {
  private NewRoomTuiJianFragment target;

  /**
   * Kept so unbind can detach the click listener from the ad image.
   */
  private View view7f09035b;

  public NewRoomTuiJianFragment_ViewBinding(final NewRoomTuiJianFragment target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // Required lookup; the message names both the field and the click method that depend on this
    // view.
    view = Utils.findRequiredView(source, R.id.img_guanggao_tjs, "field 'imgGuanggaoTj' and method 'onViewClicked'");
    target.imgGuanggaoTj = Utils.castView(view, R.id.img_guanggao_tjs, "field 'imgGuanggaoTj'", ImageView.class);
    view7f09035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewRoomTuiJianFragment target = this.target;
    // A cleared target marks bindings already released, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
    target.imgGuanggaoTj = null;

    view7f09035b.setOnClickListener(null);
    view7f09035b = null;
  }
}
