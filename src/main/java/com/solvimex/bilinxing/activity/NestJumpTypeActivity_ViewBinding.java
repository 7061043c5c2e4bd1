/*
 * Binds the activity's iv field to the R.id.iv ImageView found in the given view, defaulting to
 * the window's decor view, and clears the field on unbind.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NestJumpTypeActivity_ViewBinding implements Unbinder {
  private NestJumpTypeActivity target;

  public NestJumpTypeActivity_ViewBinding(NestJumpTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NestJumpTypeActivity_ViewBinding(NestJumpTypeActivity target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    NestJumpTypeActivity target = this.target;
    // unbind may run only once, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
