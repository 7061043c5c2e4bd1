package com.solvimex.bilinxing.dialog;

import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.RoomAllGiftDialog;

/**
 * The gift record of the whole room (shown instead of the room's own record in a cross-room PK):
 * RoomAllGiftDialog for the room the user is in.
 */
public class AllHistDialog extends RoomAllGiftDialog {

    public AllHistDialog() {
        if (RoomManager.getInstance().getmRoomBean() != null) {
            setRoomId(RoomManager.getInstance().getmRoomBean().getRoom_id());
        }
    }
}
