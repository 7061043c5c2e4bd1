/*
 * Holds today's hall opening status next to the room it belongs to and the shared valid_rule text,
 * all Serializable. TodayBean repeats three String fields that also appear on
 * OpenHallLogBean.ListBean.
 */
package com.solvimex.bilinxing.business.my.union.bean;

import com.solvimex.bilinxing.bean.RoomBean;

import java.io.Serializable;

public class OpenHallLogTodayBean implements Serializable {

    /**
     * Serializing this bean also serializes room, so a RoomBean that is not Serializable would
     * make writing it fail.
     */
    private RoomBean room;
    private TodayBean today;
    private String valid_rule;

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public TodayBean getToday() {
        return today;
    }

    public void setToday(TodayBean today) {
        this.today = today;
    }

    public String getValid_rule() {
        return valid_rule;
    }

    public void setValid_rule(String valid_rule) {
        this.valid_rule = valid_rule;
    }

    /**
     * Uses the same three String names as a log entry, opened_str, opened_valid_str and is_valid,
     * with is_valid kept as text.
     */
    public static class TodayBean implements Serializable {

        private String opened_str;
        private String opened_valid_str;
        private String is_valid;

        public String getOpened_str() {
            return opened_str;
        }

        public void setOpened_str(String opened_str) {
            this.opened_str = opened_str;
        }

        public String getOpened_valid_str() {
            return opened_valid_str;
        }

        public void setOpened_valid_str(String opened_valid_str) {
            this.opened_valid_str = opened_valid_str;
        }

        public String getIs_valid() {
            return is_valid;
        }

        public void setIs_valid(String is_valid) {
            this.is_valid = is_valid;
        }
    }
}
