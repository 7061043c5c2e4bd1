/*
 * Read-only triple of an int gift_id and two strings, animate_resource and animate_resource_md5;
 * gift_id reads 0 when absent.
 */
package com.solvimex.bilinxing.bean;

public class GiftDownBean {
    private int gift_id;
    private String animate_resource;
    private String animate_resource_md5;

    public int getGift_id() {
        return gift_id;
    }

    public String getAnimate_resource() {
        return animate_resource;
    }

    public String getAnimate_resource_md5() {
        return animate_resource_md5;
    }
}
