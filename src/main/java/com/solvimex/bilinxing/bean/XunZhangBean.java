/*
 * Groups items under a class: a class id and name, a direct ArrayList of XunZhangItemBean, and a
 * list of SubItemBean sub-groups, each with its own name and item list. Only XunZhangItemBean is
 * Serializable. The outer bean and SubItemBean are not, so only single items can pass through Java
 * serialization or an Intent extra that needs Serializable.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XunZhangBean {
    private String class_id;
    /**
     * item is declared as the concrete ArrayList, so getItem can be handed to APIs that need
     * ArrayList without a copy. sub_item and SubItemBean.item are plain Lists.
     */
    private ArrayList<XunZhangItemBean> item;
    private List<SubItemBean> sub_item;
    private String class_name;

    public String getClass_id() {
        return class_id;
    }

    public ArrayList<XunZhangItemBean> getItem() {
        return item;
    }

    public List<SubItemBean> getSub_item() {
        return sub_item;
    }

    public String getClass_name() {
        return class_name;
    }

    public static class SubItemBean {
        private String class_name;
        private List<XunZhangItemBean> item;

        public String getClass_name() {
            return class_name;
        }

        public List<XunZhangItemBean> getItem() {
            return item;
        }
    }

    /**
     * isAdd and is_enabled are the only settable fields, so they are the per-item state a caller
     * can change after loading. Both are ints that read 0 when unset.
     */
    public static class XunZhangItemBean implements Serializable {
        private String middle_img;
        private int isAdd;
        private int is_enabled;
        private String medal_id;
        private String big_img;
        private String big_gray_img;
        private String medal_name;
        /**
         * unacquired_state and day are ints that default to 0. acquire_time is a String with no
         * parsing here.
         */
        private int unacquired_state;
        private String medal_desc;
        private int day;
        private String acquire_time;
        private String small_img;

        public String getMiddle_img() {
            return middle_img;
        }

        public int getIsAdd() {
            return isAdd;
        }

        public void setIsAdd(int isAdd) {
            this.isAdd = isAdd;
        }

        public int getIs_enabled() {
            return is_enabled;
        }

        public void setIs_enabled(int is_enabled) {
            this.is_enabled = is_enabled;
        }

        public String getMedal_id() {
            return medal_id;
        }

        public String getBig_img() {
            return big_img;
        }

        public String getBig_gray_img() {
            return big_gray_img;
        }

        public String getMedal_name() {
            return medal_name;
        }

        public int getUnacquired_state() {
            return unacquired_state;
        }

        public String getMedal_desc() {
            return medal_desc;
        }

        public int getDay() {
            return day;
        }

        public String getAcquire_time() {
            return acquire_time;
        }

        public String getSmall_img() {
            return small_img;
        }
    }
}
