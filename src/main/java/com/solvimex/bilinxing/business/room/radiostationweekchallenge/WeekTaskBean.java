/*
 * Holds week tasks on two levels. The outer list holds groups, and each group has an int is_finish
 * and its own list of items. Each item has an icon, a name, finish_num, need_num and a unit. There
 * are getters only, so any list can be null when nothing filled it.
 */
package com.solvimex.bilinxing.business.room.radiostationweekchallenge;

import java.util.List;

public class WeekTaskBean {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {
        private int is_finish;
        /**
         * Same field name, list, as the outer class but with a different element type: this one
         * holds the inner ListBeanX.ListBean items.
         */
        private List<ListBeanX.ListBean> list;

        public int getIs_finish() {
            return is_finish;
        }

        public List<ListBeanX.ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String icon;
            private String name;
            /**
             * finish_num and need_num are independent ints. Building a progress figure such as 3
             * of 5 is left to the caller, and nothing here stops finish_num from exceeding
             * need_num.
             */
            private int finish_num;
            private int need_num;
            private String unit;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public int getFinish_num() {
                return finish_num;
            }

            public int getNeed_num() {
                return need_num;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
