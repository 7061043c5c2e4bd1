/*
 * Wraps a list of RoomBean; getList returns null until a list is assigned.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class RoomListBean {
    private List<RoomBean> list;

    public List<RoomBean> getList() {
        return list;
    }
}
