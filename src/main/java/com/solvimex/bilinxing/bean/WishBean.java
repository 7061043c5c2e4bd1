/*
 * Holds two int ids with chainable setters; toString emits text shaped like a JSON object.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

/**
 * 心愿对象
 */
public class WishBean implements Serializable {
    private int uid;
    private int wishId;

    public int getUid() {
        return uid;
    }

    public WishBean setUid(int uid) {
        this.uid = uid;
        return this;
    }

    public int getWishId() {
        return wishId;
    }

    public WishBean setWishId(int wishId) {
        this.wishId = wishId;
        return this;
    }

    /**
     * Hand-built text, e.g. uid 7 and wishId 2 give {"uid":7, "wishId":2}; ints need no quoting or
     * escaping.
     */
    @Override
    public String toString() {
        return "{" +
                "\"uid\":" + uid +
                ", \"wishId\":" + wishId +
                '}';
    }
}
