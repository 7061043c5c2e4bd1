/*
 * Holds a paged list of ListBean records, given by curr_page and total_page, plus summary values
 * such as hammer_number, price, diamond_balance, diamond_unit_price and luck_num. It also has text
 * and image fields and a luck_rule list of LuckNumBean pairs of hammer_type and incrby. The outer
 * class and both nested classes are Serializable, so the whole graph can be written together,
 * provided the runtime List classes are serializable too. luck_num is the only field with a
 * setter, so it is the single value a caller can update in place.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.List;

public class ZanDanBean implements Serializable {
    /**
     * hammer_number, total and diamond_unit_price are Strings, so a caller must parse them before
     * doing arithmetic, while price and diamond_balance are ints.
     */
    private String hammer_number;
    private List<ListBean> list;
    /**
     * Both page fields read 0 when absent, so a response without paging looks the same as page 0
     * of 0.
     */
    private int curr_page;
    private int total_page;
    private String name;
    private String risk;
    private String image;
    private String type;
    private int price;
    private String nickname;
    private String total;
    private String created_at;
    private String lucky_name;
    private String images;
    private int diamond_balance;
    /**
     * luck_num is a long while every other count here is an int. This allows values above
     * 2147483647, and the number reads 0 when never set.
     */
    private long luck_num;
    private String diamond_unit_price;
    private String hammer_introduce_rule;
    private List<LuckNumBean> luck_rule;
    private String aperture_color;

    public String getHammer_number() {
        return hammer_number;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getCurr_page() {
        return curr_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public String getName() {
        return name;
    }

    public String getRisk() {
        return risk;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTotal() {
        return total;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getLucky_name() {
        return lucky_name;
    }

    public String getImages() {
        return images;
    }

    public int getDiamond_balance() {
        return diamond_balance;
    }

    public long getLuck_num() {
        return luck_num;
    }

    public void setLuck_num(long luck_num) {
        this.luck_num = luck_num;
    }

    public String getDiamond_unit_price() {
        return diamond_unit_price;
    }

    public String getHammer_introduce_rule() {
        return hammer_introduce_rule;
    }

    public List<LuckNumBean> getLuck_rule() {
        return luck_rule;
    }

    public String getAperture_color() {
        return aperture_color;
    }

    /**
     * One record of the paged list, with its own int price, number and type, and a created_at
     * string. None of these has a setter.
     */
    public static class ListBean implements Serializable {
        private String image;
        private String name;
        private int number;
        private int price;
        private int type;
        private String created_at;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public int getPrice() {
            return price;
        }

        public int getType() {
            return type;
        }

        public String getCreated_at() {
            return created_at;
        }
    }

    /**
     * incrby is an int that reads 0 when absent.
     */
    public static class LuckNumBean implements Serializable {
        private String hammer_type;
        private int incrby;

        public String getHammer_type() {
            return hammer_type;
        }

        public int getIncrby() {
            return incrby;
        }
    }
}
