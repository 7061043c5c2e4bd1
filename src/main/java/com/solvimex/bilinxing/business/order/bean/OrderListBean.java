/*
 * A page of orders: getList returns the stored list reference, or null when absent, and each
 * ListBean pairs an order's DetailBean with its ItemDetailBean and UserBean. These nested types
 * share names with those in OrderDetailsBean but are distinct classes with fewer fields, so list
 * entries cannot be handed to code expecting the detail types.
 */
package com.solvimex.bilinxing.business.order.bean;

import java.util.List;

public class OrderListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private ListBean.DetailBean detail;
        private ListBean.ItemDetailBean item_detail;
        private ListBean.UserBean user;

        public ListBean.DetailBean getDetail() {
            return detail;
        }

        public ListBean.ItemDetailBean getItem_detail() {
            return item_detail;
        }

        public ListBean.UserBean getUser() {
            return user;
        }

        /**
         * order_id is carried here inside DetailBean as a String, whereas
         * OrderHandleAfterStatusBean holds it as an int.
         */
        public static class DetailBean {
            private String status;
            private long created_at;
            private String number;
            private String pay_total_price;
            private String order_id;
            private String remark;

            public String getStatus() {
                return status;
            }

            /**
             * Takes an int but stores its decimal text, so setStatus(3) leaves getStatus()
             * returning "3"; the setter and getter types differ, and reading the value back means
             * comparing strings.
             */
            public void setStatus(int status) {
                this.status = String.valueOf(status);
            }

            public long getCreated_at() {
                return created_at;
            }

            public String getNumber() {
                return number;
            }

            public String getPay_total_price() {
                return pay_total_price;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getRemark() {
                return remark;
            }
        }

        /**
         * single_spec sits on the item here, while OrderDetailsBean keeps it on DetailBean.
         */
        public static class ItemDetailBean {
            private String item_name;
            private String item_id;
            private String user_item_id;
            private String single_spec;
            private String price;

            public String getItem_name() {
                return item_name;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getUser_item_id() {
                return user_item_id;
            }

            public String getSingle_spec() {
                return single_spec;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * gender is an int and user_id a String, matching OrderDetailsBean.UserBean but not
         * RoomBlackListBean.
         */
        public static class UserBean {
            private String avatar;
            private int gender;
            private String nickname;
            private String user_id;
            private String user_uid;

            public String getAvatar() {
                return avatar;
            }

            public int getGender() {
                return gender;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_uid() {
                return user_uid;
            }
        }
    }
}
