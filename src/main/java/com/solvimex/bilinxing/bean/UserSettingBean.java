/*
 * Holds one int setting, gift_notice, with a getter and setter; it reads 0 until set.
 */
package com.solvimex.bilinxing.bean;

public class UserSettingBean {

    /**
     * gift_notice : 1
     */

    private int gift_notice;

    public int getGift_notice() {
        return gift_notice;
    }

    public void setGift_notice(int gift_notice) {
        this.gift_notice = gift_notice;
    }
}
