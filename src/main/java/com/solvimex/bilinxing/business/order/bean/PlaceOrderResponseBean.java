/*
 * Holds one order id as a String, read through getOrder_id.
 */
package com.solvimex.bilinxing.business.order.bean;

public class PlaceOrderResponseBean {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
