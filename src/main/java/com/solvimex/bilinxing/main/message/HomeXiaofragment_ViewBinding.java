/*
 * Binds `titleBar` and `vp` to the views with matching ids in the fragment layout, and clears both
 * fields on unbind.
 */
package com.solvimex.bilinxing.main.message;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeXiaofragment_ViewBinding implements Unbinder {
  private HomeXiaofragment target;

  public HomeXiaofragment_ViewBinding(HomeXiaofragment target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or the found view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeXiaofragment target = this.target;
    // Guards against a double unbind: after the first call, `target` is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vp = null;
  }
}
