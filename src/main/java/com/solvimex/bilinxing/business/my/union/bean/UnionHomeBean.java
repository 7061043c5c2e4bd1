/*
 * Holds the union home response: a list of unions under data and, separately, one union_info
 * object. Both carry a portrait, a level icon and a uuid, but their other names differ: a list
 * entry has name and id, while union_info has union_name and union_id.
 */
package com.solvimex.bilinxing.business.my.union.bean;

import java.util.List;

public class UnionHomeBean {
    private List<DataBean> data;
    private UnionInfoBean union_info;

    public List<DataBean> getData() {
        return data;
    }

    public UnionInfoBean getUnion_info() {
        return union_info;
    }

    public static class DataBean {
        private String portrait;
        private String name;
        private String level_icon;
        private String uuid;
        private String id;

        public String getPortrait() {
            return portrait;
        }

        public String getName() {
            return name;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public String getUuid() {
            return uuid;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Its field names do not match DataBean's, so the two cannot be read through the same getter
     * calls.
     */
    public static class UnionInfoBean {
        private String portrait;
        private String union_name;
        private String level_icon;
        private String uuid;
        private String union_id;

        public String getPortrait() {
            return portrait;
        }

        public String getUnion_name() {
            return union_name;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public String getUuid() {
            return uuid;
        }

        public String getUnion_id() {
            return union_id;
        }
    }
}
