/*
 * Parsed from the server's meet-state message: both paired users' images and nicknames plus the
 * man's user id, read through getters only.
 */
package com.solvimex.bilinxing.business.onetoone;

public class OneToOneImMessageBean {
    private java.lang.String man_user_id;
    private java.lang.String man_user_image;
    private java.lang.String woman_user_image;
    private java.lang.String woman_user_nickname;
    private java.lang.String man_user_nickname;

    public java.lang.String getMan_user_id() {
        return man_user_id;
    }

    public java.lang.String getMan_user_image() {
        return man_user_image;
    }

    public java.lang.String getWoman_user_image() {
        return woman_user_image;
    }

    public java.lang.String getWoman_user_nickname() {
        return woman_user_nickname;
    }

    public java.lang.String getMan_user_nickname() {
        return man_user_nickname;
    }
}
