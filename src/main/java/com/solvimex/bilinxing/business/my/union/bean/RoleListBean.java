/*
 * Holds one role entry with its id, name and two counts, all stored as Strings behind plain
 * getters and setters.
 */
package com.solvimex.bilinxing.business.my.union.bean;

import java.io.Serializable;

public class RoleListBean implements Serializable {

    private String role_id;
    private String role_name;
    /**
     * Both counts are Strings, so comparing or subtracting them requires parsing first and
     * handling null or non-numeric values.
     */
    private String total_num;
    private String appoint_num;

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getAppoint_num() {
        return appoint_num;
    }

    public void setAppoint_num(String appoint_num) {
        this.appoint_num = appoint_num;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }
}
