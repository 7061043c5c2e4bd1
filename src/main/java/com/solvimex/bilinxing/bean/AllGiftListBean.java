/*
 * Wraps a list of RoomGiftLSBean items that starts empty, so getList returns null only after
 * setList(null).
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;
import java.util.List;

public class AllGiftListBean {
    private List<RoomGiftLSBean> list = new ArrayList<>();

    public List<RoomGiftLSBean> getList() {
        return list;
    }

    public void setList(List<RoomGiftLSBean> list) {
        this.list = list;
    }
}
