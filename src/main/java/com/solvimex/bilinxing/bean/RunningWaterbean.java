/*
 * Pairs a long total with a list of RoomWealthXQItem entries. The total is stored as set and not
 * computed from the list, which stays null until setList runs.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class RunningWaterbean {
    private long total_value;//总值

    private List<RoomWealthXQItem> list;

    public long getTotal_value() {
        return total_value;
    }

    public void setTotal_value(long total_value) {
        this.total_value = total_value;
    }

    public List<RoomWealthXQItem> getList() {
        return list;
    }

    public void setList(List<RoomWealthXQItem> list) {
        this.list = list;
    }
}
