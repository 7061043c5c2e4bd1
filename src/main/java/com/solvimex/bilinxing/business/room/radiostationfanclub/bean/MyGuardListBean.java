/*
 * Holds one guard list: the entries, a fans_name and a count. Each entry carries a user's info, an
 * intimate value, wealth and charm balances and its own fans_name. Every field is private and has
 * only a getter, so nothing here sets any value. A field stays null or 0 until something outside
 * fills it, which means getList can return null.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub.bean;

import java.util.List;

public class MyGuardListBean {
    private List<ListBean> list;
    private String fans_name;
    private int count;

    public List<ListBean> getList() {
        return list;
    }

    public String getFans_name() {
        return fans_name;
    }

    public int getCount() {
        return count;
    }

    /**
     * Static nested class, so no outer instance is needed to create it. Its fans_name sits next to
     * the outer one, and nothing here keeps the two in step.
     */
    public static class ListBean {
        private ListBean.UserInfoBean user_info;
        /**
         * A String, while the two balances below are ints, so a caller who needs it as a number
         * has to parse it.
         */
        private String intimate;
        private int wealth_balance;
        private int charm_balance;
        private String fans_name;

        public ListBean.UserInfoBean getUser_info() {
            return user_info;
        }

        public String getIntimate() {
            return intimate;
        }

        public int getWealth_balance() {
            return wealth_balance;
        }

        public int getCharm_balance() {
            return charm_balance;
        }

        public String getFans_name() {
            return fans_name;
        }

        public static class UserInfoBean {
            private String avatar;
            private int gender;
            private String nickname;
            private String uuid;

            public String getAvatar() {
                return avatar;
            }

            public int getGender() {
                return gender;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUuid() {
                return uuid;
            }
        }
    }
}
