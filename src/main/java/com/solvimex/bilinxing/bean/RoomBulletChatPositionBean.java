/*
 * Holds one bullet-chat position as a name and id pair plus a selection flag, each behind a plain
 * getter and setter.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class RoomBulletChatPositionBean implements Serializable {

    private String namePosition; //弹幕当前位置 名称
    private String position_id; //弹幕当前位置 id
    private boolean isSelectPos; //是否是选中位置
    public String getNamePosition() {
        return namePosition;
    }

    public void setNamePosition(String namePosition) {
        this.namePosition = namePosition;
    }

    public String getPosition_id() {
        return position_id;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }

    public boolean isSelectPos() {
        return isSelectPos;
    }

    /**
     * Setting the flag changes only this object and does not touch any other position object.
     */
    public void setSelectPos(boolean selectPos) {
        isSelectPos = selectPos;
    }

}
