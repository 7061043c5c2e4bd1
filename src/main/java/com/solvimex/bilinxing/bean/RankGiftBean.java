/*
 * Wraps a list of gift records. Each ListBean pairs a sending user and a receiving user with a
 * nested GiftBean that gives the gift's image, name, type, price, delay time and id. Every value
 * is read-only through getters.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class RankGiftBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private UserBean to_user;
        private ListBean.GiftBean gift;
        private UserBean from_user;

        public UserBean getTo_user() {
            return to_user;
        }

        public ListBean.GiftBean getGift() {
            return gift;
        }

        public UserBean getFrom_user() {
            return from_user;
        }

        public static class GiftBean {
            private String image;
            private String name;
            private int type;
            /**
             * price is a long, so a price above 2147483647 stays exact where an int would
             * overflow.
             */
            private long price;
            /**
             * delay_time is a String, so callers must parse it before using it as a number.
             */
            private String delay_time;
            private int gift_id;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public long getPrice() {
                return price;
            }

            public String getDelay_time() {
                return delay_time;
            }

            public int getGift_id() {
                return gift_id;
            }
        }
    }
}
