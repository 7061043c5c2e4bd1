/*
 * Read-only list of levels, each with an int level, a min_value to max_value span, an image and a
 * join animation string.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub.bean;

public class LevelListBean {

    private java.util.List<ListBean> list;

    public java.util.List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String join_animation_svg;
        private String image;
        /**
         * The bounds are kept as given; nothing here checks that min_value is at most max_value or
         * that the levels are ordered.
         */
        private int min_value;
        private int max_value;
        private int level;

        public String getJoin_animation_svg() {
            return join_animation_svg;
        }

        public String getImage() {
            return image;
        }

        public int getMin_value() {
            return min_value;
        }

        public int getMax_value() {
            return max_value;
        }

        public int getLevel() {
            return level;
        }
    }
}
