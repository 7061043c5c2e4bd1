/*
 * Binds the one JzvdStd player view into VideoPlayerActivity.myJzvdStd and nulls it again on
 * unbind, with no click wiring.
 */
package com.solvimex.bilinxing.business.trends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.solvimex.bilinxing.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no videoplayer id or that view is not a
    // JzvdStd.
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'myJzvdStd'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A repeated unbind call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myJzvdStd = null;
  }
}
