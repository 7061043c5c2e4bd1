/*
 * Describes one goods entry with image, name, price, type, power, pay type, animation and expiry
 * data. Most fields are read-only. count, remaining_use and reckon_time have setters, so a caller
 * can change those three values on an existing instance.
 */
package com.solvimex.bilinxing.bean;

public class NewGoodsBean {
    private String image;
    private String name;
    private int price;
    private String goods_id;
    /**
     * count is a String while remaining_use is an int, so arithmetic on count needs parsing first.
     */
    private String count;
    private int is_egg;
    private String goods_type;
    private int remaining_use;
    private int has_power;
    private int user_pc_id;
    /**
     * reckon_time is the only long field, so it can hold values beyond the int range of the other
     * numeric fields.
     */
    private long reckon_time;
    private int pay_type;
    private String animate_resource;
    private String big_img;
    /**
     * expire_timestamp and expire are both Strings, and nothing in this class ties one to the
     * other.
     */
    private String expire_timestamp;
    private String label_image;
    private String exp_action;
    private String exp_icon_url;
    private String expire;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getIs_egg() {
        return is_egg;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public int getRemaining_use() {
        return remaining_use;
    }

    public void setRemaining_use(int remaining_use) {
        this.remaining_use = remaining_use;
    }

    public int getHas_power() {
        return has_power;
    }

    public int getUser_pc_id() {
        return user_pc_id;
    }

    public long getReckon_time() {
        return reckon_time;
    }

    public void setReckon_time(long reckon_time) {
        this.reckon_time = reckon_time;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getAnimate_resource() {
        return animate_resource;
    }

    public String getBig_img() {
        return big_img;
    }

    public String getExpire_timestamp() {
        return expire_timestamp;
    }

    public String getLabel_image() {
        return label_image;
    }

    public String getExp_action() {
        return exp_action;
    }

    public String getExp_icon_url() {
        return exp_icon_url;
    }

    public String getExpire() {
        return expire;
    }
}
