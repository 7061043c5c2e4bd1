/*
 * Serializable read-only pair of strings, name and addr, each null until set.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class LocationBean implements Serializable {
    private String name;
    private String addr;

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }
}
