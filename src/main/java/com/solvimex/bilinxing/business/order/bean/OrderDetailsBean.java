/*
 * Read-only model of one order: the order record (DetailBean), the item ordered (ItemDetailBean),
 * two people (user and accompany_user) and a user_type string. Each nested type exposes only
 * getters, so code holding an instance cannot change its values; absent object fields read as null
 * and numeric fields as 0. UserBean and AccompanyUserBean declare the same five fields but are
 * separate classes, so one cannot be passed where the other is expected.
 */
package com.solvimex.bilinxing.business.order.bean;

public class OrderDetailsBean {
    /**
     * A String, not an enum; nothing here restricts which values it may hold.
     */
    private String user_type;
    private DetailBean detail;
    private ItemDetailBean item_detail;
    private UserBean user;
    private AccompanyUserBean accompany_user;

    public String getUser_type() {
        return user_type;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public ItemDetailBean getItem_detail() {
        return item_detail;
    }

    public UserBean getUser() {
        return user;
    }

    public AccompanyUserBean getAccompany_user() {
        return accompany_user;
    }

    /**
     * Has the same fields as UserBean, yet a helper written for one type needs an overload or a
     * conversion to accept the other.
     */
    public static class AccompanyUserBean {
        private String user_id;
        private String nickname;
        private String avatar;
        private int gender;
        private String user_uid;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getUser_uid() {
            return user_uid;
        }
    }

    /**
     * The status fields are mixed: status, op_user_type and complain_status are Strings while
     * comment_status is an int, so each needs its own kind of comparison. Amounts and counts
     * (number, pay_total_price) are also Strings and must be parsed before any arithmetic.
     */
    public static class DetailBean {
        private String status;
        private String order_sn;
        /**
         * created_at and accept_refuse_time are longs whose unit is not fixed here, and an absent
         * value reads as 0.
         */
        private long created_at;
        private long accept_refuse_time;
        private String remark;
        private String number;
        private String pay_total_price;
        private String op_user_type;
        private String complain_status;
        private int comment_status;
        private String single_spec;

        public String getStatus() {
            return status;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public long getCreated_at() {
            return created_at;
        }

        public long getAccept_refuse_time() {
            return accept_refuse_time;
        }

        public String getRemark() {
            return remark;
        }

        public String getNumber() {
            return number;
        }

        public String getPay_total_price() {
            return pay_total_price;
        }

        public String getOp_user_type() {
            return op_user_type;
        }

        public String getComplain_status() {
            return complain_status;
        }

        public int getComment_status() {
            return comment_status;
        }

        public String getSingle_spec() {
            return single_spec;
        }
    }

    /**
     * price is a String, like the order's pay_total_price, and bg_color is held as given, with no
     * parsing here.
     */
    public static class ItemDetailBean {
        private String item_id;
        private String item_name;
        private String item_icon;
        private String bg_color;
        private String user_item_id;
        private String price;

        public String getItem_id() {
            return item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getItem_icon() {
            return item_icon;
        }

        public String getBg_color() {
            return bg_color;
        }

        public String getUser_item_id() {
            return user_item_id;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class UserBean {
        private String user_id;
        private String nickname;
        private String avatar;
        private int gender;
        private String user_uid;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getUser_uid() {
            return user_uid;
        }
    }
}
