/*
 * Wraps a list of SelectDataBean entries; AnimationLeve is also nested here, but no field of this
 * class refers to it.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class HeartMoShiBean {
    private List<SelectDataBean> select_data;

    public List<SelectDataBean> getSelect_data() {
        return select_data;
    }

    public static class AnimationLeve {
        /**
         * min is a long that reads 0 when absent, and res is a string that may be null.
         */
        private long min;
        private String res;

        public long getMin() {
            return min;
        }

        public String getRes() {
            return res;
        }
    }

    public static class SelectDataBean {
        private String user_id;
        private String select_user_id;
        private boolean is_select;
        private String tally_val;

        public String getUser_id() {
            return user_id;
        }

        public String getSelect_user_id() {
            return select_user_id;
        }

        /**
         * isIs_select and setIs_select follow JavaBeans boolean naming, so introspection sees a
         * property named is_select that matches the field; setIs_select lets callers toggle the
         * value in place.
         */
        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        /**
         * tally_val is a string, so callers parse it before any arithmetic.
         */
        public String getTally_val() {
            return tally_val;
        }
    }
}
