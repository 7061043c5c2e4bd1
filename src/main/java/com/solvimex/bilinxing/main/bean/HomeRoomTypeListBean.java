/*
 * Serializable wrapper around a single list of RoomTypeBean, which is stored and returned as the
 * same reference without copying.
 */
package com.solvimex.bilinxing.main.bean;

import com.solvimex.bilinxing.bean.RoomTypeBean;

import java.io.Serializable;
import java.util.List;

public class HomeRoomTypeListBean implements Serializable {

    private List<RoomTypeBean> list;

    public List<RoomTypeBean> getList() {
        return list;
    }

    public void setList(List<RoomTypeBean> list) {
        this.list = list;
    }
}
