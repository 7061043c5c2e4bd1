/*
 * Groups the list of positions and the list of styles into one Serializable object. Both lists are
 * null until their setters run, and the getters return the stored references.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.List;

public class RoomBulletChatSpBean implements Serializable {

    private List<RoomBulletChatPositionBean>postionList;
    private List<RoomBulletChatBean>styleList;


    public List<RoomBulletChatPositionBean> getPostionList() {
        return postionList;
    }

    public void setPostionList(List<RoomBulletChatPositionBean> postionList) {
        this.postionList = postionList;
    }

    public List<RoomBulletChatBean> getStyleList() {
        return styleList;
    }

    public void setStyleList(List<RoomBulletChatBean> styleList) {
        this.styleList = styleList;
    }
}
