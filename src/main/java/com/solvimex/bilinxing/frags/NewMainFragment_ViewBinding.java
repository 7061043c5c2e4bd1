/*
 * Fills NewMainFragment's four view fields from the root view by id, and each lookup fails when
 * its view is missing. searchView is taken as a plain View with no type check, while the other
 * three are cast to ViewPager or ImageView. unbind nulls all four fields and throws if called a
 * second time.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NewMainFragment_ViewBinding implements Unbinder {
  private NewMainFragment target;

  @UiThread
  public NewMainFragment_ViewBinding(NewMainFragment target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.myIv = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'myIv'", ImageView.class);
    // Only presence is checked here, since the field is typed as View.
    target.searchView = Utils.findRequiredView(source, R.id.view_to_search, "field 'searchView'");
    target.toPhoIv = Utils.findRequiredViewAsType(source, R.id.iv_pho, "field 'toPhoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.myIv = null;
    target.searchView = null;
    target.toPhoIv = null;
  }
}
