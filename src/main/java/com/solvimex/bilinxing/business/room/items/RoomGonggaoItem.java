/*
 * Shows the current room's notice, read from RoomManager's room bean at each bind; when no room
 * bean is set, convert returns early and tv_gg keeps whatever text it already had.
 */
package com.solvimex.bilinxing.business.room.items;

import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.manager.room.RoomManager;

/**
 * 房间公告条目
 */
public class RoomGonggaoItem implements IMultiItem {


    @Override
    public void convert(BaseViewHolder holder) {
        TextView textView = holder.findText(R.id.tv_gg);
        if (RoomManager.getInstance().getmRoomBean() == null) {
            return;
        }
        textView.setText(RoomManager.getInstance().getmRoomBean().getNotice());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_room_gonggao;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }
}
