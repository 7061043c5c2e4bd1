/*
 * Mutable bundle of user identity fields (user_id, user_uid, nickName, avatar, gender), item
 * fields (item_id, user_item_id, item_name, single_spec, price), order amounts (number,
 * pay_total_price), a remark and fromType. Each field is set through its own setter, in any order.
 * Nothing validates the values or ties pay_total_price to price and number, so a caller that
 * changes one of these must recompute the others itself.
 */
package com.solvimex.bilinxing.business.order.bean;

public class PlaceOrderPackageBean {
    private String fromType;
    private String avatar;
    /**
     * Spelled nickName in camel case, unlike the snake_case fields around it, so any code that
     * matches fields by name must use this exact form.
     */
    private String nickName;
    private int gender;
    private String user_uid;
    private String item_name;
    private String remark;
    private String user_item_id;
    /**
     * number, price and pay_total_price are Strings, so arithmetic needs parsing: "2" and "10"
     * must be converted before a total of 20 can be formed.
     */
    private String number;
    private String price;
    private String single_spec;
    private String pay_total_price;
    private String user_id;
    private String item_id;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUser_item_id() {
        return user_item_id;
    }

    public void setUser_item_id(String user_item_id) {
        this.user_item_id = user_item_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSingle_spec() {
        return single_spec;
    }

    public void setSingle_spec(String single_spec) {
        this.single_spec = single_spec;
    }

    public String getPay_total_price() {
        return pay_total_price;
    }

    public void setPay_total_price(String pay_total_price) {
        this.pay_total_price = pay_total_price;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}
