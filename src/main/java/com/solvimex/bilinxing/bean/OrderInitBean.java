/*
 * Holds a gift's id, name, price and image, a prop's id, name, image and count, and a diamond
 * balance, all as strings that are null until set. The class only stores them; it does not compare
 * the price with the balance or check that the gift and prop fields are both present.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class OrderInitBean implements Serializable{

    private String gift_price;

    public String getGift_price() {
        return gift_price;
    }

    public void setGift_price(String gift_price) {
        this.gift_price = gift_price;
    }

    private String gift_name;

    public String getGift_name() {
        return gift_name;
    }

    /**
     * The parameter is named gift_type but its value is stored into gift_name.
     */
    public void setGift_name(String gift_type) {
        this.gift_name = gift_type;
    }

    private String prop_id;

    public String getProp_id() {
        return prop_id;
    }

    public void setProp_id(String prop_id) {
        this.prop_id = prop_id;
    }

    private String prop_image;

    public String getProp_image() {
        return prop_image;
    }

    public void setProp_image(String prop_image) {
        this.prop_image = prop_image;
    }

    private String prop_name;

    public String getProp_name() {
        return prop_name;
    }

    public void setProp_name(String prop_name) {
        this.prop_name = prop_name;
    }

    /**
     * A count held as a string; callers parse it before doing arithmetic.
     */
    private String prop_num;

    public String getProp_num() {
        return prop_num;
    }

    public void setProp_num(String prop_num) {
        this.prop_num = prop_num;
    }

    private String gift_id;

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    private String gift_image;

    public String getGift_image() {
        return gift_image;
    }

    public void setGift_image(String gift_image) {
        this.gift_image = gift_image;
    }

    /**
     * Also a string, so comparing it with gift_price means parsing both first.
     */
    private String diamond_balance;

    public String getDiamond_balance() {
        return diamond_balance;
    }

    public void setDiamond_balance(String diamond_balance) {
        this.diamond_balance = diamond_balance;
    }

}
