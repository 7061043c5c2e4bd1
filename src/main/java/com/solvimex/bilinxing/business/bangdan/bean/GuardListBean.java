/*
 * Holds a list of ListBean rows. Each row links a user_info and a guard_user_info, a user_ids
 * string and a total_wealth_value long. UserInfoBean and GuardUserInfoBean declare the same three
 * fields but are distinct types, so one cannot be passed where the other is expected.
 */
package com.solvimex.bilinxing.business.bangdan.bean;

import java.util.List;

public class GuardListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Declared long here, unlike the int in MiYouListBean, so values above 2147483647 fit. It
         * reads 0 when absent.
         */
        private long total_wealth_value;
        private ListBean.UserInfoBean user_info;
        private ListBean.GuardUserInfoBean guard_user_info;
        private String user_ids;

        public long getTotal_wealth_value() {
            return total_wealth_value;
        }

        /**
         * total_wealth_value is the only settable field, so a caller can rewrite a row's value in
         * place, for example after a local update.
         */
        public void setTotal_wealth_value(long total_wealth_value) {
            this.total_wealth_value = total_wealth_value;
        }

        public ListBean.UserInfoBean getUser_info() {
            return user_info;
        }

        public ListBean.GuardUserInfoBean getGuard_user_info() {
            return guard_user_info;
        }

        public String getUser_ids() {
            return user_ids;
        }

        public static class GuardUserInfoBean {
            /**
             * user_id is an int and reads 0 when absent, while avatar and nickname read null.
             */
            private int user_id;
            private String avatar;
            private String nickname;

            public int getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class UserInfoBean {
            private int user_id;
            private String avatar;
            private String nickname;

            public int getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
