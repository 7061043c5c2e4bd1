/*
 * A VIP card reduced to its name, with a getter and setter.
 */
package com.solvimex.bilinxing.business.my.vip.bean;

public class VipCardBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
