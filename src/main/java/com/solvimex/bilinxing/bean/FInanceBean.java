/*
 * Read-only holder of four values kept as strings, so callers must parse balance, lock_amount, min
 * and max before comparing them.
 */
package com.solvimex.bilinxing.bean;

public class FInanceBean {
    private String balance;
    private String lock_amount;
    private String min;
    private String max;

    public String getBalance() {
        return balance;
    }

    public String getLock_amount() {
        return lock_amount;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }
}
