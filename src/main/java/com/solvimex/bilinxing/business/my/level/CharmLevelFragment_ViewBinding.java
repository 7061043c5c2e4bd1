/*
 * Connects CharmLevelFragment's view fields to the views in an inflated layout, and clears them
 * again. The constructor looks up each id in the source view and assigns the result to the
 * matching field. unbind sets the same fields to null, so the fragment holds no views once its
 * layout is gone.
 */
package com.solvimex.bilinxing.business.my.level;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.view.CircleProgressbar;

public class CharmLevelFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the bindings as already released.
   */
  private CharmLevelFragment target;

  @UiThread
  public CharmLevelFragment_ViewBinding(CharmLevelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout that drops one of these ids fails here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.proBar = Utils.findRequiredViewAsType(source, R.id.pro_bar, "field 'proBar'", CircleProgressbar.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvLevelSmall = Utils.findRequiredViewAsType(source, R.id.tvLevelSmall, "field 'tvLevelSmall'", TextView.class);
    target.tvLevelBig = Utils.findRequiredViewAsType(source, R.id.tvLevelBig, "field 'tvLevelBig'", TextView.class);
    target.progressOutside = Utils.findRequiredViewAsType(source, R.id.progressOutside, "field 'progressOutside'", RelativeLayout.class);
    target.progressInside = Utils.findRequiredViewAsType(source, R.id.progressInside, "field 'progressInside'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmLevelFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.proBar = null;
    target.ivLevel = null;
    target.tvNext = null;
    target.webView = null;
    target.tvLevelSmall = null;
    target.tvLevelBig = null;
    target.progressOutside = null;
    target.progressInside = null;
  }
}
