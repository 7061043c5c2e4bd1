/*
 * One skill entry held entirely as Strings: ids, name, price, spec, image, label and status. Only
 * status has a setter, so it is the one field that can be changed in place after loading; every
 * other field is read-only through this class.
 */
package com.solvimex.bilinxing.business.order.bean;

public class OrderSkillBean {
    private String user_item_id;
    private String item_name;
    private String price;
    private String single_spec;
    private String item_img;
    private String label_name;
    private String status;
    private String item_id;
    private String user_id;

    public String getUser_item_id() {
        return user_item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getPrice() {
        return price;
    }

    public String getSingle_spec() {
        return single_spec;
    }

    public String getItem_img() {
        return item_img;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getUser_id() {
        return user_id;
    }
}
