/*
 * Holds one read-only history record. It combines an item part (image, id, name, uuid and the
 * un_liang value) with the owning user's image, two ids and nickname, plus month, sign type and
 * sign date strings.
 */
package com.solvimex.bilinxing.bean;

public class MyUnHistroyBean {
    private String un_img;
    private int un_id;
    private String user_img;
    private String user_id;
    private String un_name;
    private String un_uuid;
    private int user_uid;
    /**
     * The month and sign_date values are Strings, so any parsing, comparison or ordering by date
     * is left to callers.
     */
    private String month;
    private String nickname;
    private String un_liang;
    private String sign_type;
    private String sign_date;

    public String getUn_img() {
        return un_img;
    }

    public int getUn_id() {
        return un_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUn_name() {
        return un_name;
    }

    public String getUn_uuid() {
        return un_uuid;
    }

    public int getUser_uid() {
        return user_uid;
    }

    public String getMonth() {
        return month;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUn_liang() {
        return un_liang;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getSign_date() {
        return sign_date;
    }
}
