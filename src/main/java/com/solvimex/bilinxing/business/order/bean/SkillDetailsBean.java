/*
 * Read-only view of one skill listing: InfoBean holds the item's text, price, media (an image
 * list, a voice URL and its length) and styling, and UserBean holds a user profile with a follow
 * state. The two halves are reached through getInfo and getUser, and either may be null when
 * absent.
 */
package com.solvimex.bilinxing.business.order.bean;

import java.util.List;

public class SkillDetailsBean {
    private InfoBean info;
    private UserBean user;

    public InfoBean getInfo() {
        return info;
    }

    public UserBean getUser() {
        return user;
    }

    public static class InfoBean {
        private String item_img;
        private String item_name;
        private String label_name;
        private String price;
        private String single_spec;
        private String remark;
        private String label_id;
        private String skill_voice_url;
        /**
         * An int length for the clip at skill_voice_url; its unit is not set here, and an absent
         * value reads as 0.
         */
        private int skill_voice_time;
        /**
         * A list of image strings held by reference; it is null when absent, so callers must check
         * before iterating.
         */
        private List<String> skill_img;
        private String item_icon;
        private String bg_color;
        /**
         * An int here, while UserBean.user_id is a String, so matching the two needs a conversion
         * such as String.valueOf.
         */
        private int user_id;

        public String getItem_img() {
            return item_img;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getLabel_name() {
            return label_name;
        }

        public String getPrice() {
            return price;
        }

        public String getSingle_spec() {
            return single_spec;
        }

        public String getRemark() {
            return remark;
        }

        public String getLabel_id() {
            return label_id;
        }

        public String getSkill_voice_url() {
            return skill_voice_url;
        }

        public int getSkill_voice_time() {
            return skill_voice_time;
        }

        public List<String> getSkill_img() {
            return skill_img;
        }

        public String getItem_icon() {
            return item_icon;
        }

        public String getBg_color() {
            return bg_color;
        }

        public int getUser_id() {
            return user_id;
        }
    }

    public static class UserBean {
        private String user_id;
        private String nickname;
        private String avatar;
        private int gender;
        private String user_uid;
        private String follow_status;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getUser_uid() {
            return user_uid;
        }

        /**
         * Returns the String value, not a boolean; together with setFollow_status, this is the
         * only UserBean field that can be changed in place.
         */
        public String isFollow_status() {
            return follow_status;
        }

        public void setFollow_status(String follow_status) {
            this.follow_status = follow_status;
        }
    }
}
