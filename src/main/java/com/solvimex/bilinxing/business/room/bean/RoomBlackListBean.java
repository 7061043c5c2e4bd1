/*
 * Read-only list of user entries. Here gender and create_time are Strings and user_id is an int,
 * the reverse of the order beans' int gender and String user_id, so copying values between them
 * needs conversion.
 */
package com.solvimex.bilinxing.business.room.bean;

import java.util.List;

public class RoomBlackListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String create_time;
        private String gender;
        private String avatar;
        private String nickname;
        private int user_id;

        public String getCreate_time() {
            return create_time;
        }

        public String getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
