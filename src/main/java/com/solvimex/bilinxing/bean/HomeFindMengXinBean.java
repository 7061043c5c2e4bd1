/*
 * Wraps a list of ListBean entries, each a read-only record that mixes string lists, counters and
 * ids.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class HomeFindMengXinBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * images and tag are string lists that stay null when absent, so check them before
         * iterating.
         */
        private List<String> images;
        private int gender;
        private String nickname;
        private String province;
        /**
         * wealth_num and charm_num are longs, so they can hold values past int range, unlike the
         * int user_id and room_id.
         */
        private long wealth_num;
        private long charm_num;
        private int user_id;
        /**
         * birthday is a string, so any age or date calculation needs parsing first.
         */
        private String birthday;
        private List<String> tag;
        private int room_id;

        public List<String> getImages() {
            return images;
        }

        public int getGender() {
            return gender;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProvince() {
            return province;
        }

        public long getWealth_num() {
            return wealth_num;
        }

        public long getCharm_num() {
            return charm_num;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getBirthday() {
            return birthday;
        }

        public List<String> getTag() {
            return tag;
        }

        public int getRoom_id() {
            return room_id;
        }
    }
}
