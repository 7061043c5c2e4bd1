/*
 * Holds a string total_diamond and a list of ListBean entries, each with a nested user and its own
 * string diamond_total.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class IncomeBean {
    private List<ListBean> list;
    /**
     * Totals are strings, so adding up entries or checking them against total_diamond needs
     * parsing.
     */
    private String total_diamond;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotal_diamond() {
        return total_diamond;
    }

    public static class ListBean {
        /**
         * ListBean.UserBean names the nested class below, which shadows the package-level UserBean
         * inside ListBean; it carries only nickname and user_uid.
         */
        private ListBean.UserBean user;
        private String diamond_total;
        private String time_desc;

        public ListBean.UserBean getUser() {
            return user;
        }

        public String getDiamond_total() {
            return diamond_total;
        }

        public String getTime_desc() {
            return time_desc;
        }

        public static class UserBean {
            private String nickname;
            private int user_uid;

            public String getNickname() {
                return nickname;
            }

            public int getUser_uid() {
                return user_uid;
            }
        }
    }
}
