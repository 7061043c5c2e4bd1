/*
 * Holds a role name and a numeric type.
 */
package com.solvimex.bilinxing.business.my.union.bean;

public class AppointBean {
    private String role_name;
    private int type;

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getType() {
        return type;
    }

    /**
     * Parses the text, so "2" stores 2; null or non-numeric text throws NumberFormatException.
     */
    public void setType(String type) {
        this.type = Integer.parseInt(type);
    }
}
