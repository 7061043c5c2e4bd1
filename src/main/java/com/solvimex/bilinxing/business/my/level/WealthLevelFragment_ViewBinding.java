/*
 * Connects the wealth-level fragment's fields to the views in its inflated layout. The constructor
 * looks up each required view by id and assigns it. unbind clears those fields and may be called
 * once.
 */
package com.solvimex.bilinxing.business.my.level;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.view.CircleProgressbar;

public class WealthLevelFragment_ViewBinding implements Unbinder {
  private WealthLevelFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing from the source view or the view has the
   * wrong type, so a layout that does not match these ids fails at bind time.
   */
  public WealthLevelFragment_ViewBinding(WealthLevelFragment target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.proBar = Utils.findRequiredViewAsType(source, R.id.pro_bar, "field 'proBar'", CircleProgressbar.class);
    target.tvLevelSmall = Utils.findRequiredViewAsType(source, R.id.tvLevelSmall, "field 'tvLevelSmall'", TextView.class);
    target.tvLevelBig = Utils.findRequiredViewAsType(source, R.id.tvLevelBig, "field 'tvLevelBig'", TextView.class);
    target.progressOutside = Utils.findRequiredViewAsType(source, R.id.progressOutside, "field 'progressOutside'", RelativeLayout.class);
    target.progressInside = Utils.findRequiredViewAsType(source, R.id.progressInside, "field 'progressInside'", ImageView.class);
  }

  @Override
  public void unbind() {
    WealthLevelFragment target = this.target;
    // A second unbind call throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference so the fragment no longer holds views from a destroyed layout.
    target.ivHead = null;
    target.ivLevel = null;
    target.tvNext = null;
    target.webView = null;
    target.proBar = null;
    target.tvLevelSmall = null;
    target.tvLevelBig = null;
    target.progressOutside = null;
    target.progressInside = null;
  }
}
