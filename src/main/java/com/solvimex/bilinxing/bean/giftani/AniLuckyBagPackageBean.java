/*
 * Serializable holder pairing a gift list item with a number and a user id, both kept as strings.
 * The accessors only store and return fields, with no checks or defaults, so every field stays
 * null until its setter runs.
 */
package com.solvimex.bilinxing.bean.giftani;

import com.solvimex.bilinxing.bean.GiftListBean;

import java.io.Serializable;

public class AniLuckyBagPackageBean implements Serializable {
    private String number;
    private String user_id;
    private GiftListBean.ListBean listBean;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public GiftListBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(GiftListBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
