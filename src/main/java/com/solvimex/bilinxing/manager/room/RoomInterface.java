/*
 * Callback contract for a room screen: refresh its message list and receive gifts.
 */
package com.solvimex.bilinxing.manager.room;

import com.solvimex.bilinxing.base.adapter.IMultiItem;

import java.util.List;

public interface RoomInterface {
    void refreshMessData(List<IMultiItem> list);

    void onReceveGift(RoomImMessageBean messageText);
}
