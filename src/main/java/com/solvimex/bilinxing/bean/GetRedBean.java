/*
 * Holds one int price, which reads 0 when never set.
 */
package com.solvimex.bilinxing.bean;

public class GetRedBean {
    private int price;

    public int getPrice() {
        return price;
    }
}
