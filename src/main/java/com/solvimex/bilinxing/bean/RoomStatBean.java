/*
 * Wraps an ArrayList of RoomStatListBean rows; the list is null until setList is called.
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;

public class RoomStatBean {
    private ArrayList<RoomStatListBean>list;

    public ArrayList<RoomStatListBean> getList() {
        return list;
    }

    public void setList(ArrayList<RoomStatListBean> list) {
        this.list = list;
    }
}
