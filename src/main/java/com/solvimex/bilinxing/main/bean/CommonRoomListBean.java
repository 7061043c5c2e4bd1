/*
 * Wraps one list of RoomBean. getList returns that list itself, or null if it was never filled.
 */
package com.solvimex.bilinxing.main.bean;

import com.solvimex.bilinxing.bean.RoomBean;
import java.util.List;

public class CommonRoomListBean {
    private List<RoomBean> list;

    public List<RoomBean> getList() {
        return list;
    }
}
