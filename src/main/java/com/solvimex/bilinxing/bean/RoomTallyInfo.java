/*
 * Holds an int opened value and a list of per-user tally entries, and opened is the only writable
 * field. Both this class and its nested entry type are Serializable, so a whole instance can go
 * through Java serialization.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class RoomTallyInfo implements Serializable {
    private int opened;
    private java.util.List<TallyDataBean> tally_data;

    public int getOpened() {
        return opened;
    }

    public void setOpened(int opened) {
        this.opened = opened;
    }

    public java.util.List<TallyDataBean> getTally_data() {
        return tally_data;
    }

    /**
     * Pairs a user_id string with a long val; it must be Serializable because the outer tally_data
     * list is written together with its parent.
     */
    public static class TallyDataBean implements Serializable {
        private String user_id;
        private long val;

        public String getUser_id() {
            return user_id;
        }

        public long getVal() {
            return val;
        }
    }
}
