/*
 * The constructor looks up img_bj and img_f in the source view, casts them, and assigns them to
 * the dialog's fields. unbind clears those fields again.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.opensource.svgaplayer.SVGAImageView;

public class BackGroudDialog_ViewBinding implements Unbinder {
  private BackGroudDialog target;

  @UiThread
  public BackGroudDialog_ViewBinding(BackGroudDialog target, View source) {
    this.target = target;

    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", SVGAImageView.class);
    target.imgF = Utils.findRequiredViewAsType(source, R.id.img_f, "field 'imgF'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackGroudDialog target = this.target;
    // Because target is nulled on the first unbind, a second call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBj = null;
    target.imgF = null;
  }
}
