/*
 * Holds a price string and an int count, both read-only.
 */
package com.solvimex.bilinxing.bean;

public class RedConfigBean {
    private String price;
    private int count;

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }
}
