/*
 * Binds RoomJieShaoActivity's ed field for ButterKnife, searching the window's decor view when
 * only the activity is given, and nulls it on unbind. A second unbind throws
 * IllegalStateException, because target is already cleared.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomJieShaoActivity_ViewBinding implements Unbinder {
  private RoomJieShaoActivity target;

  public RoomJieShaoActivity_ViewBinding(RoomJieShaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomJieShaoActivity_ViewBinding(RoomJieShaoActivity target, View source) {
    this.target = target;

    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
  }

  @Override
  public void unbind() {
    RoomJieShaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
  }
}
