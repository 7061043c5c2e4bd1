/*
 * Reports whether the user is in a room and which room it is, checking RoomManager's room first
 * and falling back to OrderChatManager's order room.
 */
package com.solvimex.bilinxing.manager;

import com.solvimex.bilinxing.manager.room.RoomManager;

public class ManagerUtli {

    public static boolean isInRoom(){
        boolean isInRoom = false;
        if (RoomManager.getInstance().getmRoomBean() != null) {
            isInRoom= true;
        }else  if (OrderChatManager.getInstance().getOrderRoomBean() != null){
            isInRoom= true;
        }
        return isInRoom;
    }

    /**
     * When both managers hold a room, RoomManager's id wins. When neither does, the result is
     * null.
     */
    public static String  getRoomId(){
        String roomId = null;
        if (RoomManager.getInstance().getmRoomBean() != null) {
            roomId= RoomManager.getInstance().getmRoomBean().getRoom_id();
        }else  if (OrderChatManager.getInstance().getOrderRoomBean() != null){
            roomId= OrderChatManager.getInstance().getOrderRoomBean().getRoom_id();
        }
        return roomId;
    }
}
