/*
 * Serializable member record pairing a UserBean with int state fields and a long
 * member_created_at. Only member_type has a setter, so it is the one field callers can change
 * after loading. Every int reads 0 when never set.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class GroupMemberBean implements Serializable {
    private UserBean user;
    private int set_admin_operate_state;
    private int member_type;
    private int kick_out_operate_state;
    private long member_created_at;

    public UserBean getUser() {
        return user;
    }

    public int getSet_admin_operate_state() {
        return set_admin_operate_state;
    }

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public int getKick_out_operate_state() {
        return kick_out_operate_state;
    }

    public long getMember_created_at() {
        return member_created_at;
    }
}
