/*
 * Holds a text description with an int order id and an int status; absent numbers read as 0 and
 * desc as null.
 */
package com.solvimex.bilinxing.business.order.bean;

public class OrderHandleAfterStatusBean {
    private String desc;
    private int order_id;
    private int status;

    public String getDesc() {
        return desc;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getStatus() {
        return status;
    }
}
