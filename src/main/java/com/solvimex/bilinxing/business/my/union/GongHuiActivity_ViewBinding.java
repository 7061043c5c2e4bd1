/*
 * Butter Knife-style binder for GongHuiActivity. It looks up the WebView with id wb and the
 * horizontal ProgressBar in a root view, which is the window's decor view when none is passed. It
 * assigns both to the activity's fields, and unbind sets them back to null.
 */
package com.solvimex.bilinxing.business.my.union;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GongHuiActivity_ViewBinding implements Unbinder {
  private GongHuiActivity target;

  public GongHuiActivity_ViewBinding(GongHuiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GongHuiActivity_ViewBinding(GongHuiActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb, "field 'mWebView'", WebView.class);
    target.mHorizontalProgress = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'mHorizontalProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GongHuiActivity target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mHorizontalProgress = null;
  }
}
