/*
 * A list of gift entries with counters: setList replaces the whole list, and within each entry
 * only customType can be changed after loading.
 */
package com.solvimex.bilinxing.business.room.bean;

import java.util.List;

public class RadioStationWishGiftListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String customType;
        private String image;
        private String name;
        /**
         * finish_num and need_num are ints, so a ratio such as 3 of 5 must be cast before
         * dividing, because 3 / 5 in int arithmetic gives 0.
         */
        private int finish_num;
        private int need_num;
        private int gift_id;
        private int price;

        public String getCustomType() {
            return customType;
        }

        public void setCustomType(String customType) {
            this.customType = customType;
        }

        public String getImage() {
            return image;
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

        public int getGift_id() {
            return gift_id;
        }

        public int getPrice() {
            return price;
        }
    }
}
