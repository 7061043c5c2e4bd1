/*
 * Holds one page of order comments plus summary figures as strings: the good-comment ratio, the
 * order count and the comment count. Each ListBean pairs a commenter's avatar and nickname with a
 * star value, the comment text and a numeric created_at.
 */
package com.solvimex.bilinxing.business.order.bean;

import java.util.List;

public class OrderCommentBean {
    private List<ListBean> list;
    private String comment_good_ratio;
    private String order_number;
    private String comment_number;

    public List<ListBean> getList() {
        return list;
    }

    public String getComment_good_ratio() {
        return comment_good_ratio;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getComment_number() {
        return comment_number;
    }

    public static class ListBean {
        /**
         * This is the nested ListBean.UserBean, not com.solvimex.bilinxing.bean.UserBean.
         */
        private ListBean.UserBean user;
        private long created_at;
        private String star;
        private String comment;

        public ListBean.UserBean getUser() {
            return user;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getStar() {
            return star;
        }

        public String getComment() {
            return comment;
        }

        public static class UserBean {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
