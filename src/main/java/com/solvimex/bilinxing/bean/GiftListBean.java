/*
 * Holds a list of gift entries, several string counters and flags, and a string list named
 * spec_list. Part of the object is mutable: setList and setGift_total replace top-level values,
 * and setAvail changes one entry's avail. A caller can therefore update counts in place without
 * building a new object.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class GiftListBean {
    private List<ListBean> list;
    /**
     * gift_is_new and prop_is_new are strings, not booleans, so callers must compare their text.
     */
    private String gift_is_new;
    private String prop_is_new;
    private String gift_total;
    private String total_count;
    private String diamond_gift_total;
    private List<String> spec_list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the reference it is given without copying, so later changes to the passed list show
     * through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getGift_is_new() {
        return gift_is_new;
    }

    public String getProp_is_new() {
        return prop_is_new;
    }

    public String getGift_total() {
        return gift_total;
    }

    public void setGift_total(String gift_total) {
        this.gift_total = gift_total;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getDiamond_gift_total() {
        return diamond_gift_total;
    }

    public List<String> getSpec_list() {
        return spec_list;
    }

    public static class ListBean {
        private int gift_id;
        private String image;
        private String name;
        /**
         * total_num and avail are strings even though they hold counts, so arithmetic on them
         * requires parsing; setAvail replaces the text wholesale.
         */
        private String total_num;
        private String avail;
        private String price;
        private int gift_type;
        /**
         * reckon_time is a long, so it can hold values beyond int range; it reads 0 when absent.
         */
        private long reckon_time;
        private String animate_resource_md5;
        private int is_show;

        public int getGift_id() {
            return gift_id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getAvail() {
            return avail;
        }

        public void setAvail(String avail) {
            this.avail = avail;
        }

        public String getPrice() {
            return price;
        }

        public int getGift_type() {
            return gift_type;
        }

        public long getReckon_time() {
            return reckon_time;
        }

        public String getAnimate_resource_md5() {
            return animate_resource_md5;
        }

        public int getIs_show() {
            return is_show;
        }
    }
}
