/*
 * Binds the srv field of a NewChatMoreDialog to the ScroRecyView with id srv inside source,
 * failing if it is absent. unbind nulls that field and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.ScroRecyView;

public class NewChatMoreDialog_ViewBinding implements Unbinder {
  private NewChatMoreDialog target;

  public NewChatMoreDialog_ViewBinding(NewChatMoreDialog target, View source) {
    this.target = target;

    target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", ScroRecyView.class);
  }

  @Override
  public void unbind() {
    NewChatMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv = null;
  }
}
