/*
 * Holds a single charge value as a String, readable only through its getter.
 */
package com.solvimex.bilinxing.bean;

public class RedPackageCompetenceBean {
    private String charge;

    public String getCharge() {
        return charge;
    }
}
