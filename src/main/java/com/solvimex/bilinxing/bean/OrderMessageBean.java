/*
 * Holds a single int message code, readable only through its getter.
 */
package com.solvimex.bilinxing.bean;

public class OrderMessageBean {
    private int mes_code;

    public int getMes_code() {
        return mes_code;
    }
}
