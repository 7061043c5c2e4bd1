/*
 * Holds one page of a ledger listing: the page index, page count and page size, plus a list of
 * ListBean rows where each row carries both a diamond entry (type, pay type, description, long
 * value) and a pearl entry (type, description, int value) along with a timestamp and room id.
 * Paging fields are stored as given; nothing checks that list holds page_size rows or that
 * page_index lies within page_count. Unlike the neighbouring beans it does not implement
 * Serializable.
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;
import java.util.List;

public class MIngXIBean {
    private int page_index;
    private int page_count;
    private int page_size;
    /**
     * Starts empty so a fresh page has a non-null list; setList(null) is the only way it becomes
     * null.
     */
    private List<ListBean> list=new ArrayList<>();

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so rows are created on their own as new MIngXIBean.ListBean() without
     * any outer page.
     */
    public static class ListBean {

        private int diamond_type;
        private int pay_type;
        private String diamond_desc;
        /**
         * diamond_value is a long while pearl_value below is an int, so pearl amounts are limited
         * to 2147483647.
         */
        private long diamond_value;
        /**
         * Held as a raw long; the class does no date conversion.
         */
        private long change_timestamp;
        private int room_id;
        private int pearl_type;
        private String pearl_desc;
        private int pearl_value;

        public int getDiamond_type() {
            return diamond_type;
        }

        public void setDiamond_type(int diamond_type) {
            this.diamond_type = diamond_type;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public String getDiamond_desc() {
            return diamond_desc;
        }

        public void setDiamond_desc(String diamond_desc) {
            this.diamond_desc = diamond_desc;
        }

        public long getDiamond_value() {
            return diamond_value;
        }

        public void setDiamond_value(long diamond_value) {
            this.diamond_value = diamond_value;
        }

        public long getChange_timestamp() {
            return change_timestamp;
        }

        public void setChange_timestamp(long change_timestamp) {
            this.change_timestamp = change_timestamp;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public int getPearl_type() {
            return pearl_type;
        }

        public void setPearl_type(int pearl_type) {
            this.pearl_type = pearl_type;
        }

        public String getPearl_desc() {
            return pearl_desc;
        }

        public void setPearl_desc(String pearl_desc) {
            this.pearl_desc = pearl_desc;
        }

        public int getPearl_value() {
            return pearl_value;
        }

        public void setPearl_value(int pearl_value) {
            this.pearl_value = pearl_value;
        }
    }
}
