/*
 * Holds sign-in state: an int flag, is_today_check_signin, and a list of siginInList rows. Each
 * row has day, pearl_number, created_at and user_id as strings, plus show_img and is_check_signin
 * as ints. Values are stored exactly as set, with no parsing or checks.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 签到相关bean
 */
public class SiginInBean implements Serializable {

    /**
     * Public as well as exposed through getList and setList, so code may replace it directly; it
     * starts null.
     */
    public List<siginInList> list;
    /**
     * Int rather than boolean; the meaning of each value is not fixed here, and an unset value
     * reads 0.
     */
    private int is_today_check_signin;

    public int getIs_today_check_signin() {
        return is_today_check_signin;
    }

    public void setIs_today_check_signin(int is_today_check_signin) {
        this.is_today_check_signin = is_today_check_signin;
    }

    public List<siginInList> getList() {
        return list;
    }

    public void setList(List<siginInList> list) {
        this.list = list;
    }

    /**
     * Lower-case static nested row type; Serializable so the whole list serializes with the
     * parent.
     */
    public static class siginInList implements Serializable {
        private String day;
        private String pearl_number;
        private String created_at;
        private String user_id;
        private int show_img;
        private int is_check_signin;

        public int getIs_check_signin() {
            return is_check_signin;
        }

        public void setIs_check_signin(int is_check_signin) {
            this.is_check_signin = is_check_signin;
        }

        public int getShow_img() {
            return show_img;
        }

        public void setShow_img(int show_img) {
            this.show_img = show_img;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getPearl_number() {
            return pearl_number;
        }

        public void setPearl_number(String pearl_number) {
            this.pearl_number = pearl_number;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}
