/*
 * Holds a page of union applications as a list, plus an is_has_role number. Each entry nests three
 * objects, the union, the applying user and the user who handled it, next to a numeric status and
 * a creation time kept as text. The fields have no setters or constructor, so only reflection,
 * such as a JSON mapper uses, can fill them; any field not filled stays null or zero.
 */
package com.solvimex.bilinxing.business.my.signingsystem.bean;

import java.util.List;

public class UnionApplyBean {
    private List<ListBean> list;
    private int is_has_role;

    public List<ListBean> getList() {
        return list;
    }

    public int getIs_has_role() {
        return is_has_role;
    }

    public static class ListBean {
        private ListBean.UnionInfoBean union_info;
        private ListBean.UserInfoBean user_info;
        private ListBean.HandlerUserInfoBean handle_user_info;
        private int status;
        private String created_at;

        public ListBean.UnionInfoBean getUnion_info() {
            return union_info;
        }

        public ListBean.UserInfoBean getUser_info() {
            return user_info;
        }

        public ListBean.HandlerUserInfoBean getHandle_user_info() {
            return handle_user_info;
        }

        public int getStatus() {
            return status;
        }

        public String getCreated_at() {
            return created_at;
        }

        /**
         * Only the handler's nickname is kept.
         */
        public static class HandlerUserInfoBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }

        public static class UnionInfoBean {
            private String portrait;
            private String name;
            private String uuid;

            public String getPortrait() {
                return portrait;
            }

            public String getName() {
                return name;
            }

            public String getUuid() {
                return uuid;
            }
        }

        public static class UserInfoBean {
            private String avatar;
            private String nickname;
            /**
             * The user is identified twice: user_uid as a number and user_id as text.
             */
            private int user_uid;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getUser_uid() {
                return user_uid;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
