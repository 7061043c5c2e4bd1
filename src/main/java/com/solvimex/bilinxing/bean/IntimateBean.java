/*
 * Links two users, user and follow_user, with an overall intimate score and four separate int
 * scores named for IM, gift, room and prop sources. The class does not derive intimate from the
 * four parts or keep them in step; each value is exactly what was last set, and every score is 0
 * until set.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class IntimateBean implements Serializable{
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    private UserBean follow_user;

    public UserBean getFollow_user() {
        return follow_user;
    }

    public void setFollow_user(UserBean follow_user) {
        this.follow_user = follow_user;
    }

    /**
     * Stored independently of the four component fields below; e.g. setting im_intimate to 5
     * leaves intimate unchanged.
     */
    private int intimate;

    public int getIntimate() {
        return intimate;
    }

    public void setIntimate(int intimate) {
        this.intimate = intimate;
    }

    private int im_intimate;

    public int getIm_intimate() {
        return im_intimate;
    }

    public void setIm_intimate(int im_intimate) {
        this.im_intimate = im_intimate;
    }

    private int gift_intimate;

    public int getGift_intimate() {
        return gift_intimate;
    }

    public void setGift_intimate(int gift_intimate) {
        this.gift_intimate = gift_intimate;
    }

    private int room_intimate;

    public int getRoom_intimate() {
        return room_intimate;
    }

    public void setRoom_intimate(int room_intimate) {
        this.room_intimate = room_intimate;
    }

    private int prop_intimate;

    public int getProp_intimate() {
        return prop_intimate;
    }

    public void setProp_intimate(int prop_intimate) {
        this.prop_intimate = prop_intimate;
    }
}
