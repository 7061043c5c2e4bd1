/*
 * Holds one user's record: images, nickname, user_uid, user_id, gender and birthday, plus
 * date_time, total_type and three renew strings. Only is_renew and renew_month have setters, so
 * those two can be edited on an existing instance, and every field except user_uid is a String.
 */
package com.solvimex.bilinxing.bean;

public class UnionSignBean {
    private String images;
    private String nickname;
    private int user_uid;
    private String date_time;
    private String total_type;
    private String gender;
    private String birthday;
    /**
     * is_renew is a String, not a boolean, so callers compare its text value.
     */
    private String is_renew;
    private String renew_month;
    private String user_id;
    private String renew_type;

    public String getImages() {
        return images;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUser_uid() {
        return user_uid;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getTotal_type() {
        return total_type;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIs_renew() {
        return is_renew;
    }

    public void setIs_renew(String is_renew) {
        this.is_renew = is_renew;
    }

    public String getRenew_month() {
        return renew_month;
    }

    public void setRenew_month(String renew_month) {
        this.renew_month = renew_month;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRenew_type() {
        return renew_type;
    }
}
