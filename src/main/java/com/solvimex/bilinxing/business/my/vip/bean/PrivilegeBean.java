/*
 * One privilege with a name and an integer status. The name can be set, but status is only read.
 */
package com.solvimex.bilinxing.business.my.vip.bean;

public class PrivilegeBean {
    private String name;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }
}
