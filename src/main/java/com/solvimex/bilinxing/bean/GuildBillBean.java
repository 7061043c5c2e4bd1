/*
 * Holds one guild bill: bill-level totals (total, profit, gift, gift bag and red values) plus a
 * download token, all as strings, and a list of per-room bills of the inner type GuildRoomBillBean
 * that repeat the same value fields for a single room. Nothing in the class computes or checks the
 * totals against the rooms, so a bill's total_val is whatever was set, not the sum of its rooms.
 * Values are strings, so any arithmetic needs parsing first, and every string field is null until
 * its setter runs.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuildBillBean implements Serializable {
    /**
     * Stored and returned unchanged; nothing in the class reads it.
     */
    private String down_token;

    public String getDown_token() {
        return down_token;
    }

    public void setDown_token(String down_token) {
        this.down_token = down_token;
    }


    private String total_val;

    public String getTotal_val() {
        return total_val;
    }

    public void setTotal_val(String total_val) {
        this.total_val = total_val;
    }

    private String profit_val;

    public String getProfit_val() {
        return profit_val;
    }

    public void setProfit_val(String profit_val) {
        this.profit_val = profit_val;
    }

    private String gift_val;

    public String getGift_val() {
        return gift_val;
    }

    public void setGift_val(String gift_val) {
        this.gift_val = gift_val;
    }

    private String gift_bag_val;

    public String getGift_bag_val() {
        return gift_bag_val;
    }

    public void setGift_bag_val(String gift_bag_val) {
        this.gift_bag_val = gift_bag_val;
    }

    private String red_val;

    public String getRed_val() {
        return red_val;
    }

    public void setRed_val(String red_val) {
        this.red_val = red_val;
    }

    /**
     * Starts as an empty list so getRooms is non-null on a fresh bill; only setRooms(null) makes
     * it null.
     */
    private List<GuildRoomBillBean> rooms = new ArrayList<>();

    /**
     * Returns the held list itself, so adding or removing rooms through it changes this bill.
     */
    public List<GuildRoomBillBean> getRooms() {
        return rooms;
    }

    /**
     * Keeps the given reference without copying, so later changes to the caller's list show up
     * here.
     */
    public void setRooms(List<GuildRoomBillBean> rooms) {
        this.rooms = rooms;
    }

    /**
     * 公会房间账单
     * name          房间名称
     * room_id	  房间ID
     * room_uid	  房主ID
     * image	      房间头像
     * total_val	  总价值
     * profit_val	  总收益
     * red_val	  红包价值
     */
    public class GuildRoomBillBean implements Serializable {
        /**
         * The enclosing class is an inner, non-static class, so each room entry is created through
         * an outer bill (bill.new GuildRoomBillBean()) and keeps a hidden reference to it; Java
         * serialization of a room therefore writes the enclosing bill too.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String room_id;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        private String room_uid;

        public String getRoom_uid() {
            return room_uid;
        }

        public void setRoom_uid(String room_uid) {
            this.room_uid = room_uid;
        }

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        private String total_val;

        public String getTotal_val() {
            return total_val;
        }

        public void setTotal_val(String total_val) {
            this.total_val = total_val;
        }

        private String profit_val;

        public String getProfit_val() {
            return profit_val;
        }

        public void setProfit_val(String profit_val) {
            this.profit_val = profit_val;
        }


        /**
         * gift_val and gift_bag_val repeat the bill-level fields of the same names for this one
         * room.
         */
        private String gift_val;

        public String getGift_val() {
            return gift_val;
        }

        public void setGift_val(String gift_val) {
            this.gift_val = gift_val;
        }

        private String gift_bag_val;

        public String getGift_bag_val() {
            return gift_bag_val;
        }

        public void setGift_bag_val(String gift_bag_val) {
            this.gift_bag_val = gift_bag_val;
        }

        private String red_val;

        public String getRed_val() {
            return red_val;
        }

        public void setRed_val(String red_val) {
            this.red_val = red_val;
        }

    }

}
