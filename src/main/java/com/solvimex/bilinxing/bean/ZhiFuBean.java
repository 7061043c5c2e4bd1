/*
 * Read-only holder of one order_sn string, null until filled by reflection.
 */
package com.solvimex.bilinxing.bean;

public class ZhiFuBean {
    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }
}
