/*
 * Looks up the two views of MessageContactFragment in a root view and clears them again on unbind.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.solvimex.bilinxing.main.message;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageContactFragment_ViewBinding implements Unbinder {
  private MessageContactFragment target;

  public MessageContactFragment_ViewBinding(MessageContactFragment target, View source) {
    this.target = target;

    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageContactFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mid = null;
    target.vp = null;
  }
}
