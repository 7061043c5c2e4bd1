/*
 * Shows a room system chat message by binding the item_room_chat_im_text_sys layout and putting
 * the bean's getT text into its tv view.
 */
package com.solvimex.bilinxing.item;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;

public class RoomImSysItem implements IMultiItem {
    /**
     * Message whose getT value is written again on each bind.
     */
    RoomImMessageBean ben;

    public RoomImSysItem(RoomImMessageBean ben) {
        this.ben = ben;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        holder.setText(R.id.tv, ben.getT());
    }

    @Override
    public int getLayoutRes() {

        return R.layout.item_room_chat_im_text_sys;
    }
}
