/*
 * Holds a list of ListBean records and a cur_user_info. Each record has a num, name, image, a
 * create_time long and a to_user_info with nickname, today_rank, gender, avatar, is_room and
 * room_id. All fields are read-only and filled only by reflection. CurUserInfoBean and
 * ToUserInfoBean both carry gender and today_rank, but gender is an int in one and a String in the
 * other, so comparing them needs a conversion.
 */
package com.solvimex.bilinxing.business.bangdan.bean;

import java.util.List;

public class ShouQiListBean {
    private List<ListBean> list;
    private CurUserInfoBean cur_user_info;

    public List<ListBean> getList() {
        return list;
    }

    public CurUserInfoBean getCur_user_info() {
        return cur_user_info;
    }

    public static class CurUserInfoBean {
        private String avatar;
        private int gender;
        private String nickname;
        /**
         * today_rank is an int in both user types and reads 0 when absent, which cannot be told
         * from a real rank of 0.
         */
        private int today_rank;

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getNickname() {
            return nickname;
        }

        public int getToday_rank() {
            return today_rank;
        }
    }

    public static class ListBean {
        private ListBean.ToUserInfoBean to_user_info;
        private int num;
        private String name;
        private String image;
        /**
         * create_time is a long that reads 0 when unset. No unit or conversion is applied here.
         */
        private long create_time;

        public ListBean.ToUserInfoBean getTo_user_info() {
            return to_user_info;
        }

        public int getNum() {
            return num;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public long getCreate_time() {
            return create_time;
        }

        public static class ToUserInfoBean {
            private String nickname;
            private int today_rank;
            /**
             * gender, is_room and room_id are Strings here, so a check such as "is in a room"
             * means comparing text, not reading a boolean.
             */
            private String gender;
            private String avatar;
            private String is_room;
            private String room_id;

            public String getNickname() {
                return nickname;
            }

            public int getToday_rank() {
                return today_rank;
            }

            public String getGender() {
                return gender;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getIs_room() {
                return is_room;
            }

            public String getRoom_id() {
                return room_id;
            }
        }
    }
}
