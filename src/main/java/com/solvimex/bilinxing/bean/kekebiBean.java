/*
 * Holds a list of ListBean entries, each with a kk_desc text, a kk_value string and a
 * change_timestamp long. The long reads 0 when unset, while the strings read null. The list type
 * is written with its full package path but names the same nested ListBean.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class kekebiBean {
    private List<com.solvimex.bilinxing.bean.kekebiBean.ListBean> list;

    public List<com.solvimex.bilinxing.bean.kekebiBean.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String kk_desc;
        private long change_timestamp;
        private String kk_value;

        public String getKk_desc() {
            return kk_desc;
        }

        public long getChange_timestamp() {
            return change_timestamp;
        }

        public String getKk_value() {
            return kk_value;
        }
    }
}
