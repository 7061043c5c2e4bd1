/*
 * Holds an overall total and a list of per-day entries, each with a day and its own total, all as
 * strings, so any arithmetic needs parsing by the caller.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class WealthDetailListBean {
    private String total;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String day;
        private String total;

        public String getDay() {
            return day;
        }

        public String getTotal() {
            return total;
        }
    }
}
