/*
 * Wires the activity's send button to onViewClicked through a debouncing listener, looked up in
 * the window's decor view or a given root; unbind detaches that listener and drops both
 * references, and a second unbind throws IllegalStateException.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomAlbumActivity_ViewBinding implements Unbinder {
  private RoomAlbumActivity target;

  private View tvSend;

  public RoomAlbumActivity_ViewBinding(RoomAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomAlbumActivity_ViewBinding(final RoomAlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no tv_send, naming the bound method in its message.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvSend.setOnClickListener(null);
    tvSend = null;
  }
}
