/*
 * Looks up the list, the refresh layout and an image view in the given root view, stores them in
 * the fragment's fields, and routes debounced clicks on the image to the fragment's onViewClicked.
 * unbind reverses this only once: it drops the fragment reference, nulls those fields and detaches
 * the click listener, so a second call throws IllegalStateException.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomTuiJianFragment_ViewBinding implements Unbinder {
  @UiThread
  public RoomTuiJianFragment_ViewBinding(final RoomTuiJianFragment target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_guanggao_tjs, "field 'imgGuanggaoTj' and method 'onViewClicked'");
    target.imgGuanggaoTj = Utils.castView(view, R.id.img_guanggao_tjs, "field 'imgGuanggaoTj'", ImageView.class);
    // Kept so unbind can detach the click listener after the fragment's own field has been nulled.
    viewImgGuanggaoTjs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomTuiJianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
    target.imgGuanggaoTj = null;

    viewImgGuanggaoTjs.setOnClickListener(null);
    viewImgGuanggaoTjs = null;
  }

  private RoomTuiJianFragment target;

  private View viewImgGuanggaoTjs;
}
