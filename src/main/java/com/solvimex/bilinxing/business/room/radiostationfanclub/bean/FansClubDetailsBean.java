/*
 * Holds the data for one fan club's details screen. It records whether the current user is a
 * member, the club's name, level, images, member count, join price and join gift id, plus nested
 * fan info. The snake_case field names match the keys in the sample JSON in the field comment
 * below. FansInfoBean adds an int `intimate` and two user records, each a UserInfoBean. There is
 * no logic beyond getters and setters, so unset fields stay null, false or 0. Every class is
 * Serializable, so the whole tree can be passed as one object.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub.bean;

import java.io.Serializable;

/**
 * @description: 粉丝团详情
 */
public class FansClubDetailsBean implements Serializable {

    /**
     * 是否为粉丝团成员 true是 false 否
     */
    private boolean is_fans;

    /**
     * fans_info : {"intimate":555,"room_user_info":{"uuid":"uuid","user_id":5,"nickname":"nickname","avatar":"url","user_uid":"121134331","gender":"1","birthday":10}}
     * fans_name : qwerqwer
     * fans_level : 3级
     * count : 3
     * join_price : 100
     * join_gift_id : 2
     */

    private FansInfoBean fans_info;
    /**
     * Values that look numeric are kept as Strings: the sample shows count 3, join_price 100 and
     * fans_level "3级". Callers must parse them before doing any arithmetic, and must allow for
     * null when the key was absent.
     */
    private String fans_name;
    private String fans_level;
    private String fans_image;
    private String fans_small_image;
    private String count;
    private String join_price;
    private String join_gift_id;

    /**
     * The getter is named isIs_fans because the boolean field is is_fans, following the JavaBean
     * is-prefix pattern. It returns false until it is set.
     */
    public boolean isIs_fans() {
        return is_fans;
    }

    public void setIs_fans(boolean is_fans) {
        this.is_fans = is_fans;
    }

    public FansInfoBean getFans_info() {
        return fans_info;
    }

    public void setFans_info(FansInfoBean fans_info) {
        this.fans_info = fans_info;
    }

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public String getFans_level() {
        return fans_level;
    }

    public void setFans_level(String fans_level) {
        this.fans_level = fans_level;
    }

    public String getFans_image() {
        return fans_image;
    }

    public void setFans_image(String fans_image) {
        this.fans_image = fans_image;
    }

    public String getFans_small_image() {
        return fans_small_image;
    }

    public void setFans_small_image(String fans_small_image) {
        this.fans_small_image = fans_small_image;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getJoin_price() {
        return join_price;
    }

    public void setJoin_price(String join_price) {
        this.join_price = join_price;
    }

    public String getJoin_gift_id() {
        return join_gift_id;
    }

    public void setJoin_gift_id(String join_gift_id) {
        this.join_gift_id = join_gift_id;
    }

    /**
     * The nested classes are Serializable too, so the outer bean can be serialized as one object
     * graph. The sample lists only room_user_info, but the class also has user_info, and either
     * may be null.
     */
    public static class FansInfoBean implements Serializable{
        /**
         * intimate : 555
         * room_user_info : {"uuid":"uuid","user_id":5,"nickname":"nickname","avatar":"url","user_uid":"121134331","gender":"1","birthday":10}
         */

        private int intimate;
        /**
         * user_info and room_user_info share the same UserInfoBean type, so code reading them must
         * pick the right getter.
         */
        private UserInfoBean user_info;
        private UserInfoBean room_user_info;

        public int getIntimate() {
            return intimate;
        }

        public void setIntimate(int intimate) {
            this.intimate = intimate;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public UserInfoBean getRoom_user_info() {
            return room_user_info;
        }

        public void setRoom_user_info(UserInfoBean room_user_info) {
            this.room_user_info = room_user_info;
        }

    }

    /**
     * Plain identity record with no logic. Note that its declared field types differ from the
     * sample: user_id is held as a String, gender as an int and birthday as a long.
     */
    public static class UserInfoBean implements Serializable{
        /**
         * uuid : uuid
         * user_id : 5
         * nickname : nickname
         * avatar : url
         * user_uid : 121134331
         * gender : 1
         * birthday : 10
         */

        private String uuid;
        private String user_id;
        private String nickname;
        private String avatar;
        private String user_uid;
        /**
         * When the source has no gender or birthday, these primitives stay 0 rather than null.
         */
        private int gender;
        private long birthday;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUser_uid() {
            return user_uid;
        }

        public void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }
    }
}
