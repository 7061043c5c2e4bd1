/*
 * Bundles a GonghuiBean, a UserBean and an apply_type string into one record with plain accessors;
 * every field is null until set, and the class does not implement Serializable.
 */
package com.solvimex.bilinxing.bean;

public class SigGHBean {
    private GonghuiBean union_info;
    private String apply_type;
    private UserBean un_user_info;

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public GonghuiBean getUnion_info() {
        return union_info;
    }

    public void setUnion_info(GonghuiBean union_info) {
        this.union_info = union_info;
    }

    public UserBean getUn_user_info() {
        return un_user_info;
    }

    public void setUn_user_info(UserBean un_user_info) {
        this.un_user_info = un_user_info;
    }
}
