/*
 * Plain Serializable holder for eight string flags, each with its own getter and setter and no
 * other logic. Because it implements Serializable, an instance can be placed in an Intent extra or
 * a Bundle.
 */
package com.solvimex.bilinxing.business.my.knapsack;

import java.io.Serializable;

public class BagRedBean implements Serializable {
    /**
     * Each flag is a String, not a boolean, so any value is passed through unchanged; callers
     * decide which value counts as new.
     */
    private String gift_is_new;
    private String prop_is_new;

    private String accompany_order_is_new;
    private String union_sign_is_new;
    private String union_unsign_is_new;
    private String vip_banner_is_new;
    private String union_handle_is_new;
    /**
     * Every field stays null until its setter is called, and the class sets no defaults.
     */
    private String bag_is_new;


    public String getAccompany_order_is_new() {
        return accompany_order_is_new;
    }

    public void setAccompany_order_is_new(String accompany_order_is_new) {
        this.accompany_order_is_new = accompany_order_is_new;
    }

    public String getUnion_sign_is_new() {
        return union_sign_is_new;
    }

    public void setUnion_sign_is_new(String union_sign_is_new) {
        this.union_sign_is_new = union_sign_is_new;
    }

    public String getUnion_unsign_is_new() {
        return union_unsign_is_new;
    }

    public void setUnion_unsign_is_new(String union_unsign_is_new) {
        this.union_unsign_is_new = union_unsign_is_new;
    }

    public String getVip_banner_is_new() {
        return vip_banner_is_new;
    }

    public void setVip_banner_is_new(String vip_banner_is_new) {
        this.vip_banner_is_new = vip_banner_is_new;
    }

    public String getUnion_handle_is_new() {
        return union_handle_is_new;
    }

    public void setUnion_handle_is_new(String union_handle_is_new) {
        this.union_handle_is_new = union_handle_is_new;
    }

    public String getBag_is_new() {
        return bag_is_new;
    }

    public void setBag_is_new(String bag_is_new) {
        this.bag_is_new = bag_is_new;
    }

    public String getGift_is_new() {
        return gift_is_new;
    }

    public void setGift_is_new(String gift_is_new) {
        this.gift_is_new = gift_is_new;
    }

    public String getProp_is_new() {
        return prop_is_new;
    }

    public void setProp_is_new(String prop_is_new) {
        this.prop_is_new = prop_is_new;
    }
}
