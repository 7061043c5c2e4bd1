/*
 * Wraps a list of user entries. Each nested ListBean carries a user's avatar, nickname, gender,
 * sign text, room value and two ids, all readable only through getters.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class MengxinListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One user entry. user_uid is an int while user_id is a String, so the two ids cannot be
     * compared without converting one of them.
     */
    public static class ListBean {
        private String is_room;
        private String avatar;
        private int gender;
        private String nickname;
        private int user_uid;
        private String sign;
        private String user_id;

        public String getIs_room() {
            return is_room;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUser_uid() {
            return user_uid;
        }

        public String getSign() {
            return sign;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
