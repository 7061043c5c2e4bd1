/*
 * Goods list in which each DiyItemBean carries ids, names, image and animation strings, a price
 * and time limit, use and new flags, and a list of SkuListBean entries with their own price, time
 * limit and id. Every field is read-only and null or 0 when unset. DiyItemBean and SkuListBean
 * implement Serializable but DiyMallBean does not, so single items can go through Java
 * serialization while the list wrapper cannot.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.List;

public class DiyMallBean {
    private List<DiyItemBean> list;

    public List<DiyItemBean> getList() {
        return list;
    }

    /**
     * Static nested, so an item can be built and passed on without its wrapper.
     */
    public static class DiyItemBean implements Serializable {
        private int goods_type;
        /**
         * is_new_mount is a string while is_new is an int, so the two new flags are compared in
         * different ways.
         */
        private String is_new_mount;
        private int goods_id;
        private String animate_resource;
        private String small_img;
        private String goods_name;
        private int id;
        private int is_use;
        private List<DiyItemBean.SkuListBean> sku_list;
        /**
         * The price is a string here and in SkuListBean; callers parse it for any arithmetic.
         */
        private String price;
        private String msg;
        private String end_timestamp;
        private int is_new;
        private String time_limit;
        private String big_img;
        private String animate_resource_md5;

        public int getGoods_type() {
            return goods_type;
        }

        public String getIs_new_mount() {
            return is_new_mount;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getAnimate_resource() {
            return animate_resource;
        }

        public String getSmall_img() {
            return small_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getId() {
            return id;
        }

        public int getIs_use() {
            return is_use;
        }

        public List<DiyItemBean.SkuListBean> getSku_list() {
            return sku_list;
        }

        public String getPrice() {
            return price;
        }

        public String getMsg() {
            return msg;
        }

        public String getEnd_timestamp() {
            return end_timestamp;
        }

        public int getIs_new() {
            return is_new;
        }

        public String getTime_limit() {
            return time_limit;
        }

        public String getBig_img() {
            return big_img;
        }

        public String getAnimate_resource_md5() {
            return animate_resource_md5;
        }

        public static class SkuListBean implements Serializable {
            private String price;
            private String time_limit;
            private int sku_id;

            public String getPrice() {
                return price;
            }

            public String getTime_limit() {
                return time_limit;
            }

            public int getSku_id() {
                return sku_id;
            }
        }
    }
}
