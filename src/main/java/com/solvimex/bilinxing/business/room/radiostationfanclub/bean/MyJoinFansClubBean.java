/*
 * Holds the fan clubs the user has joined. Each entry has the owner's user info, intimate values,
 * a fans_name, a fans_id and an int status. Only status, clicked and open have setters, so a
 * screen can change those three on the objects it holds, while every other field is read-only
 * here.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub.bean;

import java.util.List;

public class MyJoinFansClubBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private ListBean.UserInfoBean user_info;
        /**
         * intimate_today is a String but intimate below is an int, so the two cannot be compared
         * without parsing.
         */
        private String intimate_today;
        private int intimate;
        private String fans_name;
        /**
         * Writable through setStatus. The values it can take are not defined in this class, and it
         * starts at 0.
         */
        private int status;
        /**
         * clicked and open both start false and change only through their setters.
         */
        private boolean clicked;
        private boolean open;
        private String fans_id;

        public ListBean.UserInfoBean getUser_info() {
            return user_info;
        }

        public String getIntimate_today() {
            return intimate_today;
        }

        public int getIntimate() {
            return intimate;
        }

        public String getFans_name() {
            return fans_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isClicked() {
            return clicked;
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public String getFans_id() {
            return fans_id;
        }

        public static class UserInfoBean {
            private String avatar;
            private int gender;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public int getGender() {
                return gender;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
