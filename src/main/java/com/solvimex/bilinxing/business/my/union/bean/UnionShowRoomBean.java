/*
 * Describes one room by its string id, image, name, numeric room_uid and the users listed with
 * roles in it. Both classes implement Serializable so a room can be written out with Java
 * serialization together with its role users.
 */
package com.solvimex.bilinxing.business.my.union.bean;

import java.io.Serializable;
import java.util.List;

public class UnionShowRoomBean implements Serializable {
    private String room_id;
    private String image;
    private String name;
    private int room_uid;
    private List<RoleUserListBean> role_user_list;

    public String getRoom_id() {
        return room_id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getRoom_uid() {
        return room_uid;
    }

    public List<RoleUserListBean> getRole_user_list() {
        return role_user_list;
    }

    /**
     * Must stay Serializable, because serializing the outer bean also serializes every element of
     * role_user_list.
     */
    public static class RoleUserListBean implements Serializable {
        private String portrait;
        private String nickname;
        private String user_id;
        private String uuid;

        public String getPortrait() {
            return portrait;
        }

        /**
         * Unlike the outer room, a role user has setters, so a caller can fill in or adjust one in
         * place.
         */
        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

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
    }
}
