/*
 * Holds two int counters, browse and friends, which read 0 until set, and the finance_proxy status
 * as a string.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class NoticeNumBean implements Serializable {
    private int browse;
    private int friends;
    /**
     * Kept as a string and null until set, so callers compare it as text.
     */
    private String finance_proxy;

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    /**
     * 公会审核状态
     */
    public String getFinance_proxy() {
        return finance_proxy;
    }

    public void setFinance_proxy(String finance_proxy) {
        this.finance_proxy = finance_proxy;
    }

}
