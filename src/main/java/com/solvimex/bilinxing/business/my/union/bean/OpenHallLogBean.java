/*
 * Holds the reply for a hall opening log: a valid_rule string and a list of entries. Every field
 * of an entry is stored as a String, so any number, time or flag has to be parsed by the code that
 * reads it. The class implements Serializable, so an instance can go through Java serialization as
 * a whole.
 */
package com.solvimex.bilinxing.business.my.union.bean;

import java.io.Serializable;
import java.util.List;

public class OpenHallLogBean implements Serializable {

    /**
     * Kept as a String and only passed through by the getter and setter.
     */
    private String valid_rule;
    /**
     * This field stays null until setList is called, so readers must handle null as well as an
     * empty list.
     */
    private List<ListBean> list;

    public String getValid_rule() {
        return valid_rule;
    }

    public void setValid_rule(String valid_rule) {
        this.valid_rule = valid_rule;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Java serialization writes every object reachable from the outer bean, so the entries must be
     * Serializable too, or writing an OpenHallLogBean with a non-empty list fails.
     */
    public static class ListBean implements Serializable{

        private String opened_log_id;
        private String user_id;
        private String room_id;
        /**
         * Opening and closing times are plain Strings; no format or time zone is applied here.
         */
        private String opened_time;
        private String closed_time;
        private String stay_time;
        private String created_at;
        /**
         * Counts and totals are Strings as well; a caller using Integer.parseInt or similar must
         * expect NumberFormatException for null or non-numeric text.
         */
        private String user_count;
        private String diamond_total;
        private String into_micro_user_count;
        private String opened_str;
        /**
         * The flag is a String rather than a boolean, so callers compare the text themselves.
         */
        private String is_valid;
        private String opened_valid_str;

        public String getOpened_log_id() {
            return opened_log_id;
        }

        public void setOpened_log_id(String opened_log_id) {
            this.opened_log_id = opened_log_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getOpened_time() {
            return opened_time;
        }

        public void setOpened_time(String opened_time) {
            this.opened_time = opened_time;
        }

        public String getClosed_time() {
            return closed_time;
        }

        public void setClosed_time(String closed_time) {
            this.closed_time = closed_time;
        }

        public String getStay_time() {
            return stay_time;
        }

        public void setStay_time(String stay_time) {
            this.stay_time = stay_time;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUser_count() {
            return user_count;
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }

        public String getDiamond_total() {
            return diamond_total;
        }

        public void setDiamond_total(String diamond_total) {
            this.diamond_total = diamond_total;
        }

        public String getInto_micro_user_count() {
            return into_micro_user_count;
        }

        public void setInto_micro_user_count(String into_micro_user_count) {
            this.into_micro_user_count = into_micro_user_count;
        }

        public String getOpened_str() {
            return opened_str;
        }

        public void setOpened_str(String opened_str) {
            this.opened_str = opened_str;
        }

        public String getIs_valid() {
            return is_valid;
        }

        public void setIs_valid(String is_valid) {
            this.is_valid = is_valid;
        }

        public String getOpened_valid_str() {
            return opened_valid_str;
        }

        public void setOpened_valid_str(String opened_valid_str) {
            this.opened_valid_str = opened_valid_str;
        }
    }
}
