/*
 * Describes a set of priced options: an outer object with a product id and a list of trade type
 * strings, holding a list of nested ItemlistBean entries that each pair a price string with
 * diamond and pearl amounts and descriptions. The entry list is exposed through getItemlist and
 * setItemlist even though the field is named list.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Not Serializable, unlike its nested ItemlistBean, so writing an instance with ObjectOutputStream
 * throws NotSerializableException.
 */
public class ChongZhiBean {

    private String apple_product_id;
    /**
     * Starts empty, so getItemlist is non-null unless setItemlist(null) is called; trade_type, by
     * contrast, stays null until set.
     */
    private List<ItemlistBean> list = new ArrayList<>();
    private List<String> trade_type;

    public String getApple_product_id() {
        return apple_product_id;
    }

    public void setApple_product_id(String apple_product_id) {
        this.apple_product_id = apple_product_id;
    }

    public List<String> getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(List<String> trade_type) {
        this.trade_type = trade_type;
    }

    public List<ItemlistBean> getItemlist() {
        return list;
    }

    public void setItemlist(List<ItemlistBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be created without an outer ChongZhiBean; price is kept as a
     * string while the amounts are ints, so arithmetic on the price needs parsing first.
     */
    public static class ItemlistBean implements Serializable {

        /**
         * Separate from the outer class's apple_product_id; setting one never changes the other.
         */
        private String apple_product_id;
        private int rule_id;
        private String price;
        private int diamond_amount;
        private String diamond_desc;
        private int pearl_amount;
        private String pearl_desc;
        private String ext;

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getApple_product_id() {
            return apple_product_id;
        }

        public void setApple_product_id(String apple_product_id) {
            this.apple_product_id = apple_product_id;
        }

        public int getRule_id() {
            return rule_id;
        }

        public void setRule_id(int rule_id) {
            this.rule_id = rule_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getDiamond_amount() {
            return diamond_amount;
        }

        public void setDiamond_amount(int diamond_amount) {
            this.diamond_amount = diamond_amount;
        }

        public String getDiamond_desc() {
            return diamond_desc;
        }

        public void setDiamond_desc(String diamond_desc) {
            this.diamond_desc = diamond_desc;
        }

        public int getPearl_amount() {
            return pearl_amount;
        }

        public void setPearl_amount(int pearl_amount) {
            this.pearl_amount = pearl_amount;
        }

        public String getPearl_desc() {
            return pearl_desc;
        }

        public void setPearl_desc(String pearl_desc) {
            this.pearl_desc = pearl_desc;
        }
    }
}
