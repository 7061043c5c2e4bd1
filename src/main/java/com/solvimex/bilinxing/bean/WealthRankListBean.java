/*
 * The outer class has no members of its own. Its nested ListBean describes one rank with a level,
 * images, a join-animation svg and colour, an int min/max range and a list of SubRankBean
 * sub-levels, each with its own range, level and image.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class WealthRankListBean {

    public static class ListBean {
        private String s_small_image;
        private String join_animation_svg;
        /**
         * min_value and max_value are ints here but longs in SubRankBean, so a sub-level bound
         * above 2147483647 cannot be copied into a rank bound without overflow.
         */
        private int min_value;
        private String join_animation_color;
        private String small_image;
        private String level;
        private String image;
        private int max_value;
        /**
         * Unset, sub_rank is null, not empty.
         */
        private List<ListBean.SubRankBean> sub_rank;
        private String rank_name;

        public String getS_small_image() {
            return s_small_image;
        }

        public String getJoin_animation_svg() {
            return join_animation_svg;
        }

        public int getMin_value() {
            return min_value;
        }

        public String getJoin_animation_color() {
            return join_animation_color;
        }

        public String getSmall_image() {
            return small_image;
        }

        public String getLevel() {
            return level;
        }

        public String getImage() {
            return image;
        }

        public int getMax_value() {
            return max_value;
        }

        public List<ListBean.SubRankBean> getSub_rank() {
            return sub_rank;
        }

        public String getRank_name() {
            return rank_name;
        }

        public static class SubRankBean {
            /**
             * max_value is a boxed Long and may be null when absent, and unboxing it into a long
             * then throws NullPointerException. min_value is primitive and reads 0 when absent.
             */
            private Long max_value;
            private long min_value;
            private String level;
            private String image;

            public Long getMax_value() {
                return max_value;
            }

            public long getMin_value() {
                return min_value;
            }

            public String getLevel() {
                return level;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
