/*
 * Serializable data holder for one item entry, made of flat item and user fields, one nested
 * PriceBean and a list of nested LabelBean. Every accessor only reads or writes its field, with no
 * validation, conversion or copying, so whatever a caller or deserializer stores comes back
 * unchanged. The nested beans are static and serializable themselves, so the whole tree serializes
 * as one object.
 */
package com.solvimex.bilinxing.main.bean;

import java.io.Serializable;
import java.util.List;

public class OrderNewTypeBean implements Serializable {

    private String item_id;
    private String item_name;
    private String item_img;
    private String skill_desc;
    /**
     * This is a primitive long, so it reads 0 until set, while every String field here reads null;
     * callers cannot tell an unset time from a zero one.
     */
    private long created_at;
    private String user_audit_status;
    private String user_item_id;
    /**
     * This is a single nested price rather than a list, and it stays null until set, so callers
     * need a null check before reading its fields.
     */
    private PriceBean price;
    /**
     * The list reference is stored and returned as is, so edits made through getLabel() change
     * this bean, and it may be null until set.
     */
    private List<LabelBean> label;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_img() {
        return item_img;
    }

    public void setItem_img(String item_img) {
        this.item_img = item_img;
    }

    public String getSkill_desc() {
        return skill_desc;
    }

    public void setSkill_desc(String skill_desc) {
        this.skill_desc = skill_desc;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getUser_audit_status() {
        return user_audit_status;
    }

    public void setUser_audit_status(String user_audit_status) {
        this.user_audit_status = user_audit_status;
    }

    public String getUser_item_id() {
        return user_item_id;
    }

    public void setUser_item_id(String user_item_id) {
        this.user_item_id = user_item_id;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public PriceBean getPrice() {
        return price;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    /**
     * A static nested class can be created and serialized without an outer instance. It must
     * implement Serializable itself, or serializing the outer bean throws NotSerializableException
     * on the price field.
     */
    public static class PriceBean implements Serializable {

        private String price_id;
        private String item_id;
        private String label_id;
        /**
         * All amount-like fields, including price, number, sort and rmb_price, are Strings. Any
         * arithmetic needs parsing first, and text order differs from numeric order: "10" sorts
         * before "9".
         */
        private String price;
        private String number;
        private String single_spec;
        private String sort;
        private String rmb_price;

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getLabel_id() {
            return label_id;
        }

        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getSingle_spec() {
            return single_spec;
        }

        public void setSingle_spec(String single_spec) {
            this.single_spec = single_spec;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getRmb_price() {
            return rmb_price;
        }

        public void setRmb_price(String rmb_price) {
            this.rmb_price = rmb_price;
        }
    }

    /**
     * This is Serializable for the same reason as PriceBean. Each element of the label list must
     * be one, and so must the list object, for the outer bean to serialize.
     */
    public static class LabelBean implements Serializable {

        private String label_id;
        /**
         * This bean carries its own item_id and label_id, and nothing here checks them against the
         * outer item_id or PriceBean.label_id, so any pairing is up to the caller.
         */
        private String item_id;
        private String label_name;
        private String sub_name;
        private String sub_color;
        /**
         * is_show is a String flag, not a boolean, so callers compare its text rather than testing
         * it directly.
         */
        private String is_show;
        private String sort;

        public String getLabel_id() {
            return label_id;
        }

        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getSub_color() {
            return sub_color;
        }

        public void setSub_color(String sub_color) {
            this.sub_color = sub_color;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
