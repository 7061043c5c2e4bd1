/*
 * Holds the gift wall response: an explanation text and one entry per gift. Each entry has a name,
 * an image, an int count, a max_user object that carries only an avatar, and an is_obtain flag
 * kept as a string rather than a boolean.
 */
package com.solvimex.bilinxing.business.my.giftwall;

import java.util.List;

public class MyGiftWallBean {
    private String explain;
    private List<ListBean> list;

    public String getExplain() {
        return explain;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private ListBean.MaxUserBean max_user;
        private String name;
        private int total_num;
        private String image;
        private String is_obtain;

        public ListBean.MaxUserBean getMax_user() {
            return max_user;
        }

        public String getName() {
            return name;
        }

        public int getTotal_num() {
            return total_num;
        }

        public String getImage() {
            return image;
        }

        public String getIs_obtain() {
            return is_obtain;
        }

        public static class MaxUserBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
