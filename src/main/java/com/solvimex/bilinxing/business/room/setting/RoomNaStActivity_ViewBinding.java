/*
 * Binds RoomNaStActivity's imgRoom, editRoomName and tvDtType fields for ButterKnife, and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * throws an exception naming its field if the id is missing or the view has another type.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomNaStActivity_ViewBinding implements Unbinder {
  private RoomNaStActivity target;

  public RoomNaStActivity_ViewBinding(RoomNaStActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomNaStActivity_ViewBinding(RoomNaStActivity target, View source) {
    this.target = target;

    target.imgRoom = Utils.findRequiredViewAsType(source, R.id.img_room, "field 'imgRoom'", ImageView.class);
    target.editRoomName = Utils.findRequiredViewAsType(source, R.id.edit_room_name, "field 'editRoomName'", EditText.class);
    target.tvDtType = Utils.findRequiredViewAsType(source, R.id.tv_dt_type, "field 'tvDtType'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomNaStActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRoom = null;
    target.editRoomName = null;
    target.tvDtType = null;
  }
}
