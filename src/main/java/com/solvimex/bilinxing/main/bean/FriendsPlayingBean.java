/*
 * Holds a list of online entries and a separate online count. Each entry carries room, user,
 * nickname, model, image, gender and sign values. There are no setters, so the values come only
 * from filling the fields by name.
 */
package com.solvimex.bilinxing.main.bean;

import java.util.List;

public class FriendsPlayingBean {
    private List<OnlineDataBean> onlineData;
    /**
     * onlineCount is stored on its own and is not taken from onlineData's size, so the two can
     * differ. It reads 0 when absent.
     */
    private int onlineCount;

    public List<OnlineDataBean> getOnlineData() {
        return onlineData;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    /**
     * One online entry. Its gender is an int that reads 0 when absent, and its other fields are
     * Strings that read null when absent.
     */
    public static class OnlineDataBean {
        private String room_id;
        private String user_id;
        private String nickname;
        private String model_str;
        private String images;
        private int gender;
        private String sign;

        public String getRoom_id() {
            return room_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getModel_str() {
            return model_str;
        }

        public String getImages() {
            return images;
        }

        public int getGender() {
            return gender;
        }

        public String getSign() {
            return sign;
        }
    }
}
