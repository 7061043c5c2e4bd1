/*
 * Groups a type string, the sending room host info and a list of receiver entries into one
 * Serializable value. The accessors store and return fields directly, so the receiver list is held
 * by reference as passed in, and any field stays null until it is set.
 */
package com.solvimex.bilinxing.bean.giftani;

import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;

import java.io.Serializable;
import java.util.List;

public class GiftGivingPackageBean implements Serializable {

    private String type;
    private RoomHostInfoBean sendBean;
    private List<RoomImMessageBean.TuBean> receiveList;

    public List<RoomImMessageBean.TuBean> getReceiveList() {
        return receiveList;
    }

    public void setReceiveList(List<RoomImMessageBean.TuBean> receiveList) {
        this.receiveList = receiveList;
    }

    public RoomHostInfoBean getSendBean() {
        return sendBean;
    }

    public void setSendBean(RoomHostInfoBean sendBean) {
        this.sendBean = sendBean;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
